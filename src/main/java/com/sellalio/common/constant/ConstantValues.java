package com.sellalio.common.constant;

import android.content.Context;
import android.os.Environment;

import com.sellalio.common.base.BaseApplication;

import java.io.File;

/**
 * Shared constant values.
 */
public final class ConstantValues {

    /**
     * The folder for images the app writes (compressed uploads): the app's external pictures
     * folder, or an "images" folder in its cache when external storage is unavailable;
     * {@code BaseActivity.initDir()} creates it.
     */
    public static final String IMAGE_PATH = imagePath();

    private ConstantValues() {
    }

    private static String imagePath() {
        Context context = BaseApplication.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getCacheDir(), "images");
        }
        return dir.getAbsolutePath();
    }
}
