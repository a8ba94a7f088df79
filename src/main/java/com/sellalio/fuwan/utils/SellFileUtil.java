/*
 * Reads a whole asset file into a string, decoding it as UTF-8. Any read failure prints the stack
 * trace and returns an empty string.
 */
package com.sellalio.fuwan.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SellFileUtil {

    /**
     * 读取assets下的json文件，读不到时为空字符串
     */
    public static String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end and may fill less than the buffer, so only the n bytes
            // read are copied each time.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
