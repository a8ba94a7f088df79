/*
 * Binds the views of a LoginBindingActivity layout to its fields and sends clicks on four of them
 * to the activity's onClick. The constructor finds each view by resource id under one root view.
 * ButterKnife's Utils throws IllegalStateException if a required view is missing or has the wrong
 * type. The four clickable views are also kept in this object's own fields, so that unbind can
 * clear both the activity's fields and those listeners.
 */
package com.sellalio.fuwan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;

public class LoginBindingActivity_ViewBinding implements Unbinder {
  private LoginBindingActivity target;

  private View view7f0903e1;

  private View view7f0903da;

  private View view7f0902f5;

  private View view7f090200;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public LoginBindingActivity_ViewBinding(LoginBindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginBindingActivity_ViewBinding(final LoginBindingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, then cast into the
    // activity's field and given a listener.
    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserIdCard = Utils.findRequiredViewAsType(source, R.id.et_user_id_card, "field 'etUserIdCard'", EditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'onClick'");
    target.tvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", TextView.class);
    // Kept only so that unbind can take the listener off again.
    view7f0903e1 = view;
    // All four listeners call the same target.onClick, so the activity must tell the views apart
    // by the View passed in. The debouncing base class keeps rapid repeated taps from all being
    // delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_face_recognition, "field 'tvFaceRecognition' and method 'onClick'");
    target.tvFaceRecognition = Utils.castView(view, R.id.tv_face_recognition, "field 'tvFaceRecognition'", TextView.class);
    view7f0903da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFaceRecognition = Utils.findRequiredViewAsType(source, R.id.iv_face_recognition, "field 'ivFaceRecognition'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_face_recognition, "field 'rlFaceRecognition' and method 'onClick'");
    target.rlFaceRecognition = Utils.castView(view, R.id.rl_face_recognition, "field 'rlFaceRecognition'", RelativeLayout.class);
    view7f0902f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAgreement = Utils.findRequiredViewAsType(source, R.id.iv_agreement, "field 'ivAgreement'", ImageView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_agreement, "field 'llAgreement' and method 'onClick'");
    target.llAgreement = Utils.castView(view, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    view7f090200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // target is nulled before any field is cleared, so a second unbind call reaches the guard and
    // throws instead of running on a half-cleared activity.
    LoginBindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etUserIdCard = null;
    target.etInviteCode = null;
    target.etPassword = null;
    target.etPhone = null;
    target.etVerificationCode = null;
    target.tvGetVerificationCode = null;
    target.tvFaceRecognition = null;
    target.ivFaceRecognition = null;
    target.rlFaceRecognition = null;
    target.ivAgreement = null;
    target.tvAgreement = null;
    target.llAgreement = null;
    target.tvNext = null;
    target.nestedScrollView = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    view7f0903e1.setOnClickListener(null);
    view7f0903e1 = null;
    view7f0903da.setOnClickListener(null);
    view7f0903da = null;
    view7f0902f5.setOnClickListener(null);
    view7f0902f5 = null;
    view7f090200.setOnClickListener(null);
    view7f090200 = null;
  }
}
