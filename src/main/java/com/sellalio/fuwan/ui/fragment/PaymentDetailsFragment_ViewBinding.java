/*
 * Binds the four views PaymentDetailsFragment uses, the refresh layout, the content and top-bar
 * containers and the list, found by id under the root view. unbind sets the fragment's fields back
 * to null so the fragment no longer holds those views.
 */
package com.sellalio.fuwan.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellalio.fuwan.R;

public class PaymentDetailsFragment_ViewBinding implements Unbinder {
  private PaymentDetailsFragment target;

  public PaymentDetailsFragment_ViewBinding(PaymentDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when that id is absent from source or the
    // view found has a different type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentDetailsFragment target = this.target;
    // target is cleared before the fields, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.llContent = null;
    target.llTopBar = null;
    target.rvData = null;
  }
}
