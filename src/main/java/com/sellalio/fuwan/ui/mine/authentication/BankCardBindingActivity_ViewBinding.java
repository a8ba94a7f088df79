/*
 * Looks up the eight views of BankCardBindingActivity in the given root and assigns them to its
 * fields, and clears those fields again on unbind. The one-argument constructor uses the window's
 * decor view as the root. unbind may be called only once; a second call throws
 * IllegalStateException.
 */
package com.sellalio.fuwan.ui.mine.authentication;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;

public class BankCardBindingActivity_ViewBinding implements Unbinder {
  private BankCardBindingActivity target;

  public BankCardBindingActivity_ViewBinding(BankCardBindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardBindingActivity_ViewBinding(BankCardBindingActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent or the view is of a
    // different type, so a layout missing any of these views fails as soon as the screen binds.
    target.tvBankUsername = Utils.findRequiredViewAsType(source, R.id.tv_bank_username, "field 'tvBankUsername'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvProvinceCity = Utils.findRequiredViewAsType(source, R.id.tv_province_city, "field 'tvProvinceCity'", TextView.class);
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    BankCardBindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once it has been unbound.
    target.tvBankUsername = null;
    target.tvBankName = null;
    target.tvProvinceCity = null;
    target.etBankCard = null;
    target.etMobile = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvSubmit = null;
  }
}
