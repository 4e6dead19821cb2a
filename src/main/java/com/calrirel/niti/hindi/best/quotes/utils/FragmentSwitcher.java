/*
 * Shows a fragment in a container and tags it with its class name. With cleanTheBackStack, it
 * empties the back stack and replaces the container's contents. Otherwise it pops back to an
 * existing back-stack entry with that tag, or adds a new replace entry when there is none.
 */
package com.calrirel.niti.hindi.best.quotes.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.calrirel.niti.best.quotes.R;

public class FragmentSwitcher {
	public FragmentSwitcher(){}
	public void showFragment(FragmentManager fm, Fragment f,
            boolean cleanTheBackStack, Bundle args, int containerId, boolean addAnim) {
		try{
			String fragmentTag = f.getClass().getName();
			
			final FragmentTransaction ft = fm.beginTransaction();
			
			if(addAnim)
				ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
			
			if(args != null)
				f.setArguments(args);
			
			if (cleanTheBackStack) {
				// Pops inclusively, clearing the whole back stack
				fm.popBackStack(null,
						FragmentManager.POP_BACK_STACK_INCLUSIVE);
				ft.replace(containerId, f, fragmentTag);
			} else {
				// Popping to the tag with flags 0 keeps that entry on the stack, so reopening a
				// fragment that is already there brings it back instead of adding a duplicate.
				boolean fragmentPopped = fm
						.popBackStackImmediate(fragmentTag, 0);
	
				// A new transaction entry is added only when popBackStackImmediate returned false and
				// findFragmentByTag found nothing.
				if (!fragmentPopped
						&& (fm.findFragmentByTag(fragmentTag) == null)) {
					ft.replace(containerId, f,
							fragmentTag);
					ft.addToBackStack(fragmentTag);
				}
			}
			// An IllegalStateException, such as one from committing after the activity's state was
			// saved, is caught and ignored, so the switch is quietly skipped.
			ft.commit();
		}catch(IllegalStateException e){}
	}
}
