/*
 * Finds the order record screen's list and refresh layout in a source view tree, stores them in
 * the activity, and clears them in unbind, which can succeed only once.
 */
package com.sellalio.fuwan.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellalio.fuwan.R;

/**
 * 订单记录
 */
public class MyTicketOrderRecordActivity_ViewBinding implements Unbinder {
  private MyTicketOrderRecordActivity target;

  public MyTicketOrderRecordActivity_ViewBinding(MyTicketOrderRecordActivity target) {
    // The decor view serves as the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyTicketOrderRecordActivity_ViewBinding(MyTicketOrderRecordActivity target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyTicketOrderRecordActivity target = this.target;
    // unbind nulls target on its first call, so a repeated call throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.refreshLayout = null;
  }
}
