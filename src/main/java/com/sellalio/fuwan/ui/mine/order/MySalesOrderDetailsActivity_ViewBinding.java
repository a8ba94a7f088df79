/*
 * Wires MySalesOrderDetailsActivity's view fields to layout views and routes clicks on five goods
 * views to its onClick. The constructor resolves every id under a root view, which defaults to the
 * window's decor view, so the layout must already be in the window. Views that take clicks are
 * kept in fields so unbind can detach their listeners. unbind then clears the target and every
 * bound field, and a second call throws.
 */
package com.sellalio.fuwan.ui.mine.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellalio.fuwan.R;

public class MySalesOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private MySalesOrderDetailsActivity target;

    /**
     * The five click-wired views, kept only so unbind can remove their listeners.
     */
    private View view7f0901b1;
    private View view7f0903ef;
    private View view7f090462;
    private View view7f0903eb;
    private View view7f09021a;

    @UiThread
    public MySalesOrderDetailsActivity_ViewBinding(MySalesOrderDetailsActivity target) {
        // Uses the decor view as root, so this works only after the activity has placed its layout
        // in the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySalesOrderDetailsActivity_ViewBinding(final MySalesOrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        // findRequiredView throws when the id is missing, and the description names the field and
        // method for that error; castView then checks the type.
        view = Utils.findRequiredView(source, R.id.iv_goods_img, "field 'ivGoodsImg' and method 'onClick'");
        target.ivGoodsImg = Utils.castView(view, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
        view7f0901b1 = view;
        // The debounced listener passes the clicked view to target.onClick, which treats all five
        // views the same.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goods_title, "field 'tvGoodsTitle' and method 'onClick'");
        target.tvGoodsTitle = Utils.castView(view, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
        view7f0903ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_specifications, "field 'tvSpecifications' and method 'onClick'");
        target.tvSpecifications = Utils.castView(view, R.id.tv_specifications, "field 'tvSpecifications'", TextView.class);
        view7f090462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice' and method 'onClick'");
        target.tvGoodsPrice = Utils.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        view7f0903eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are found and cast in one call.
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_goods_details, "field 'llGoodsDetails' and method 'onClick'");
        target.llGoodsDetails = Utils.castView(view, R.id.ll_goods_details, "field 'llGoodsDetails'", LinearLayout.class);
        view7f09021a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvConfirmReceipt and tvOrderCall get no listener here; the activity attaches throttled
        // RxView click streams to them.
        target.tvConfirmReceipt = Utils.findRequiredViewAsType(source, R.id.tv_confirm_receipt, "field 'tvConfirmReceipt'", TextView.class);
        target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
        target.tvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
        target.tvOrderCall = Utils.findRequiredViewAsType(source, R.id.tv_order_call, "field 'tvOrderCall'", TextView.class);
        target.llOrderPhone = Utils.findRequiredViewAsType(source, R.id.ll_order_phone, "field 'llOrderPhone'", LinearLayout.class);
        target.tvPayImage = Utils.findRequiredViewAsType(source, R.id.tv_pay_image, "field 'tvPayImage'", TextView.class);
        target.ivPayImage = Utils.findRequiredViewAsType(source, R.id.iv_pay_image, "field 'ivPayImage'", ImageView.class);
        target.llPayImage = Utils.findRequiredViewAsType(source, R.id.ll_pay_image, "field 'llPayImage'", LinearLayout.class);
        target.llOrderImage = Utils.findRequiredViewAsType(source, R.id.ll_order_image, "field 'llOrderImage'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySalesOrderDetailsActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that touches these fields gets null.
        target.tvGoodsNum = null;
        target.tvOrderStatus = null;
        target.ivGoodsImg = null;
        target.tvGoodsTitle = null;
        target.tvSpecifications = null;
        target.tvGoodsPrice = null;
        target.rvData = null;
        target.tvAllPrice = null;
        target.refreshLayout = null;
        target.llGoodsDetails = null;
        target.tvConfirmReceipt = null;
        target.llBottomBtn = null;
        target.tvOrderPhone = null;
        target.tvOrderCall = null;
        target.llOrderPhone = null;
        target.tvPayImage = null;
        target.ivPayImage = null;
        target.llPayImage = null;
        target.llOrderImage = null;

        // Removes the listeners, whose anonymous classes hold target, before dropping the view
        // references.
        view7f0901b1.setOnClickListener(null);
        view7f0901b1 = null;
        view7f0903ef.setOnClickListener(null);
        view7f0903ef = null;
        view7f090462.setOnClickListener(null);
        view7f090462 = null;
        view7f0903eb.setOnClickListener(null);
        view7f0903eb = null;
        view7f09021a.setOnClickListener(null);
        view7f09021a = null;
    }
}
