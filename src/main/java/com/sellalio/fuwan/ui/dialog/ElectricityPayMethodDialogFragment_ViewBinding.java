/*
 * Connects the payment dialog's annotated fields and click handler to views in its inflated
 * layout, and later detaches them. The constructor looks up each required view by id, casts it and
 * assigns it to the fragment. For cancel and submit it also keeps the view and installs a
 * debouncing listener that forwards to onClick. unbind reverses all of this and can succeed only
 * once.
 */
package com.sellalio.fuwan.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;
import com.sellalio.fuwan.widget.CountDownTextView;

public class ElectricityPayMethodDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private ElectricityPayMethodDialogFragment target;

  /**
   * Kept only so unbind can remove the listener afterwards.
   */
  private View ivCancelView;

  private View tvSubmitPayView;

  public ElectricityPayMethodDialogFragment_ViewBinding(final ElectricityPayMethodDialogFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and it appears in the error raised
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // The debouncing listener drops clicks that follow another too closely, then calls the
    // fragment's onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.mCountDownTextview = Utils.findRequiredViewAsType(source, R.id.m_count_down_textview, "field 'mCountDownTextview'", CountDownTextView.class);
    target.rvSelectPay = Utils.findRequiredViewAsType(source, R.id.rv_select_pay, "field 'rvSelectPay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_pay, "field 'tvSubmitPay' and method 'onClick'");
    target.tvSubmitPay = Utils.castView(view, R.id.tv_submit_pay, "field 'tvSubmitPay'", TextView.class);
    tvSubmitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ElectricityPayMethodDialogFragment target = this.target;
    // A second unbind fails here instead of clearing fields on a fragment it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvAllPrice = null;
    target.mCountDownTextview = null;
    target.rvSelectPay = null;
    target.tvSubmitPay = null;

    // Removing the listeners stops these views from calling back into the fragment after
    // unbinding.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    tvSubmitPayView.setOnClickListener(null);
    tvSubmitPayView = null;
  }
}
