/* Stand-in for the AppBrain ad SDK, which this build cannot have: it shows no ads. */
package com.appbrain;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;

/** Ads in lists and the free-apps button. */
public class AdService {
    AdService() {
    }

    /** Wraps a list's adapter; the stand-in adds no ad rows. */
    public AdListAdapter wrapListAdapter(Context context, ListAdapter adapter) {
        return new AdListAdapter(adapter);
    }

    /** Makes the view the free-apps button; the stand-in's offer wall opens nothing. */
    public void setOfferWallClickListener(Context context, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
