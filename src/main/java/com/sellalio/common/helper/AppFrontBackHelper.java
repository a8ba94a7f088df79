/*
 * Counts started activities through application lifecycle callbacks and calls the listener when
 * that count leaves or returns to zero. The count lives on the helper instance, so it only
 * reflects activities started after register was called.
 */
package com.sellalio.common.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the front (first activity started) and goes to the back (last
 * activity stopped).
 */
public class AppFrontBackHelper {

    /**
     * Number of activities between onStart and onStop; for example, A started, B started, A
     * stopped leaves 1.
     */
    private int startedCount;

    public void register(Application application, OnAppStatusListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old value, so only the step from 0 to 1 reports
                // the front.
                if (startedCount++ == 0) {
                    listener.onFront();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The pre-decrement compares the new value, so only the step from 1 to 0 reports
                // the back.
                if (--startedCount == 0) {
                    listener.onBack();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
