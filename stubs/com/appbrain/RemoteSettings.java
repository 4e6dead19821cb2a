/* Stand-in for the AppBrain ad SDK, which this build cannot have: it shows no ads. */
package com.appbrain;

import android.content.SharedPreferences;

/** Settings the publisher sets remotely; the stand-in keeps them in SharedPreferences. */
public class RemoteSettings {
    private final SharedPreferences store;

    RemoteSettings(SharedPreferences store) {
        this.store = store;
    }

    public String get(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }
}
