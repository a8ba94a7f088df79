// Stand-in for KLog (com.socks.library, not on Maven Central): only the members this app calls.
package com.socks.library;

import android.util.Log;

/** Error-level logging through android.util.Log. */
public final class KLog {

    private static final String DEFAULT_TAG = "KLog";

    private KLog() {
    }

    public static void e(Object msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
