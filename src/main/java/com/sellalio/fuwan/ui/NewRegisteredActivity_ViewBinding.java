/*
 * Assigns each of NewRegisteredActivity's view fields from the layout and forwards ll_agreement
 * taps to its onClick. ButterKnife.bind(this) in initViews creates it after setAbContentView, and
 * the one-argument constructor searches the decor view. Lookups run in the order shown, and the
 * first missing or wrongly typed view throws, leaving only the earlier fields filled.
 */
package com.sellalio.fuwan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;

/**
 * Binds NewRegisteredActivity's view fields and sends ll_agreement clicks to onClick. unbind
 * clears all of them and the listener.
 */
public class NewRegisteredActivity_ViewBinding implements Unbinder {
  private NewRegisteredActivity target;

  /**
   * Keeps a reference to the agreement row so unbind can remove the listener set on it.
   */
  private View view7f090200;

  public NewRegisteredActivity_ViewBinding(NewRegisteredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewRegisteredActivity_ViewBinding(final NewRegisteredActivity target, View source) {
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.tvGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", TextView.class);
    target.ivAgreement = Utils.findRequiredViewAsType(source, R.id.iv_agreement, "field 'ivAgreement'", ImageView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    // A single lookup serves both the llAgreement field and the click listener, so the description
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.ll_agreement, "field 'llAgreement' and method 'onClick'");
    // castView throws if the ll_agreement view is not a LinearLayout.
    target.llAgreement = Utils.castView(view, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    view7f090200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups run after the listener is attached, so a failure here leaves the listener in
    // place.
    target.tvRegistered = Utils.findRequiredViewAsType(source, R.id.tv_registered, "field 'tvRegistered'", TextView.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    target.tvGoLogin = Utils.findRequiredViewAsType(source, R.id.tv_go_login, "field 'tvGoLogin'", TextView.class);
    target.llGoLogin = Utils.findRequiredViewAsType(source, R.id.ll_go_login, "field 'llGoLogin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewRegisteredActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etVerificationCode = null;
    target.tvGetVerificationCode = null;
    target.ivAgreement = null;
    target.tvAgreement = null;
    target.llAgreement = null;
    target.tvRegistered = null;
    target.etLoginPwd = null;
    target.etInviteCode = null;
    target.tvGoLogin = null;
    target.llGoLogin = null;

    // Detaches the listener so the row no longer calls into the activity once the bindings are
    // cleared.
    view7f090200.setOnClickListener(null);
    view7f090200 = null;
  }
}
