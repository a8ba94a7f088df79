/*
 * Binds the authentication center's eight views to the activity's fields and sends clicks on six
 * of them to the activity's onClick. Each clickable view is also kept in a private field here, so
 * that unbind can remove its listener. The two review labels get no listener and are bound only as
 * fields. Every listener is ButterKnife's DebouncingOnClickListener, which drops rapid repeat
 * clicks before they reach onClick.
 */
package com.sellalio.fuwan.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;

public class AuthenticationCenterActivity_ViewBinding implements Unbinder {
  private AuthenticationCenterActivity target;

  /**
   * These six fields hold the clickable views only so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View tvIdCardCertificationView;

  private View tvIdCardCreviewedView;

  private View llIdCardView;

  private View tvBankCardCreviewView;

  private View tvBankCardCreviewedView;

  private View llBankCardView;

  public AuthenticationCenterActivity_ViewBinding(AuthenticationCenterActivity target) {
    // Looks the ids up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationCenterActivity_ViewBinding(final AuthenticationCenterActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView fetches it, then castView checks its type.
    // The error text names both the field and the method, because the view serves both.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_id_card_certification, "field 'tvIdCardCertification' and method 'onClick'");
    target.tvIdCardCertification = Utils.castView(view, R.id.tv_id_card_certification, "field 'tvIdCardCertification'", TextView.class);
    tvIdCardCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    // No listener: the review label is only shown, never tapped.
    target.tvIdCardReview = Utils.findRequiredViewAsType(source, R.id.tv_id_card_review, "field 'tvIdCardReview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_id_card_creviewed, "field 'tvIdCardCreviewed' and method 'onClick'");
    target.tvIdCardCreviewed = Utils.castView(view, R.id.tv_id_card_creviewed, "field 'tvIdCardCreviewed'", TextView.class);
    tvIdCardCreviewedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_id_card, "field 'llIdCard' and method 'onClick'");
    target.llIdCard = Utils.castView(view, R.id.ll_id_card, "field 'llIdCard'", LinearLayout.class);
    llIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_card_creview, "field 'tvBankCardCreview' and method 'onClick'");
    target.tvBankCardCreview = Utils.castView(view, R.id.tv_bank_card_creview, "field 'tvBankCardCreview'", TextView.class);
    tvBankCardCreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only, like the identity review label.
    target.tvBankCardReview = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_review, "field 'tvBankCardReview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_card_creviewed, "field 'tvBankCardCreviewed' and method 'onClick'");
    target.tvBankCardCreviewed = Utils.castView(view, R.id.tv_bank_card_creviewed, "field 'tvBankCardCreviewed'", TextView.class);
    tvBankCardCreviewedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank_card, "field 'llBankCard' and method 'onClick'");
    target.llBankCard = Utils.castView(view, R.id.ll_bank_card, "field 'llBankCard'", LinearLayout.class);
    llBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationCenterActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIdCardCertification = null;
    target.tvIdCardReview = null;
    target.tvIdCardCreviewed = null;
    target.llIdCard = null;
    target.tvBankCardCreview = null;
    target.tvBankCardReview = null;
    target.tvBankCardCreviewed = null;
    target.llBankCard = null;

    // Detaching the listeners stops the views from holding the binding, and through it the
    // activity, after unbind.
    tvIdCardCertificationView.setOnClickListener(null);
    tvIdCardCertificationView = null;
    tvIdCardCreviewedView.setOnClickListener(null);
    tvIdCardCreviewedView = null;
    llIdCardView.setOnClickListener(null);
    llIdCardView = null;
    tvBankCardCreviewView.setOnClickListener(null);
    tvBankCardCreviewView = null;
    tvBankCardCreviewedView.setOnClickListener(null);
    tvBankCardCreviewedView = null;
    llBankCardView.setOnClickListener(null);
    llBankCardView = null;
  }
}
