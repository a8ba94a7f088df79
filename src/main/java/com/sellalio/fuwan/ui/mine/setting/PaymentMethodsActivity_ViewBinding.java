/*
 * Connects the activity's annotated view fields to the views in its layout and clears them again.
 * The constructors look up each id once and assign it, and unbind sets every one of those fields
 * back to null. Both must list the same fields as the @BindView annotations in the activity.
 */
package com.sellalio.fuwan.ui.mine.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;

public class PaymentMethodsActivity_ViewBinding implements Unbinder {
    private PaymentMethodsActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, as initViews does before ButterKnife.bind.
     */
    public PaymentMethodsActivity_ViewBinding(PaymentMethodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaymentMethodsActivity_ViewBinding(PaymentMethodsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks the id up under source and casts it to the given class. The
        // quoted text names the field in the exception thrown when the view is missing or has
        // another type.
        target.ivEditCard = Utils.findRequiredViewAsType(source, R.id.iv_edit_card, "field 'ivEditCard'", ImageView.class);
        target.tvEditCard = Utils.findRequiredViewAsType(source, R.id.tv_edit_card, "field 'tvEditCard'", TextView.class);
        target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tvBankUsername = Utils.findRequiredViewAsType(source, R.id.tv_bank_username, "field 'tvBankUsername'", TextView.class);
        target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
        target.ivEditWechat = Utils.findRequiredViewAsType(source, R.id.iv_edit_wechat, "field 'ivEditWechat'", ImageView.class);
        target.tvEditWechat = Utils.findRequiredViewAsType(source, R.id.tv_edit_wechat, "field 'tvEditWechat'", TextView.class);
        target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.iv_we_chat, "field 'ivWeChat'", ImageView.class);
        target.llWeChat = Utils.findRequiredViewAsType(source, R.id.ll_we_chat, "field 'llWeChat'", LinearLayout.class);
        target.ivEditAlipay = Utils.findRequiredViewAsType(source, R.id.iv_edit_alipay, "field 'ivEditAlipay'", ImageView.class);
        target.tvEditAlipay = Utils.findRequiredViewAsType(source, R.id.tv_edit_alipay, "field 'tvEditAlipay'", TextView.class);
        target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
        target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PaymentMethodsActivity target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // cleared only once. Nulling the fields stops the activity from holding the old views
        // after unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivEditCard = null;
        target.tvEditCard = null;
        target.tvBankCard = null;
        target.tvBankName = null;
        target.tvBankUsername = null;
        target.llBank = null;
        target.ivEditWechat = null;
        target.tvEditWechat = null;
        target.ivWeChat = null;
        target.llWeChat = null;
        target.ivEditAlipay = null;
        target.tvEditAlipay = null;
        target.ivAlipay = null;
        target.llAlipay = null;
    }
}
