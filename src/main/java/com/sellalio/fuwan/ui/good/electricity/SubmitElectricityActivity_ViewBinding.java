/*
 * Connects SubmitElectricityActivity's @BindView fields to views found in its layout, and unbind
 * reverses the connection. The one-argument constructor searches the window's decor view. The
 * two-argument constructor fills each field from the given root and fails if a view is missing or
 * has the wrong type. The two address rows also get click listeners that forward to the activity's
 * onClick, and those row views are kept so unbind can detach the listeners.
 */
package com.sellalio.fuwan.ui.good.electricity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;

public class SubmitElectricityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already cleared.
   */
  private SubmitElectricityActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View llAddAddressView;

  private View llSelectAddressView;

  public SubmitElectricityActivity_ViewBinding(SubmitElectricityActivity target) {
    // Searches the whole window, so the activity's content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitElectricityActivity_ViewBinding(final SubmitElectricityActivity target,
      View source) {
    this.target = target;

    // Reused for the two clickable rows, each of which is looked up once and then cast.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text names the field in that error.
    target.iconShopLogo = Utils.findRequiredViewAsType(source, R.id.icon_shop_logo, "field 'iconShopLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivGoodImg = Utils.findRequiredViewAsType(source, R.id.iv_good_img, "field 'ivGoodImg'", ImageView.class);
    target.carView = Utils.findRequiredViewAsType(source, R.id.car_view, "field 'carView'", CardView.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'tvGoodTitle'", TextView.class);
    target.tvSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_specifications, "field 'tvSpecifications'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tvSubtotal'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvSubmitOrder = Utils.findRequiredViewAsType(source, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    // Found untyped first so the same reference can serve as both the field and the listener's
    // owner.
    view = Utils.findRequiredView(source, R.id.ll_add_address, "field 'llAddAddress' and method 'onClick'");
    target.llAddAddress = Utils.castView(view, R.id.ll_add_address, "field 'llAddAddress'", LinearLayout.class);
    llAddAddressView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before handing the click to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_address, "field 'llSelectAddress' and method 'onClick'");
    target.llSelectAddress = Utils.castView(view, R.id.ll_select_address, "field 'llSelectAddress'", LinearLayout.class);
    llSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws IllegalStateException, because the first call nulls target. Nulling the
    // fields stops the activity from holding its views.
    SubmitElectricityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconShopLogo = null;
    target.tvShopName = null;
    target.ivGoodImg = null;
    target.carView = null;
    target.tvGoodTitle = null;
    target.tvSpecifications = null;
    target.tvGoodsNum = null;
    target.tvGoodsPrice = null;
    target.tvBuyNum = null;
    target.tvSubtotal = null;
    target.tvTotalPrice = null;
    target.tvSubmitOrder = null;
    target.llAddAddress = null;
    target.tvUserPhone = null;
    target.tvAddress = null;
    target.llSelectAddress = null;

    // Removing the listeners stops the views from holding anonymous listeners, each of which
    // references the activity.
    llAddAddressView.setOnClickListener(null);
    llAddAddressView = null;
    llSelectAddressView.setOnClickListener(null);
    llSelectAddressView = null;
  }
}
