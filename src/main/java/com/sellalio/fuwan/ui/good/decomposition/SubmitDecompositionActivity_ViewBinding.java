/*
 * Binds the twelve view fields of SubmitDecompositionActivity to their layout views by id and
 * clears them again on unbind. The one-argument constructor looks them up in the activity window's
 * decor view, so the content view must already be set. unbind must be called at most once.
 */
package com.sellalio.fuwan.ui.good.decomposition;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;

public class SubmitDecompositionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private SubmitDecompositionActivity target;

  @UiThread
  public SubmitDecompositionActivity_ViewBinding(SubmitDecompositionActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitDecompositionActivity_ViewBinding(SubmitDecompositionActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes ButterKnife throw
    // with the field named in the message.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitDecompositionActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity no longer holds its views.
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
  }
}
