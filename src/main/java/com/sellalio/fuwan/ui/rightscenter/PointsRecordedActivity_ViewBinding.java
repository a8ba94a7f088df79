/*
 * Connects PointsRecordedActivity's view fields to the views in its layout and sends clicks on the
 * two shortcut views to its onClick. The constructor finds each view by id under source and throws
 * when a required view is missing or has the wrong type. It keeps the two clickable views so that
 * unbind can detach their listeners. unbind clears every field the constructor set and may run
 * only once.
 */
package com.sellalio.fuwan.ui.rightscenter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellalio.fuwan.R;

public class PointsRecordedActivity_ViewBinding implements Unbinder {

    private PointsRecordedActivity target;
    private View tvGetPointsView;
    private View tvTransferPointsView;

    /**
     * With only the activity given, the window's decor view is the search root, so the content
     * must already be set; initViews calls setAbContentView before ButterKnife.bind.
     */
    public PointsRecordedActivity_ViewBinding(PointsRecordedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PointsRecordedActivity_ViewBinding(final PointsRecordedActivity target, View source) {
        this.target = target;

        target.tvAllIntegral = Utils.findRequiredViewAsType(source, R.id.tv_all_integral, "field 'tvAllIntegral'", TextView.class);
        target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_get_points, "field 'tvGetPoints' and method 'onClick'");
        target.tvGetPoints = Utils.castView(view, R.id.tv_get_points, "field 'tvGetPoints'", TextView.class);
        tvGetPointsView = view;
        // DebouncingOnClickListener stops rapid repeated taps from each reaching onClick, so a
        // double tap navigates only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {

                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_transfer_points, "field 'tvTransferPoints' and method 'onClick'");
        target.tvTransferPoints = Utils.castView(view, R.id.tv_transfer_points, "field 'tvTransferPoints'", TextView.class);
        tvTransferPointsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {

                target.onClick(p0);
            }
        });
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PointsRecordedActivity target = this.target;
        // A second unbind throws instead of running against fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAllIntegral = null;
        target.tvAllPrice = null;
        target.tvGetPoints = null;
        target.tvTransferPoints = null;
        target.rvData = null;
        target.refreshLayout = null;

        // Listeners are removed through the stored views, because target's fields were nulled
        // above.
        tvGetPointsView.setOnClickListener(null);
        tvGetPointsView = null;
        tvTransferPointsView.setOnClickListener(null);
        tvTransferPointsView = null;
    }
}
