/* Stand-in for the AppBrain ad SDK, which this build cannot have: it shows no ads. */
package com.appbrain;

import android.app.Activity;
import android.content.Context;

/** Interstitial builder: its calls chain, and show never shows an ad. */
public class h_2 {
    public static h_2 a() {
        return new h_2();
    }

    public h_2 a(a_2 placement) {
        return this;
    }

    public h_2 a(i_2 listener) {
        return this;
    }

    /** The activity to finish when the ad closes. */
    public h_2 a(Activity activity) {
        return this;
    }

    /** Shows the ad; false when none is shown. */
    public boolean a(Context context) {
        return false;
    }
}
