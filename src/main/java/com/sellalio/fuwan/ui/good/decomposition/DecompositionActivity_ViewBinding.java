/*
 * Links DecompositionActivity's RecyclerView and SmartRefreshLayout fields to the views with ids
 * rv_data and refresh_layout, and sets both back to null in unbind. The one-argument constructor
 * searches the window's decor view, so the content layout must already be set.
 */
package com.sellalio.fuwan.ui.good.decomposition;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellalio.fuwan.R;

public class DecompositionActivity_ViewBinding implements Unbinder {
  private DecompositionActivity target;

  public DecompositionActivity_ViewBinding(DecompositionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DecompositionActivity_ViewBinding(DecompositionActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or its view is of another type, naming the field in the error
    // message.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DecompositionActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.refreshLayout = null;
  }
}
