/*
 * Looks up every view field of ElectricityOrderDetailsActivity by id, wires the two clickable rows
 * to its onClick, and undoes all of it in unbind. The one-argument constructor searches the
 * activity's decor view. The two-argument constructor assigns each field and keeps the two clicked
 * views so unbind can detach their listeners. unbind clears target first, so it can run only once
 * and a second call throws.
 */
package com.sellalio.fuwan.ui.mine.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;
import com.sellalio.fuwan.widget.CountDownTextView;

public class ElectricityOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private ElectricityOrderDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this row.
   */
  private View llOrderFinishView;

  private View llGoodsDetailsView;

  public ElectricityOrderDetailsActivity_ViewBinding(ElectricityOrderDetailsActivity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ElectricityOrderDetailsActivity_ViewBinding(final ElectricityOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has the wrong type, so a layout missing any of these ids cannot bind.
    target.tvOrderFinish = Utils.findRequiredViewAsType(source, R.id.tv_order_finish, "field 'tvOrderFinish'", TextView.class);
    target.tvOrderFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_order_finish_time, "field 'tvOrderFinishTime'", TextView.class);
    // Looked up as a plain View first because it serves both the field and the onClick binding;
    // the cast to LinearLayout follows.
    view = Utils.findRequiredView(source, R.id.ll_order_finish, "field 'llOrderFinish' and method 'onClick'");
    target.llOrderFinish = Utils.castView(view, R.id.ll_order_finish, "field 'llOrderFinish'", LinearLayout.class);
    llOrderFinishView = view;
    // ButterKnife's debouncing listener forwards to the activity's onClick and ignores clicks that
    // arrive before it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The field is typed View, so the lookup needs no cast.
    target.tvOrderFinishLine = Utils.findRequiredView(source, R.id.tv_order_finish_line, "field 'tvOrderFinishLine'");
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_specifications, "field 'tvSpecifications'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    // Same pattern as ll_order_finish, although the activity's onClick takes no action for this
    // id.
    view = Utils.findRequiredView(source, R.id.ll_goods_details, "field 'llGoodsDetails' and method 'onClick'");
    target.llGoodsDetails = Utils.castView(view, R.id.ll_goods_details, "field 'llGoodsDetails'", LinearLayout.class);
    llGoodsDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvDelectOrder = Utils.findRequiredViewAsType(source, R.id.tv_delect_order, "field 'tvDelectOrder'", TextView.class);
    target.tvSubmitGoods = Utils.findRequiredViewAsType(source, R.id.tv_submit_goods, "field 'tvSubmitGoods'", TextView.class);
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    target.tvImmediatePayment = Utils.findRequiredViewAsType(source, R.id.tv_immediate_payment, "field 'tvImmediatePayment'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", CountDownTextView.class);
  }

  @Override
  public void unbind() {
    ElectricityOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes this method single use.
    this.target = null;

    target.tvOrderFinish = null;
    target.tvOrderFinishTime = null;
    target.llOrderFinish = null;
    target.tvOrderFinishLine = null;
    target.tvUserName = null;
    target.tvUserAddress = null;
    target.tvGoodsNum = null;
    target.tvOrderStatus = null;
    target.ivGoodsImg = null;
    target.tvGoodsTitle = null;
    target.tvSpecifications = null;
    target.tvGoodsPrice = null;
    target.llGoodsDetails = null;
    target.rvData = null;
    target.tvAllPrice = null;
    target.tvDelectOrder = null;
    target.tvSubmitGoods = null;
    target.llBottomBtn = null;
    target.tvCancelOrder = null;
    target.tvImmediatePayment = null;
    target.tvPayTime = null;

    // Listeners are cleared so the rows no longer call into the released activity.
    llOrderFinishView.setOnClickListener(null);
    llOrderFinishView = null;
    llGoodsDetailsView.setOnClickListener(null);
    llGoodsDetailsView = null;
  }
}
