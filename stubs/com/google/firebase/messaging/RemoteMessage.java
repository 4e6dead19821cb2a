/* Stand-in for Firebase, which no served version can give this code (BUILD-NOTES): no server, no messages. */
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }
}
