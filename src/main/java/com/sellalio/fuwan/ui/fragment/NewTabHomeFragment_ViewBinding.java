/*
 * Looks up the nine views of NewTabHomeFragment in its root view, casts them and stores them in
 * the fragment's fields. A missing view or wrong type throws during construction. The rewards
 * message icon also gets ButterKnife's debouncing click listener, which forwards to the fragment's
 * onClick; the fragment applies its own fast-click check on top of that. unbind reverses all of
 * this: it nulls every field, detaches that listener and refuses a second call.
 */
package com.sellalio.fuwan.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.widget.banner.MZBannerView;

public class NewTabHomeFragment_ViewBinding implements Unbinder {
  private NewTabHomeFragment target;

  /**
   * Keeps the rewards icon so unbind can remove its click listener after the fragment fields are
   * cleared.
   */
  private View view7f0901c9;
  public NewTabHomeFragment_ViewBinding(final NewTabHomeFragment target, View source) {
    this.target = target;

    View view;
    target.fragmentStatusBar = Utils.findRequiredView(source, R.id.fragment_status_bar, "field 'fragmentStatusBar'");
    view = Utils.findRequiredView(source, R.id.iv_rewards_message, "field 'ivRewardsMessage' and method 'onClick'");
    target.ivRewardsMessage = Utils.castView(view, R.id.iv_rewards_message, "field 'ivRewardsMessage'", ImageView.class);
    view7f0901c9 = view;
    // The only bound click handler; every tap on the icon reaches onClick, which checks login
    // before routing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vfSearch = Utils.findRequiredViewAsType(source, R.id.vf_search, "field 'vfSearch'", ViewFlipper.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", MZBannerView.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.rvUtilList = Utils.findRequiredViewAsType(source, R.id.rv_util_list, "field 'rvUtilList'", RecyclerView.class);
    target.rvHomeList = Utils.findRequiredViewAsType(source, R.id.rv_home_list, "field 'rvHomeList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewTabHomeFragment target = this.target;
    // Target is nulled on the first call, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentStatusBar = null;
    target.ivRewardsMessage = null;
    target.vfSearch = null;
    target.homeBanner = null;
    target.llBanner = null;
    target.rvUtilList = null;
    target.rvHomeList = null;
    target.refreshLayout = null;
    target.llContent = null;

    // Detaches the listener so the icon no longer calls back into a fragment whose fields are now
    // null.
    view7f0901c9.setOnClickListener(null);
    view7f0901c9 = null;
  }
}
