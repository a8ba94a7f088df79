/*
 * Looks up the list, refresh layout and container views of MySalesOrderFragment in its root view
 * and stores them in the fragment's fields. Each lookup throws if the view is missing or of the
 * wrong type. unbind nulls those fields again.
 */
package com.sellalio.fuwan.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellalio.fuwan.R;

public class MySalesOrderFragment_ViewBinding implements Unbinder {
  private MySalesOrderFragment target;

  public MySalesOrderFragment_ViewBinding(MySalesOrderFragment target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MySalesOrderFragment target = this.target;
    // Target is cleared on the first call, so a second unbind throws rather than touching the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.refreshLayout = null;
    target.llItem = null;
  }
}
