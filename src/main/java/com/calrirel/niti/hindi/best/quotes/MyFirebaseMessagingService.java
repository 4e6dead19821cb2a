/*
 * Receives push messages and discards them; onMessageReceived has an empty body, so it does no
 * notification or data handling.
 */
package com.calrirel.niti.hindi.best.quotes;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

@SuppressWarnings("Deprecated")
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
