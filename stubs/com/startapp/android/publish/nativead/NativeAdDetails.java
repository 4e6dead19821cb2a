/* Stand-in for the StartApp ad SDK, which this build cannot have: it shows no ads. */
package com.startapp.android.publish.nativead;

import android.content.Context;
import android.graphics.Bitmap;

public interface NativeAdDetails {
    String getTitle();

    Bitmap getImageBitmap();

    void sendImpression(Context context);

    void sendClick(Context context);
}
