package com.sellalio.fuwan.utils;

import android.widget.Toast;

import com.sellalio.common.base.BaseApplication;

/**
 * Toasts that outlive the screen or dialog that asks for them.
 */
public class ToastUtils {
    private static final ToastUtils INSTANCE = new ToastUtils();

    public static ToastUtils getSingleInstance() {
        return INSTANCE;
    }

    public void showContentToast(String content) {
        Toast.makeText(BaseApplication.getInstance(), content, Toast.LENGTH_SHORT).show();
    }
}
