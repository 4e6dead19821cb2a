package com.calrirel.niti.hindi.best.quotes.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.m;
import android.support.v4.app.o;

import com.calrirel.niti.best.quotes.R;

public class FragmentSwitcher {
	public FragmentSwitcher(){}
	public void showFragment(m fm, Fragment f,
            boolean cleanTheBackStack, Bundle args, int containerId, boolean addAnim) {
		try{
			// The class name doubles as the tag, so one entry is tracked per fragment class.
			String fragmentTag = f.getClass().getName();
			
			final o ft = fm.a();
			
			if(addAnim)
				ft.a(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
			
			if(args != null)
				f.b(args);
			
			if (cleanTheBackStack) {
				// 1 pops inclusively, clearing the whole back stack
				fm.a(null,
						1);
				ft.b(containerId, f, fragmentTag);
			} else {
				boolean fragmentPopped1 = fm
						.b(fragmentTag, 0);
	
				// A new transaction entry is added only when fm.b(...) returned false and
				// fm.a(fragmentTag) found nothing.
				if (!fragmentPopped1
						&& (fm.a(fragmentTag) == null)) {
					ft.b(containerId, f,
							fragmentTag);
					ft.a(fragmentTag);
				}
			}
			// IllegalStateException is swallowed, so callers get no signal that the switch did not
			// happen.
			ft.b();
		}catch(IllegalStateException e){}
	}
}
