/*
 * Binds rvData and refreshLayout of ElectricityActivity to their layout views by id and clears
 * both on unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.sellalio.fuwan.ui.good.electricity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellalio.fuwan.R;

public class ElectricityActivity_ViewBinding implements Unbinder {
  private ElectricityActivity target;

  @UiThread
  public ElectricityActivity_ViewBinding(ElectricityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricityActivity_ViewBinding(ElectricityActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricityActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.refreshLayout = null;
  }
}
