/*
 * Binds the fragment's list, refresh layout and item container from its root view by id, and
 * clears them on unbind. Each lookup is required and typed, so a missing or wrongly typed view
 * fails at bind time. unbind works once and throws on a second call.
 */
package com.sellalio.fuwan.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellalio.fuwan.R;

public class ElectricityOrderFragment_ViewBinding implements Unbinder {
  private ElectricityOrderFragment target;

  public ElectricityOrderFragment_ViewBinding(ElectricityOrderFragment target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ElectricityOrderFragment target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind hits this check and the
    // binding drops its reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.refreshLayout = null;
    target.llItem = null;
  }
}
