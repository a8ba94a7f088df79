package com.sellalio.fuwan.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.sellalio.fuwan.R;

/**
 * Dialogs the app's screens share.
 */
public class CommonDialogs {

    /**
     * The share sheet at the bottom: save the picture, copy its link, send it to a WeChat chat or
     * to moments. A choice closes the sheet, then tells the listener.
     */
    public static void showShareDialog(Activity activity, OnShareDialogClickListener listener) {
        Dialog dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_share);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View.OnClickListener click = v -> {
            dialog.dismiss();
            if (v.getId() == R.id.tv_save) {
                listener.onSaveClick();
            } else if (v.getId() == R.id.tv_copy) {
                listener.onCopyClick();
            } else if (v.getId() == R.id.tv_friends) {
                listener.onFriendsClick();
            } else if (v.getId() == R.id.tv_moments) {
                listener.onMomentsClick();
            }
        };
        for (int id : new int[]{R.id.tv_save, R.id.tv_copy, R.id.tv_friends, R.id.tv_moments, R.id.tv_cancel}) {
            dialog.findViewById(id).setOnClickListener(click);
        }
        dialog.show();
    }

    public interface OnShareDialogClickListener {
        void onSaveClick();

        void onCopyClick();

        void onFriendsClick();

        void onMomentsClick();
    }
}
