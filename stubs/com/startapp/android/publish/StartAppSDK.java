/* Stand-in for the StartApp ad SDK, which this build cannot have: it shows no ads. */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    /**
     * Ignores its arguments and initialises nothing.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
