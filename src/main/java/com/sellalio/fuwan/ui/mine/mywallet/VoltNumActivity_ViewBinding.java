/*
 * Binds the views and click handlers declared on VoltNumActivity to the views under its window or
 * a given root. The constructor looks up each view by id and fails with an exception if a required
 * one is missing. It wires both buttons to the activity's onClick through a debouncing listener
 * that drops rapid repeat taps. The two clicked views are kept so unbind can detach their
 * listeners, and unbind clears every bound field and may run only once.
 */
package com.sellalio.fuwan.ui.mine.mywallet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellalio.fuwan.R;

public class VoltNumActivity_ViewBinding implements Unbinder {
  private VoltNumActivity target;

  private View viewTvGetPoints;

  private View viewTvTransferPoints;

  public VoltNumActivity_ViewBinding(VoltNumActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VoltNumActivity_ViewBinding(final VoltNumActivity target, View source) {
    this.target = target;

    View view;
    target.tvAllIntegral = Utils.findRequiredViewAsType(source, R.id.tv_all_integral, "field 'tvAllIntegral'", TextView.class);
    target.tvVoltNum = Utils.findRequiredViewAsType(source, R.id.tv_volt_num, "field 'tvVoltNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_points, "field 'tvGetPoints' and method 'onClick'");
    target.tvGetPoints = Utils.castView(view, R.id.tv_get_points, "field 'tvGetPoints'", TextView.class);
    viewTvGetPoints = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transfer_points, "field 'tvTransferPoints' and method 'onClick'");
    target.tvTransferPoints = Utils.castView(view, R.id.tv_transfer_points, "field 'tvTransferPoints'", TextView.class);
    viewTvTransferPoints = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VoltNumActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllIntegral = null;
    target.tvVoltNum = null;
    target.tvGetPoints = null;
    target.tvTransferPoints = null;
    target.rvData = null;
    target.refreshLayout = null;

    viewTvGetPoints.setOnClickListener(null);
    viewTvGetPoints = null;
    viewTvTransferPoints.setOnClickListener(null);
    viewTvTransferPoints = null;
  }
}
