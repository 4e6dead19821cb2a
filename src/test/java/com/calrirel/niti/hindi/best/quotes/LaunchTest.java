/*
 * Checks the cold start. The splash shows its icon, starts MainActivity only after its 2500 ms
 * delay and finishes; MainActivity then opens on HomeFragment with an action bar and a closed
 * drawer.
 */
package com.calrirel.niti.hindi.best.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.calrirel.niti.best.quotes.R;
import com.calrirel.niti.hindi.best.quotes.screens.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashOpensMainWithHomeAfter2500ms() {
        ActivitySplasy splash = Robolectric.setupActivity(ActivitySplasy.class);
        assertNotNull(splash.findViewById(R.id.icon));
        // 2400 ms followed by 100 ms brackets the delay: nothing has started at 2400 ms, and the
        // MainActivity intent appears once 2500 ms have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The intent the splash sent is replayed into a new MainActivity, since Robolectric only
        // records started intents.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        assertNotNull(main.getSupportActionBar());
        assertTrue(!((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
    }
}
