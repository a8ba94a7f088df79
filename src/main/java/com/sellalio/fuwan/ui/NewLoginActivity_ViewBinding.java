/*
 * Connects NewLoginActivity to its inflated layout and is created through ButterKnife.bind(this)
 * in initViews. The one-argument constructor searches the window's decor view, so the layout must
 * already be set when it runs.
 */
package com.sellalio.fuwan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;

/**
 * Binds NewLoginActivity's view fields and sends ll_agreement clicks to onClick. unbind undoes
 * both.
 */
public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  /**
   * Kept only so that unbind can detach the click listener it installed.
   */
  private View view7f090200;

  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type. The
    // description string names the field in that error.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.tvGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", TextView.class);
    target.ivAgreement = Utils.findRequiredViewAsType(source, R.id.iv_agreement, "field 'ivAgreement'", ImageView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvRegistered = Utils.findRequiredViewAsType(source, R.id.tv_registered, "field 'tvRegistered'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onClick'");
    view7f090200 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewLoginActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etVerificationCode = null;
    target.tvGetVerificationCode = null;
    target.ivAgreement = null;
    target.tvAgreement = null;
    target.tvLogin = null;
    target.tvRegistered = null;

    view7f090200.setOnClickListener(null);
    view7f090200 = null;
  }
}
