/*
 * Binds PayBillOrderDetailsActivity's view fields to the views of its layout and clears them
 * again. The constructor looks up each id under a root view, which is the window's decor view when
 * only the activity is given, and stores the typed view in the activity's matching field.
 * ll_goods_details also gets a click listener that forwards to the activity's onClick. unbind
 * nulls each of these fields and removes that listener, and it can run only once per binding.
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

public class PayBillOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * This field holds the activity until unbind. A null here marks the binding as already cleared,
   * and unbind checks that first.
   */
  private PayBillOrderDetailsActivity target;

  /**
   * Keeps the ll_goods_details view so unbind can remove the click listener set on it.
   */
  private View view7f09021a;

  @UiThread
  public PayBillOrderDetailsActivity_ViewBinding(PayBillOrderDetailsActivity target) {
    // The decor view is the window's top view, so every id in the activity's content can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayBillOrderDetailsActivity_ViewBinding(final PayBillOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing under source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_specifications, "field 'tvSpecifications'", TextView.class);
    target.tvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
    target.tvOrderCall = Utils.findRequiredViewAsType(source, R.id.tv_order_call, "field 'tvOrderCall'", TextView.class);
    target.llSelectAddress = Utils.findRequiredViewAsType(source, R.id.ll_select_address, "field 'llSelectAddress'", LinearLayout.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    target.tvImmediatePayment = Utils.findRequiredViewAsType(source, R.id.tv_immediate_payment, "field 'tvImmediatePayment'", TextView.class);
    target.tvPickUpGoods = Utils.findRequiredViewAsType(source, R.id.tv_pick_up_goods, "field 'tvPickUpGoods'", TextView.class);
    target.tvSubmitPickUpGoods = Utils.findRequiredViewAsType(source, R.id.tv_submit_pick_up_goods, "field 'tvSubmitPickUpGoods'", TextView.class);
    target.tvReturnGoods = Utils.findRequiredViewAsType(source, R.id.tv_return_goods, "field 'tvReturnGoods'", TextView.class);
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvTurnOn = Utils.findRequiredViewAsType(source, R.id.tv_turn_on, "field 'tvTurnOn'", TextView.class);
    target.ivPayImage = Utils.findRequiredViewAsType(source, R.id.iv_pay_image, "field 'ivPayImage'", ImageView.class);
    target.tvPayImage = Utils.findRequiredViewAsType(source, R.id.tv_pay_image, "field 'tvPayImage'", TextView.class);
    target.llAddAddress = Utils.findRequiredViewAsType(source, R.id.ll_add_address, "field 'llAddAddress'", LinearLayout.class);
    // The view is first taken as a plain View so that the one object can be cast for its field,
    // kept for unbind and given the listener. The message names both the field and the method in
    // case the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_goods_details, "field 'llGoodsDetails' and method 'onClick'");
    target.llGoodsDetails = Utils.castView(view, R.id.ll_goods_details, "field 'llGoodsDetails'", LinearLayout.class);
    view7f09021a = view;
    // DebouncingOnClickListener ignores further clicks until the reset it posts to the main thread
    // has run. A fast double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the captured constructor parameter, not this.target, so the call does not
        // depend on the field that unbind clears.
        target.onClick(p0);
      }
    });
    target.llOrderPhone = Utils.findRequiredViewAsType(source, R.id.ll_order_phone, "field 'llOrderPhone'", LinearLayout.class);
    target.llPayImage = Utils.findRequiredViewAsType(source, R.id.ll_pay_image, "field 'llPayImage'", LinearLayout.class);
    target.llOrderImage = Utils.findRequiredViewAsType(source, R.id.ll_order_image, "field 'llOrderImage'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayBillOrderDetailsActivity target = this.target;
    // A second unbind throws here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields, so any repeat call stops at the check above.
    this.target = null;

    // Nulling each field drops the activity's references to its views. Any later use of them in
    // the activity then fails with a NullPointerException.
    target.ivGoodsImg = null;
    target.tvGoodsTitle = null;
    target.tvGoodsPrice = null;
    target.tvSpecifications = null;
    target.tvOrderPhone = null;
    target.tvOrderCall = null;
    target.llSelectAddress = null;
    target.tvAllPrice = null;
    target.rvData = null;
    target.tvCancelOrder = null;
    target.tvImmediatePayment = null;
    target.tvPickUpGoods = null;
    target.tvSubmitPickUpGoods = null;
    target.tvReturnGoods = null;
    target.llBottomBtn = null;
    target.tvOrderStatus = null;
    target.tvTurnOn = null;
    target.ivPayImage = null;
    target.tvPayImage = null;
    target.llAddAddress = null;
    target.llGoodsDetails = null;
    target.llOrderPhone = null;
    target.llPayImage = null;
    target.llOrderImage = null;
    target.refreshLayout = null;

    // Removes the forwarding listener, which holds the activity, so the view no longer reaches it.
    // The view reference itself is dropped next.
    view7f09021a.setOnClickListener(null);
    view7f09021a = null;
  }
}
