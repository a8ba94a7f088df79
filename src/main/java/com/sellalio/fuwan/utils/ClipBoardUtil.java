/*
 * Puts plain text on the system clipboard through the application context, so no activity is
 * needed; the clip's label is "text".
 */
package com.sellalio.fuwan.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.sellalio.fuwan.MApplication;

public class ClipBoardUtil {

    /**
     * 复制文字到剪贴板
     */
    public static void copy(String text) {
        ClipboardManager cm = (ClipboardManager) MApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
