/*
 * Binds ElectricityDetailsActivity's views from a root view and clears them again. The constructor
 * looks up each required view by id, casts it, and stores it in the activity's field. The back and
 * buy views also get click listeners that forward to the activity's onClick. unbind nulls every
 * field, detaches both listeners, and may run only once.
 */
package com.sellalio.fuwan.ui.good.electricity;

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

/**
 * Created by ButterKnife.bind in the activity's initViews; the Unbinder it returns is the only way
 * to undo these assignments.
 */
public class ElectricityDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it also marks whether unbind has already run.
   */
  private ElectricityDetailsActivity target;

  /**
   * The clickable views are kept apart from the activity's fields so that unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View tvBuyNowView;

  private View ivBackView;

  /**
   * Binds against the whole window's decor view, so any view in the activity's content can be
   * found.
   */
  @UiThread
  public ElectricityDetailsActivity_ViewBinding(ElectricityDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws when its id is missing or has the wrong type, and the quoted text names the
   * field in that error.
   */
  @UiThread
  public ElectricityDetailsActivity_ViewBinding(final ElectricityDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvGoodSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_good_specifications, "field 'tvGoodSpecifications'", TextView.class);
    target.tvMyBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'tvMyBalance'", TextView.class);
    // The view is found once and then cast, so the same instance serves both as the field and as
    // the listener host.
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onClick'");
    target.tvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    tvBuyNowView = view;
    // The debouncing listener drops rapid repeat clicks before calling onClick, which also runs
    // its own ClickUtils fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottomBtn = Utils.findRequiredViewAsType(source, R.id.rl_bottom_btn, "field 'rlBottomBtn'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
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
    // No cast is needed here because the field is a plain View.
    target.viewIndicatorRes = Utils.findRequiredView(source, R.id.view_indicator_res, "field 'viewIndicatorRes'");
    target.rlIndicatorRes = Utils.findRequiredViewAsType(source, R.id.rl_indicator_res, "field 'rlIndicatorRes'", RelativeLayout.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'tvGoodsStatus'", TextView.class);
    target.tvGoodsSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_sub_title, "field 'tvGoodsSubTitle'", TextView.class);
    target.tvGoodsInventoryNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_inventory_num, "field 'tvGoodsInventoryNum'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.llGoodsDetailsWeb = Utils.findRequiredViewAsType(source, R.id.ll_goods_details_web, "field 'llGoodsDetailsWeb'", LinearLayout.class);
    target.rvGoodsDetailsImg = Utils.findRequiredViewAsType(source, R.id.rv_goods_details_img, "field 'rvGoodsDetailsImg'", RecyclerView.class);
    target.llGoodsDetails = Utils.findRequiredViewAsType(source, R.id.ll_goods_details, "field 'llGoodsDetails'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  /**
   * target is cleared before the fields, so a second call finds null and throws
   * IllegalStateException instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ElectricityDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvGoodsInventoryNum = null;
    target.tvGoodsNum = null;
    target.llGoodsDetailsWeb = null;
    target.rvGoodsDetailsImg = null;
    target.llGoodsDetails = null;
    target.nestedScrollView = null;

    // Removing the listeners drops their references to the activity along with the stored view
    // references.
    tvBuyNowView.setOnClickListener(null);
    tvBuyNowView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
