/* Stand-in for the StartApp ad SDK, which this build cannot have: it shows no ads. */
package com.startapp.android.publish;

public class Ad {
}
