/*
 * Provides a Dialog subclass whose nested Builder gathers a title, a message, two button labels
 * and two click listeners. Its create method inflates dialog_order_success_layout into a
 * CustomDialog styled with DialogStyle. Only non-empty texts overwrite the layout's own text, and
 * a button gets a click handler only when its listener was set. Listeners receive the dialog and
 * DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE, and nothing here dismisses on a click, so a
 * listener must do that itself. The two constructors only pass through to Dialog.
 */
package com.sellalio.fuwan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalio.fuwan.R;

public class OrderSuccessDialog extends Dialog {

    public OrderSuccessDialog(Context context) {
        super(context);
    }

    public OrderSuccessDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Setters return the builder for chaining and can be called in any order before create; later
     * calls overwrite earlier values.
     */
    public static class Builder {
        private String title;//提示标题
        private String message;//提示的文本内容
        private String positiveButtonText;//确定按钮
        private String negativeButtonText;//取消按钮
        private View contentView;
        /**
         * This type resolves to DialogInterface.OnClickListener, which the class inherits through
         * Dialog.
         */
        private OrderSuccessDialog.OnClickListener positiveButtonClickListener;//确定按钮的点击事件
        private OrderSuccessDialog.OnClickListener negativeButtonClickListener;//取消按钮的点击事件
        /**
         * Used by every int overload and by create, so the Builder must be constructed with a
         * non-null context.
         */
        private Context context;
        /**
         * 设置提示内容
         */
        public OrderSuccessDialog.Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        /**
         * 设置提示内容
         */
        public OrderSuccessDialog.Builder setMessage(int message) {
            // Like the other int overloads, this resolves the resource id at call time via
            // context.getText, so the text follows the context's current configuration.
            this.message = (String) context.getText(message);
            return this;
        }
        /**
         * 设置提示标题
         */
        public OrderSuccessDialog.Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }
        /**
         * 设置提示标题
         */
        public OrderSuccessDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        /**
         * 保存内容视图（create 中不使用）
         */
        public OrderSuccessDialog.Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }
        /**
         * 设置确定按钮
         *
         * @param listener 确定事件
         */
        public OrderSuccessDialog.Builder setPositiveButton(OrderSuccessDialog.OnClickListener listener) {
            // Sets only the listener and leaves any earlier label in place, so without one the
            // layout's default text shows.
            this.positiveButtonClickListener = listener;
            return this;
        }
        /**
         * 设置取消按钮
         *
         * @param listener 取消事件
         */
        public OrderSuccessDialog.Builder setNegativeButton(OrderSuccessDialog.OnClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }
        /**
         * 设置确定按钮
         *
         * @param positiveButtonText 确定按钮文字
         * @param listener           确定按钮点击事件
         */
        public OrderSuccessDialog.Builder setPositiveButton(int positiveButtonText,
                                                       OrderSuccessDialog.OnClickListener listener) {
            // Sets both the label and the listener; a null listener leaves the button without a
            // handler.
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }
        /**
         * 设置确定按钮
         *
         * @param positiveButtonText 确定按钮文字
         * @param listener           确定按钮点击事件
         */
        public OrderSuccessDialog.Builder setPositiveButton(String positiveButtonText,
                                                       OrderSuccessDialog.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }
        /**
         * 设置取消按钮
         *
         * @param negativeButtonText 取消按钮文字
         * @param listener           取消按钮点击事件
         */
        public OrderSuccessDialog.Builder setNegativeButton(int negativeButtonText,
                                                        OrderSuccessDialog.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }
        /**
         * 设置取消按钮
         *
         * @param negativeButtonText 取消按钮文字
         * @param listener           取消按钮点击事件
         */
        public OrderSuccessDialog.Builder setNegativeButton(String negativeButtonText,
                                                        OrderSuccessDialog.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }
        public Builder(Context context) {
            this.context = context;
        }
        /**
         * 创建自定义对话框
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 实例化自定义对话框、自定义样式
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.DialogStyle);
            // Inflated with a null parent, then attached through addContentView at full width and
            // wrapped height.
            View layout = inflater.inflate(R.layout.dialog_order_success_layout, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // 设置标题
            if (!TextUtils.isEmpty(title)) {
                ((TextView) layout.findViewById(R.id.tv_title)).setText(title);
            }
            // 设置提示内容
            if (!TextUtils.isEmpty(message)) {
                ((TextView) layout.findViewById(R.id.tv_message)).setText(message);
            }
            // 设置按钮文字、点击事件
            if (!TextUtils.isEmpty(positiveButtonText)) {
                ((TextView) layout.findViewById(R.id.positiveTextView))
                        .setText(positiveButtonText);
            }
            // As with the title, message and positive label, a null or empty value keeps the
            // layout's own text.
            if (!TextUtils.isEmpty(negativeButtonText)) {
                ((TextView) layout.findViewById(R.id.negativeTextView))
                        .setText(negativeButtonText);
            }
            // Without a listener no handler is attached here, so tapping the button triggers
            // nothing from this code.
            if (positiveButtonClickListener != null) {
                layout.findViewById(R.id.positiveTextView)
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Passes the dialog captured as final above, so the listener can
                                // dismiss it. For a positive tap, which is
                                // DialogInterface.BUTTON_POSITIVE (-1).
                                positiveButtonClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }
            if (negativeButtonClickListener != null) {
                layout.findViewById(R.id.negativeTextView)
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Negative taps arrive with DialogInterface.BUTTON_NEGATIVE (-2),
                                // which lets one shared listener tell the buttons apart.
                                negativeButtonClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }
            // 设置内容
            dialog.setContentView(layout);
            // The setContentView just above makes layout the whole window content. The dialog is
            // returned unshown, so the caller must call show().
            return dialog;
        }
    }
}
