/*
 * Binds the three views PayBillOrderFragment uses, found by id under the given root, into its
 * fields, and clears them again on unbind.
 */
package com.sellalio.fuwan.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellalio.fuwan.R;

public class PayBillOrderFragment_ViewBinding implements Unbinder {
  private PayBillOrderFragment target;

  public PayBillOrderFragment_ViewBinding(PayBillOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has the wrong type.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayBillOrderFragment target = this.target;
    // Because target is nulled before the fields, a second unbind throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.refreshLayout = null;
    target.llItem = null;
  }
}
