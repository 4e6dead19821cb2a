/* Stand-in for Firebase, which no served version can give this code (BUILD-NOTES): no server, no messages. */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    /**
     * A new random UUID per process, whereas Firebase's token persists.
     */
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    /** This install's token. */
    public String getToken() {
        return token;
    }
}
