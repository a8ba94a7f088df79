/*
 * Binds AgreementWebActivity's wvAgreement to the WebView with id wv_agreement. When only the
 * activity is given, the lookup goes through its window's decor view. unbind clears the field and
 * the stored target, and a second unbind throws IllegalStateException.
 */
package com.sellalio.fuwan.ui.web;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;

public class AgreementWebActivity_ViewBinding implements Unbinder {
  private AgreementWebActivity target;

  public AgreementWebActivity_ViewBinding(AgreementWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementWebActivity_ViewBinding(AgreementWebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at bind time if the view is missing or is not a WebView.
    target.wvAgreement = Utils.findRequiredViewAsType(source, R.id.wv_agreement, "field 'wvAgreement'", WebView.class);
  }

  @Override
  public void unbind() {
    AgreementWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvAgreement = null;
  }
}
