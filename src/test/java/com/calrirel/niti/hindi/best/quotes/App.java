/*
 * Test helpers that drive the app under Robolectric the way a user would. Each step ends by idling
 * the main looper, so work the app posted runs before the test asserts. splash starts the launcher
 * activity with optional push extras, and launch waits out the splash's timed hand-off. follow
 * then starts whatever activity the previous one asked for, so tests can chain screens.
 */
package com.calrirel.niti.hindi.best.quotes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.calrirel.niti.best.quotes.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Starts the app the way a user does and follows the screens it opens. */
final class App {
    static ActivitySplasy splash(Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySplasy.class);
        if (extras != null) intent.putExtras(extras);
        ActivitySplasy splash = Robolectric.buildActivity(ActivitySplasy.class, intent).setup().get();
        idle();
        return splash;
    }

    static Bundle push(String... keysAndValues) {
        Bundle extras = new Bundle();
        // Arguments are read as key, value pairs, so push("a","1","b","2") gives a=1 and b=2. An
        // odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) extras.putString(keysAndValues[i], keysAndValues[i + 1]);
        return extras;
    }

    /** The launcher start: splash, then MainActivity on home. */
    static MainActivity launch() {
        ActivitySplasy splash = splash(null);
        // 2500 ms is the splash delay that LaunchTest pins down; after it, the splash has asked
        // for MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return follow(splash, MainActivity.class);
    }

    /** Starts the activity that `from` started, which must be of the expected class. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // This consumes the next started intent, so a second call sees the following one. If
        // nothing was started, the call fails with NullPointerException rather than with the
        // assertion.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return activity;
    }

    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void clickRow(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // performItemClick calls the list's item listener with this position and id 0, using a row
        // freshly built by the adapter.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        idle();
    }

    static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks an item of the "Select Action" dialog: 0 Share, 1 Copy. */
    static void chooseAction(int which) {
        ListView items = dialog().getListView();
        items.performItemClick(items.getAdapter().getView(which, null, items), which, 0);
        idle();
    }

    /** Lets animations run to their end; the drawer's slide moves only as the window is drawn. */
    static void settle(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        // The throwaway bitmap is drawn to only for the side effect and is never read. A root that
        // is not yet laid out has zero size, and createBitmap throws.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
