package com.sellalio.common.base;

import android.app.Application;

/**
 * Application base that keeps the running instance, so library helpers can reach a Context.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The running application; set at the start of {@link #onCreate()}.
     */
    public static BaseApplication getInstance() {
        return instance;
    }
}
