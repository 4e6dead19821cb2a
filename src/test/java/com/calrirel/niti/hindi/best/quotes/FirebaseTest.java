/*
 * Starts the two Firebase services directly with their event actions and checks what they leave
 * behind. The token service logs that a token exists, and a message carrying a callback_action
 * opens no activity.
 */
package com.calrirel.niti.hindi.best.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The push services, started on their Firebase events. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {
    @Test
    public void tokenRefreshLogsThatATokenExistsAndMessagesTakeNoAction() {
        ShadowLog.clear();
        Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        // The log is read under the empty tag. ShadowLog.clear above keeps earlier entries from
        // becoming entry 0.
        assertEquals("FCM Token received: true", ShadowLog.getLogsForTag("").get(0).msg);

        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("callback_action", "quote");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
