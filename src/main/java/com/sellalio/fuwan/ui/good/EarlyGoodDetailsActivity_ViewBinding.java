/*
 * Binds the views of EarlyGoodDetailsActivity's layout to its fields and sends clicks on the back
 * icon and the buy-now button to the activity's onClick. The constructor looks up each view by id
 * in the source tree, failing if a required view is missing or has the wrong type. It keeps the
 * two clickable views so that unbind can detach their listeners. unbind clears every field the
 * constructor set and drops the target, so a second call throws IllegalStateException.
 */
package com.sellalio.fuwan.ui.good;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;
import com.sellalio.fuwan.widget.banner.MZBannerView;

public class EarlyGoodDetailsActivity_ViewBinding implements Unbinder {
  private EarlyGoodDetailsActivity target;
  private View viewIvBack;
  private View viewTvBuyNow;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * layout.
   */
  public EarlyGoodDetailsActivity_ViewBinding(EarlyGoodDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the view tree searched for each id; target receives the views that are found.
   */
  public EarlyGoodDetailsActivity_ViewBinding(final EarlyGoodDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the view is absent or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can remove this listener later.
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields are bound without listeners, and each lookup fails if its id is missing
    // from the layout.
    target.ivRightButton = Utils.findRequiredViewAsType(source, R.id.iv_right_button, "field 'ivRightButton'", ImageView.class);
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.goodBanner = Utils.findRequiredViewAsType(source, R.id.good_banner, "field 'goodBanner'", MZBannerView.class);
    target.viewIndicatorRes = Utils.findRequiredViewAsType(source, R.id.view_indicator_res, "field 'viewIndicatorRes'", View.class);
    target.rlIndicatorRes = Utils.findRequiredViewAsType(source, R.id.rl_indicator_res, "field 'rlIndicatorRes'", RelativeLayout.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_sub_title, "field 'tvGoodsSubTitle'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'tvGoodsStatus'", TextView.class);
    target.tvMyBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'tvMyBalance'", TextView.class);
    target.tvGoodSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_good_specifications, "field 'tvGoodSpecifications'", TextView.class);
    target.rlBottomBtn = Utils.findRequiredViewAsType(source, R.id.rl_bottom_btn, "field 'rlBottomBtn'", RelativeLayout.class);
    target.rvGoodsDetailsImg = Utils.findRequiredViewAsType(source, R.id.rv_goods_details_img, "field 'rvGoodsDetailsImg'", RecyclerView.class);
    target.llGoodsDetails = Utils.findRequiredViewAsType(source, R.id.ll_goods_details, "field 'llGoodsDetails'", LinearLayout.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The buy-now button follows the same pattern as the back icon: it is bound, remembered and
    // wired to onClick.
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onClick'");
    target.tvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    viewTvBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGoodsDetailsWeb = Utils.findRequiredViewAsType(source, R.id.ll_goods_details_web, "field 'llGoodsDetailsWeb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind fail at once
    // instead of clearing the fields again.
    EarlyGoodDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.ivBack = null;
    target.ivRightButton = null;
    target.rlTitlebar = null;
    target.goodBanner = null;
    target.viewIndicatorRes = null;
    target.rlIndicatorRes = null;
    target.llBanner = null;
    target.tvGoodsTitle = null;
    target.tvGoodsSubTitle = null;
    target.tvGoodsNum = null;
    target.tvGoodsStatus = null;
    target.tvMyBalance = null;
    target.tvGoodSpecifications = null;
    target.rlBottomBtn = null;
    target.rvGoodsDetailsImg = null;
    target.llGoodsDetails = null;
    target.tvGoodsPrice = null;
    target.nestedScrollView = null;
    target.tvTitle = null;
    target.tvBuyNow = null;
    target.llGoodsDetailsWeb = null;

    // Listeners are removed from the stored views, which the cleared fields no longer reach, so
    // clicks after unbind no longer call the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvBuyNow.setOnClickListener(null);
    viewTvBuyNow = null;
  }
}
