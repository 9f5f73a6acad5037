// Stand-in for the LinkedME SDK (shrunk name): its debug log, written only when the flag is on.
package com.microquation.linkedme.android.referral;

import android.util.Log;

public final class c_2 {
    private static final String TAG = "LinkedME";

    private c_2() {
    }

    public static void Debug(boolean enabled, String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }
}
