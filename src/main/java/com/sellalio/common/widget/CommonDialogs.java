package com.sellalio.common.widget;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Ready-made dialogs.
 */
public final class CommonDialogs {

    private CommonDialogs() {
    }

    /**
     * A non-cancelable question with a confirm and a cancel button; the listener hears which one
     * was pressed.
     */
    public static void showSelectDialog(Activity activity, String title, String content,
                                        String confirm, String cancel, DialogClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(confirm, (dialog, which) -> listener.confirm())
                .setNegativeButton(cancel, (dialog, which) -> listener.cancel())
                .setCancelable(false)
                .show();
    }

    public interface DialogClickListener {
        void confirm();

        void cancel();
    }
}
