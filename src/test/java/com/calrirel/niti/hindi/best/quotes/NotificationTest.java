/*
 * Covers the daily notification from alarm to action. Launching MainActivity schedules an alarm at
 * the next 8:00, and firing it posts a Quote of The Day notification with Read, Copy and Share
 * actions and schedules the following alarm. Each action's PendingIntent is then sent to see which
 * activity it starts. quoteOfTheDay and tap are the shared steps, and the fields hold the
 * application and shadows of its alarm and notification services.
 */
package com.calrirel.niti.hindi.best.quotes;

import static com.calrirel.niti.hindi.best.quotes.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.calrirel.niti.best.quotes.R;
import com.calrirel.niti.hindi.best.quotes.screens.FontFragment;
import com.calrirel.niti.hindi.best.quotes.screens.HomeFragment;
import com.calrirel.niti.hindi.best.quotes.screens.ReadingFragment;
import com.calrirel.niti.hindi.best.quotes.widgets.FixedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The daily quote: the alarm MainActivity sets, the notification it brings, and its actions. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Launches the app and fires the alarm it set; returns the posted notification. */
    private Notification quoteOfTheDay() {
        launch();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        alarms.fireAlarm(alarm);
        idle();
        // The daily quote is read as notification id 0.
        return shadowOf(notifications).getNotification(0);
    }

    private Intent tap(Notification notification, int action) throws Exception {
        // Sending the action's PendingIntent lets Robolectric record the activity it would start,
        // which the next-started query then returns.
        notification.actions[action].actionIntent.send();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void alarmAtNextEightPostsQuoteOfTheDayAndSetsTheNextAlarm() {
        launch();
        long now = System.currentTimeMillis();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // The trigger must be strictly after now and at most a day away. So a run at 09:00 expects
        // tomorrow's 08:00, and a run at 07:00 expects today's.
        assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + 24 * 3600 * 1000L);

        alarms.fireAlarm(alarm);
        idle();
        Notification notification = shadowOf(notifications).getNotification(0);
        assertEquals("Quote of The Day", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(3, notification.actions.length);
        assertEquals("Read", notification.actions[0].title);
        assertEquals("Copy", notification.actions[1].title);
        assertEquals("Share", notification.actions[2].title);
        // EXTRA_PICTURE being present means the quote was rendered into a big-picture bitmap.
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        // After firing, exactly one alarm is scheduled, which is how the test sees the next one
        // being set.
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void readOpensThatQuoteOverHomeAndCancelsTheNotification() throws Exception {
        Notification notification = quoteOfTheDay();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, tap(notification, 0)).setup();
        idle();
        assertTrue(screen(controller.get()) instanceof ReadingFragment);
        // Read shows the notification's own text in the reading view, and opening the screen
        // cancels the notification.
        assertEquals(text(notification), ((FixedView) controller.get().findViewById(R.id.fxd_view)).getText());
        assertEquals(0, shadowOf(notifications).size());
        // A rotation keeps the screen on top and stacks nothing again.
        click(controller.get(), R.id.img_fonts);
        // Recreating stands for the rotation. Two back-stack entries, reading then fonts, show the
        // reading screen was not pushed again, and two back presses return to home.
        MainActivity main = controller.recreate().get();
        idle();
        assertTrue(screen(main) instanceof FontFragment);
        assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());
        main.onBackPressed();
        main.onBackPressed();
        idle();
        assertTrue(screen(main) instanceof HomeFragment);
    }

    @Test
    public void copyPutsQuoteOnClipboardCancelsAndCloses() throws Exception {
        Notification notification = quoteOfTheDay();
        ActivityClipboard copy = Robolectric.buildActivity(ActivityClipboard.class, tap(notification, 1)).setup().get();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts a newline, the quote, a newline and the store link on the clipboard. It then
        // shows a Copied toast, cancels the notification and finishes without showing a screen.
        assertEquals("\n" + notification.extras.getCharSequence(Notification.EXTRA_TEXT)
                        + "\n Link: https://play.google.com/store/apps/details?id=com.calrirel.niti.best.quotes",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(copy.isFinishing());
    }

    @Test
    public void actionsOfALaterNotificationCarryItsOwnQuote() throws Exception {
        Notification first = quoteOfTheDay();
        Notification later;
        // Fires alarms until the posted quote differs, since consecutive quotes can repeat; the
        // actions must then carry the new text, not the first.
        do {
            alarms.fireAlarm(alarms.peekNextScheduledAlarm());
            idle();
            later = shadowOf(notifications).getNotification(0);
        } while (text(later).equals(text(first)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap(later, 0)).setup().get();
        idle();
        assertEquals(text(later), ((FixedView) main.findViewById(R.id.fxd_view)).getText());
        // The Copy intent's quote extra begins with newline, quote, newline, matching the
        // clipboard format checked above.
        assertTrue(tap(later, 1).getStringExtra("quote").startsWith("\n" + text(later) + "\n"));
    }
}
