/*
 * Finds the ticket screen's list and refresh layout in a source view tree, stores them in the
 * activity, and clears them in unbind, which can succeed only once.
 */
package com.sellalio.fuwan.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellalio.fuwan.R;

/**
 * 入场券
 */
public class MyTicketActivity_ViewBinding implements Unbinder {
  private MyTicketActivity target;

  public MyTicketActivity_ViewBinding(MyTicketActivity target) {
    // The decor view serves as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyTicketActivity_ViewBinding(MyTicketActivity target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyTicketActivity target = this.target;
    // Any call after the first finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.refreshLayout = null;
  }
}
