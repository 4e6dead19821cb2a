/* Stand-in for the AppBrain ad SDK, which this build cannot have: it shows no ads. */
package com.appbrain;

import android.content.Context;

/** The SDK's entry point: initialisation, the ads service and the remote settings. */
public class AppBrain {
    private static Context context;
    private static AdService ads;

    public static void init(Context context) {
        AppBrain.context = context.getApplicationContext();
        ads = new AdService();
    }

    public static AdService getAds() {
        return ads;
    }

    /** Null before initialisation, then the settings kept in the file "appbrain_settings". */
    public static RemoteSettings getSettings() {
        return context == null ? null : new RemoteSettings(context.getSharedPreferences("appbrain_settings", Context.MODE_PRIVATE));
    }
}
