/*
 * Logs, on each token refresh, whether a messaging token is now present, without writing the token
 * itself.
 */
package com.calrirel.niti.hindi.best.quotes;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        logToken(FirebaseInstanceId.getInstance().getToken());
    }

    private void logToken(String token) {
        Log.e("", "FCM Token received: " + (token != null));
    }
}
