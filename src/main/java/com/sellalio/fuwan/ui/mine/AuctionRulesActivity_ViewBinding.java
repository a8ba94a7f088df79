/*
 * Binds the auction rules screen's list and refresh layout to the activity's fields, and clears
 * those fields again on unbind. Both views are required, so ButterKnife throws during binding when
 * either id is missing from the layout.
 */
package com.sellalio.fuwan.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellalio.fuwan.R;

public class AuctionRulesActivity_ViewBinding implements Unbinder {
  private AuctionRulesActivity target;

  public AuctionRulesActivity_ViewBinding(AuctionRulesActivity target) {
    // Looks the ids up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AuctionRulesActivity_ViewBinding(AuctionRulesActivity target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AuctionRulesActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.refreshLayout = null;
  }
}
