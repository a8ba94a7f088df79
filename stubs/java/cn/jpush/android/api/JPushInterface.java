// Stand-in for the JPush SDK (not on Maven Central): only the members this app calls. There is no
// push service here, so the alias calls are only logged.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public final class JPushInterface {

    private static final String TAG = "JPushInterface";

    private JPushInterface() {
    }

    /** Starts the push service for this app. */
    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    /** Asks the push service to address this device by the alias; sequence tags the request. */
    public static void setAlias(Context context, int sequence, String alias) {
        Log.i(TAG, "setAlias sequence=" + sequence + " alias=" + alias);
    }

    /** Asks the push service to drop this device's alias; sequence tags the request. */
    public static void deleteAlias(Context context, int sequence) {
        Log.i(TAG, "deleteAlias sequence=" + sequence);
    }
}
