/*
 * Assigns the four views of UpdateBankCardBindingActivity to its fields from the given root, by
 * default the window's decor view, and nulls them on unbind.
 */
package com.sellalio.fuwan.ui.mine.authentication;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;

public class UpdateBankCardBindingActivity_ViewBinding implements Unbinder {
  private UpdateBankCardBindingActivity target;

  public UpdateBankCardBindingActivity_ViewBinding(UpdateBankCardBindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateBankCardBindingActivity_ViewBinding(UpdateBankCardBindingActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if any id is missing from the layout or has a different view type.
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    target.tvBankUsername = Utils.findRequiredViewAsType(source, R.id.tv_bank_username, "field 'tvBankUsername'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateBankCardBindingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
    target.tvBankCard = null;
    target.tvBankUsername = null;
    target.tvSubmit = null;
  }
}
