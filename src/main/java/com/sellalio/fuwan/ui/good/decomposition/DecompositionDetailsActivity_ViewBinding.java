/*
 * Connects DecompositionDetailsActivity's view fields to the views with matching ids, and sends
 * clicks on the buy and back views to its onClick. unbind undoes this. The constructor throws if a
 * required id is missing from the layout or if a view has the wrong type, so the layout and the
 * annotated fields must stay in step. The two clickable views are kept in fields so unbind can
 * remove their listeners, and unbind also nulls every view field on the activity.
 */
package com.sellalio.fuwan.ui.good.decomposition;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;
import com.sellalio.fuwan.widget.banner.MZBannerView;

public class DecompositionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; nulling it there makes a second unbind throw.
   */
  private DecompositionDetailsActivity target;

  /**
   * The buy view, kept so unbind can remove its click listener.
   */
  private View view7f0903b6;

  /**
   * The back view, kept so unbind can remove its click listener.
   */
  private View view7f090199;

  @UiThread
  public DecompositionDetailsActivity_ViewBinding(DecompositionDetailsActivity target) {
    // Uses the window's decor view as the root for lookups, so the activity's content must already
    // be set. initViews calls setAbContentView before ButterKnife.bind for this reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecompositionDetailsActivity_ViewBinding(final DecompositionDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvGoodSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_good_specifications, "field 'tvGoodSpecifications'", TextView.class);
    target.tvMyBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'tvMyBalance'", TextView.class);
    // The description names both the field and the click method, so the error for a missing view
    // points at both.
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onClick'");
    target.tvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    view7f0903b6 = view;
    // A debouncing listener ignores a second click that arrives before its reset runs on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottomBtn = Utils.findRequiredViewAsType(source, R.id.rl_bottom_btn, "field 'rlBottomBtn'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightButton = Utils.findRequiredViewAsType(source, R.id.iv_right_button, "field 'ivRightButton'", ImageView.class);
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.goodBanner = Utils.findRequiredViewAsType(source, R.id.good_banner, "field 'goodBanner'", MZBannerView.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    // Stored as a plain View, so no type cast is done here.
    target.viewIndicatorRes = Utils.findRequiredView(source, R.id.view_indicator_res, "field 'viewIndicatorRes'");
    target.rlIndicatorRes = Utils.findRequiredViewAsType(source, R.id.rl_indicator_res, "field 'rlIndicatorRes'", RelativeLayout.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'tvGoodsStatus'", TextView.class);
    target.tvGoodsSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_sub_title, "field 'tvGoodsSubTitle'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.llGoodsDetailsWeb = Utils.findRequiredViewAsType(source, R.id.ll_goods_details_web, "field 'llGoodsDetailsWeb'", LinearLayout.class);
    target.rvGoodsDetailsImg = Utils.findRequiredViewAsType(source, R.id.rv_goods_details_img, "field 'rvGoodsDetailsImg'", RecyclerView.class);
    target.llGoodsDetails = Utils.findRequiredViewAsType(source, R.id.ll_goods_details, "field 'llGoodsDetails'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecompositionDetailsActivity target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.tvGoodSpecifications = null;
    target.tvMyBalance = null;
    target.tvBuyNow = null;
    target.rlBottomBtn = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightButton = null;
    target.rlTitlebar = null;
    target.goodBanner = null;
    target.llBanner = null;
    target.viewIndicatorRes = null;
    target.rlIndicatorRes = null;
    target.tvGoodsTitle = null;
    target.tvGoodsPrice = null;
    target.tvGoodsStatus = null;
    target.tvGoodsSubTitle = null;
    target.tvGoodsNum = null;
    target.llGoodsDetailsWeb = null;
    target.rvGoodsDetailsImg = null;
    target.llGoodsDetails = null;
    target.nestedScrollView = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    view7f0903b6.setOnClickListener(null);
    view7f0903b6 = null;
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
  }
}
