/* Stand-in for the AppBrain ad SDK, which this build cannot have: it shows no ads. */
package com.appbrain;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

/** A list adapter with ad rows mixed in; the stand-in shows the wrapped rows unchanged. */
public class AdListAdapter extends HeaderViewListAdapter {
    AdListAdapter(ListAdapter adapter) {
        super(null, null, adapter);
    }

    /** The wrapped adapter's position for a list position. */
    public int getItemPosition(int position) {
        return position;
    }
}
