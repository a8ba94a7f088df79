/*
 * Binds SettingActivity's four row fields to their TextViews by id and nulls them on unbind. Each
 * lookup fails with an error naming the field if the view is missing or has another type.
 */
package com.sellalio.fuwan.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root to search under.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.tvMyInfo = Utils.findRequiredViewAsType(source, R.id.tv_my_info, "field 'tvMyInfo'", TextView.class);
    target.tvPaymentMethods = Utils.findRequiredViewAsType(source, R.id.tv_payment_methods, "field 'tvPaymentMethods'", TextView.class);
    target.tvCancelAccount = Utils.findRequiredViewAsType(source, R.id.tv_cancel_account, "field 'tvCancelAccount'", TextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyInfo = null;
    target.tvPaymentMethods = null;
    target.tvCancelAccount = null;
    target.tvLogout = null;
  }
}
