/*
 * Finds the seven views of InviteFriendsActivity by id under a root view and assigns them to the
 * activity's fields, then clears those fields again on unbind. The one-argument constructor uses
 * the window's decor view as that root. Each lookup throws an exception naming the field if the id
 * is missing or the view has the wrong type.
 */
package com.sellalio.fuwan.ui.sharerewards;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  private InviteFriendsActivity target;

  @UiThread
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    // Needs the content view to be set already, as initViews does before it calls
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.tvInviteFriends = Utils.findRequiredViewAsType(source, R.id.tv_invite_friends, "field 'tvInviteFriends'", TextView.class);
    target.tvAllReturns = Utils.findRequiredViewAsType(source, R.id.tv_all_returns, "field 'tvAllReturns'", TextView.class);
    target.tvReturnsPrice = Utils.findRequiredViewAsType(source, R.id.tv_returns_price, "field 'tvReturnsPrice'", TextView.class);
    target.tvReturnsDetailed = Utils.findRequiredViewAsType(source, R.id.tv_returns_detailed, "field 'tvReturnsDetailed'", TextView.class);
    target.tvMyInvite = Utils.findRequiredViewAsType(source, R.id.tv_my_invite, "field 'tvMyInvite'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // A second unbind throws, because the first one nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.tvInviteFriends = null;
    target.tvAllReturns = null;
    target.tvReturnsPrice = null;
    target.tvReturnsDetailed = null;
    target.tvMyInvite = null;
    target.tvOrderNum = null;
  }
}
