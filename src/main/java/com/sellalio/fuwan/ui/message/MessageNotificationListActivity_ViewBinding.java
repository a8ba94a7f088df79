/*
 * Connects MessageNotificationListActivity's list and refresh-layout fields to the views with
 * matching ids, searching the window's decor view when no source is given; a view that is missing
 * or of another type fails at bind time. unbind clears both fields and throws if called a second
 * time.
 */
package com.sellalio.fuwan.ui.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellalio.fuwan.R;

public class MessageNotificationListActivity_ViewBinding implements Unbinder {
  private MessageNotificationListActivity target;

  @UiThread
  public MessageNotificationListActivity_ViewBinding(MessageNotificationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageNotificationListActivity_ViewBinding(MessageNotificationListActivity target,
      View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNotificationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.refreshLayout = null;
  }
}
