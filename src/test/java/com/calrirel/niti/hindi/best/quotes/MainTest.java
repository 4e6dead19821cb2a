/*
 * Drives MainActivity through App's helpers and checks which intents its buttons send. It also
 * covers how the drawer toggle switches between opening the drawer and going back, and how back at
 * the root finishes while flipping a preference. Finally, it checks that a saved update setting
 * makes launch show an update dialog.
 */
package com.calrirel.niti.hindi.best.quotes;

import static com.calrirel.niti.hindi.best.quotes.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import com.calrirel.niti.best.quotes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity's home links, drawer, back press and update check. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * The web store address for this package. In these tests only the share text uses it, because
     * the store links try the market scheme first.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.calrirel.niti.best.quotes";

    @Test
    public void homeLinksOpenStoreFacebookAndPublisherSearch() {
        MainActivity main = launch();
        click(main, R.id.txt_rate_us);
        // Robolectric records the first-choice intent, so the market and fb URIs appear here,
        // never the https fallbacks.
        assertEquals("market://details?id=com.calrirel.niti.best.quotes", started(main).getDataString());
        click(main, R.id.txt_follow_us);
        assertEquals("fb://page/examplepage", started(main).getDataString());
        click(main, R.id.txt_more_apps);
        assertEquals("market://search?q=pub%3AExample%20Publisher", started(main).getDataString());
        // Free apps has a listener but starts nothing, so both checks are needed to tell it apart
        // from a button with no listener at all.
        assertTrue(main.findViewById(R.id.txt_free_apps).hasOnClickListeners());
        click(main, R.id.txt_free_apps);
        assertNull(started(main));
    }

    @Test
    public void drawerButtonsAndToolbarToggleThatActsAsBackWhileStacked() {
        MainActivity main = launch();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.my_awesome_toolbar);
        assertTrue(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);
        // navigationButton finds the toolbar's ImageButton, because the toggle has no id to click.
        navigationButton(toolbar).performClick();
        settle(main);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        click(main, R.id.img_rate_us);
        assertEquals("market://details?id=com.calrirel.niti.best.quotes", started(main).getDataString());
        click(main, R.id.img_follow_us);
        assertEquals("fb://page/exampleprofile", started(main).getDataString());
        click(main, R.id.img_share_app);
        Intent share = started(main);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is a newline followed by the store address, with nothing before it.
        assertEquals("\n" + STORE_LINK, share.getStringExtra(Intent.EXTRA_TEXT));

        main.onBackPressed();
        settle(main);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        click(main, R.id.txt_chapters);
        // Opening chapters pushes a back-stack entry, and the toggle then shows a back arrow
        // instead of the drawer icon. Clicking the arrow pops back to home, leaves the drawer shut
        // and restores the drawer icon.
        assertFalse(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);
        navigationButton(toolbar).performClick();
        settle(main);
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertTrue(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);

        click(main, R.id.img_fonts);
        // Tapping fonts twice leaves one back-stack entry, so a screen already on top is not
        // pushed again.
        click(main, R.id.img_fonts);
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    private static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        throw new AssertionError("no navigation button");
    }

    @Test
    public void backAtRootAlternatesExitAdsAndCloses() {
        MainActivity main = launch();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Reading with default true proves the first root back press wrote false. The second
        // launch reads with default false to prove the value flipped to true.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("isBackAppBrain", true));

        MainActivity again = launch();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("isBackAppBrain", false));
    }

    @Test
    public void remoteUpdateSettingShowsDialogWhoseUpdateOpensStoreAndCloses() {
        MainActivity plain = launch();
        assertNull(ShadowDialog.getLatestDialog());

        // The update JSON is planted in the appbrain_settings file before launch. Its version 41
        // is one above the 40 that PushTest shows counts as up to date, so this launch shows the
        // dialog while the plain launch above shows none.
        RuntimeEnvironment.getApplication().getSharedPreferences("appbrain_settings", Context.MODE_PRIVATE).edit()
                .putString("update", "{\"version\":41,\"title\":\"New\",\"message\":\"Get it\",\"isMandatory\":false}").commit();
        MainActivity main = launch();
        assertTrue(dialog().isShowing());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.calrirel.niti.best.quotes", started(main).getDataString());
        assertTrue(main.isFinishing());
    }
}
