package com.sellalio.fuwan.dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.sellalio.fuwan.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * "Start the app": starts the backend replacement, resolves the LAUNCHER activity from the
 * manifest, runs it, prints the texts on screen (dialogs included) and saves a screenshot.
 * Not matched by surefire's includes; StartApp runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        backend.Backend.ensureStarted();
        Context ctx = ApplicationProvider.getApplicationContext();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, launch).setup().visible().get();
        AppDriver.settle();
        System.out.println("Started " + ctx.getClass().getName() + " / " + cls.getName());
        AppDriver.printScreen(activity);
        File png = new File(System.getProperty("app.screenshot", "target/screenshots/app.png"));
        AppDriver.screenshot(activity, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
