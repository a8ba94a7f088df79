/*
 * Fetches an image over HTTP on its own thread and hands the bitmap to the injected
 * LocalCacheUtils and MemoryCacheUtils, then to the view. download returns null on any failure,
 * which ends the thread without touching the caches or the view.
 */
package com.sellalio.common.uitls.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads images into the local and memory caches.
 */
public class NetCacheUtils {

    private final LocalCacheUtils localCache;
    private final MemoryCacheUtils memoryCache;

    public NetCacheUtils(LocalCacheUtils localCache, MemoryCacheUtils memoryCache) {
        this.localCache = localCache;
        this.memoryCache = memoryCache;
    }

    /**
     * Downloads {@code url} on a background thread, stores the bitmap in both caches, and shows
     * it in {@code imageView} (when not null) on the main thread. Failures are logged.
     */
    public void getBitmapFromNet(ImageView imageView, String url) {
        // Each call starts a new thread, so concurrent calls for the same URL download it
        // separately.
        new Thread(() -> {
            Bitmap bitmap = download(url);
            if (bitmap == null) {
                return;
            }
            // Stores to disk first, then to memory, both off the main thread.
            localCache.setBitmapToLocal(url, bitmap);
            memoryCache.setBitmapToMemory(url, bitmap);
            if (imageView != null) {
                // Views may only be changed on the main thread, hence the post to the main looper.
                new Handler(Looper.getMainLooper()).post(() -> imageView.setImageBitmap(bitmap));
            }
        }, "NetCacheUtils").start();
    }

    private static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status other than 200 yields null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.w("NetCacheUtils", "HTTP " + connection.getResponseCode() + " for " + url);
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null for data it cannot decode, which the caller treats
                // like a failed download.
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            Log.w("NetCacheUtils", "Cannot download " + url, e);
            return null;
        } finally {
            // Disconnects on every path, success or error.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
