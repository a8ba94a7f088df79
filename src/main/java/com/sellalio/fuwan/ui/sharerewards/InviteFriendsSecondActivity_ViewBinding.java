/*
 * Finds the RecyclerView, SmartRefreshLayout and EditText of InviteFriendsSecondActivity by id
 * under a root view, by default the window's decor view, and assigns them to its fields; unbind
 * sets them back to null. A missing id or a view of the wrong type makes the lookup throw with the
 * field's name.
 */
package com.sellalio.fuwan.ui.sharerewards;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellalio.fuwan.R;

public class InviteFriendsSecondActivity_ViewBinding implements Unbinder {
  private InviteFriendsSecondActivity target;

  @UiThread
  public InviteFriendsSecondActivity_ViewBinding(InviteFriendsSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsSecondActivity_ViewBinding(InviteFriendsSecondActivity target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsSecondActivity target = this.target;
    // A second unbind throws, since the first one cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.refreshLayout = null;
    target.etKeyword = null;
  }
}
