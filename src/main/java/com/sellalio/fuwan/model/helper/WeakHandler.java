package com.sellalio.fuwan.model.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its callback weakly, so a pending message does not keep an
 * activity alive.
 */
public class WeakHandler {

    private final Handler handler;
    // Kept strongly here, so it lives as long as its owner; the Handler only holds it weakly.
    private final Handler.Callback callback;

    public WeakHandler(Handler.Callback callback) {
        final WeakReference<Handler.Callback> ref = new WeakReference<>(callback);
        this.callback = callback;
        handler = new Handler(Looper.getMainLooper(), msg -> {
            Handler.Callback c = ref.get();
            return c != null && c.handleMessage(msg);
        });
    }

    public boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }
}
