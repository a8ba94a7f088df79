package com.sellalio.fuwan;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each test is a fresh install of the app against the backend replacement. Robolectric keeps
 * static state between tests, so ARouter is put back to "not initialised" after each one and the
 * next MApplication.onCreate initialises it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    @BeforeClass
    public static void startBackend() {
        backend.Backend.ensureStarted();
    }

    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }
}
