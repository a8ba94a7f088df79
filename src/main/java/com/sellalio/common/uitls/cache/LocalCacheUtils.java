/*
 * Writes a bitmap to the cache folder under the MD5 hex of its URL, so one URL always maps to one
 * file and a later write replaces it.
 */
package com.sellalio.common.uitls.cache;

import android.graphics.Bitmap;
import android.util.Log;

import com.sellalio.common.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Bitmaps by URL as PNG files in the app's cache folder "image_cache", each named by the MD5 of
 * its URL.
 */
public class LocalCacheUtils {

    public void setBitmapToLocal(String url, Bitmap bitmap) {
        File dir = new File(BaseApplication.getInstance().getCacheDir(), "image_cache");
        // Creates the folder when it is absent; when it already exists the call simply returns
        // false.
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, md5(url)))) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.w("LocalCacheUtils", "Cannot cache " + url, e);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x pads with leading zeros, so a digest starting with the byte 0x0f still yields
            // 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
