/*
 * Connects TurnOnMethodDialogFragment to its layout. The constructor finds each required view in
 * source, casts it to the field's type and stores it on the target. The two clickable views get
 * DebouncingOnClickListener wrappers that forward to target.onClick. unbind reverses this by
 * nulling each field and detaching both listeners, and it can run only once.
 */
package com.sellalio.fuwan.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;
import com.sellalio.fuwan.widget.CountDownTextView;

public class TurnOnMethodDialogFragment_ViewBinding implements Unbinder {
  private TurnOnMethodDialogFragment target;

  /**
   * Kept so unbind can still remove the click listener after the target's field has been cleared.
   */
  private View viewIvCancel;

  private View viewTvSubmitPay;

  public TurnOnMethodDialogFragment_ViewBinding(final TurnOnMethodDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the layout has no view with this id; the
    // text names both the field and the onClick method that need it.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    viewIvCancel = view;
    // The debouncing wrapper drops clicks that follow too closely on one another, before
    // ClickUtils' own check in onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only need a field are found and cast in one findRequiredViewAsType call, which
    // also fails when the id is missing or the type differs.
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.rvSelectPay = Utils.findRequiredViewAsType(source, R.id.rv_select_pay, "field 'rvSelectPay'", RecyclerView.class);
    target.ivPayLogo = Utils.findRequiredViewAsType(source, R.id.iv_pay_logo, "field 'ivPayLogo'", ImageView.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
    target.ivPaySelect = Utils.findRequiredViewAsType(source, R.id.iv_pay_select, "field 'ivPaySelect'", ImageView.class);
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_pay, "field 'tvSubmitPay' and method 'onClick'");
    target.tvSubmitPay = Utils.castView(view, R.id.tv_submit_pay, "field 'tvSubmitPay'", TextView.class);
    viewTvSubmitPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCountDownTextView = Utils.findRequiredViewAsType(source, R.id.m_count_down_textview, "field 'mCountDownTextView'", CountDownTextView.class);
  }

  @Override
  public void unbind() {
    TurnOnMethodDialogFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvAllPrice = null;
    target.rvSelectPay = null;
    target.ivPayLogo = null;
    target.tvPayTitle = null;
    target.ivPaySelect = null;
    target.llIntegral = null;
    target.tvSubmitPay = null;
    target.mCountDownTextView = null;

    // Listeners are removed through the saved views, since the target's fields are null by this
    // point.
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewTvSubmitPay.setOnClickListener(null);
    viewTvSubmitPay = null;
  }
}
