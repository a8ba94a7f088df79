/*
 * Connects MyTicketPayMethodDialogFragment's annotated fields and onClick handler to its layout.
 * The constructor looks up each view in source, stores it in the target, and gives the cancel,
 * submit and volt-row views a debouncing listener that forwards to target.onClick. unbind reverses
 * this and may run only once per binding.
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

public class MyTicketPayMethodDialogFragment_ViewBinding implements Unbinder {
  private MyTicketPayMethodDialogFragment target;

  /**
   * Holds the cancel view so unbind can detach its listener. The next two fields do the same for
   * the submit view and the volt row.
   */
  private View view7f0901a0;

  private View view7f09046b;

  private View view7f090249;

  public MyTicketPayMethodDialogFragment_ViewBinding(final MyTicketPayMethodDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, using the description string in
    // the message. A layout that drops one of these ids therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view7f0901a0 = view;
    // The debouncing listener filters rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.rvSelectPay = Utils.findRequiredViewAsType(source, R.id.rv_select_pay, "field 'rvSelectPay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_pay, "field 'tvSubmitPay' and method 'onClick'");
    target.tvSubmitPay = Utils.castView(view, R.id.tv_submit_pay, "field 'tvSubmitPay'", TextView.class);
    view7f09046b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVoltNum = Utils.findRequiredViewAsType(source, R.id.tv_volt_num, "field 'tvVoltNum'", TextView.class);
    target.ivVoltNumSelect = Utils.findRequiredViewAsType(source, R.id.iv_volt_num_select, "field 'ivVoltNumSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_volt_num, "field 'llVoltNum' and method 'onClick'");
    target.llVoltNum = Utils.castView(view, R.id.ll_volt_num, "field 'llVoltNum'", LinearLayout.class);
    view7f090249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTicketPayMethodDialogFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvAllPrice = null;
    target.rvSelectPay = null;
    target.tvSubmitPay = null;
    target.tvVoltNum = null;
    target.ivVoltNumSelect = null;
    target.llVoltNum = null;

    // Removing the listeners drops their reference to the fragment, which they captured through
    // the final target parameter.
    view7f0901a0.setOnClickListener(null);
    view7f0901a0 = null;
    view7f09046b.setOnClickListener(null);
    view7f09046b = null;
    view7f090249.setOnClickListener(null);
    view7f090249 = null;
  }
}
