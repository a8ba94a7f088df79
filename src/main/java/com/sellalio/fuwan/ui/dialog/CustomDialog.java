/*
 * Builds a two-button dialog from values stored by chained setters. create() inflates the layout,
 * fills the title and message, then wires each button through bindButton. bindButton hides a
 * button whose text is empty; otherwise it passes a tap to that button's listener with the dialog
 * and the matching DialogInterface button constant. Setters only store values, so they must all be
 * called before create(); later setter calls don't change a dialog that is already made.
 */
package com.sellalio.fuwan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalio.fuwan.R;
import com.sellalio.fuwan.utils.SpannableStringUtils;

/**
 * Title, message and two buttons: the negative button (right) confirms, the positive one (left)
 * cancels. Listeners dismiss the dialog themselves.
 */
public class CustomDialog extends Dialog {

    /**
     * The theme is a style resource; create() always passes R.style.DialogStyle.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private CharSequence message;
        /**
         * Only the spannable overload of setMessage sets this; the string overload leaves it as it
         * was.
         */
        private boolean clickableMessage;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 带点击链接的提示内容
         */
        public Builder setMessage(SpannableStringUtils.Builder message) {
            // The spannable builder is read once, at this call, for both its text and whether it
            // holds clickable spans.
            this.message = message.create();
            this.clickableMessage = message.isClickable();
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.DialogStyle);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_layout, null);
            // The layout fills the dialog's width and wraps its height.
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.tv_title)).setText(title);
            TextView tvMessage = layout.findViewById(R.id.tv_message);
            tvMessage.setText(message);
            // Clickable spans react to taps only with LinkMovementMethod set; without it, links
            // show but do nothing.
            if (clickableMessage) {
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
            }
            bindButton((TextView) layout.findViewById(R.id.positiveTextView), positiveButtonText,
                    positiveButtonClickListener, dialog, DialogInterface.BUTTON_POSITIVE);
            bindButton((TextView) layout.findViewById(R.id.negativeTextView), negativeButtonText,
                    negativeButtonClickListener, dialog, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        private void bindButton(TextView button, String text, DialogInterface.OnClickListener listener,
                                CustomDialog dialog, int which) {
            // Null or empty text hides the button with GONE, so it takes no space. For example,
            // PayPasswordDialogFragment sets only the negative button, so its message dialog shows
            // one 确定 button.
            if (TextUtils.isEmpty(text)) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            // With text but no listener, the button shows but a tap does nothing, and it doesn't
            // even dismiss.
            if (listener != null) {
                // which is BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener can serve both
                // buttons and tell them apart.
                button.setOnClickListener(v -> listener.onClick(dialog, which));
            }
        }
    }
}
