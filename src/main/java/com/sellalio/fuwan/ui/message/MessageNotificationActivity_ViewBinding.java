/*
 * Binds MessageNotificationActivity's five fields to views by id under the given source, which by
 * default is the window's decor view. Clicks on both entry containers go to the activity's onClick
 * through debouncing listeners. The two clicked containers are also kept in fields, so that unbind
 * can detach their listeners after it nulls the activity's fields; a second unbind throws.
 */
package com.sellalio.fuwan.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;

public class MessageNotificationActivity_ViewBinding implements Unbinder {
  private MessageNotificationActivity target;

  /**
   * Kept only so that unbind can remove the listener set on the customer-service container.
   */
  private View view7f090215;

  /**
   * Kept only so that unbind can remove the listener on the notification container.
   */
  private View view7f090229;

  @UiThread
  public MessageNotificationActivity_ViewBinding(MessageNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageNotificationActivity_ViewBinding(final MessageNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivCustomerService = Utils.findRequiredViewAsType(source, R.id.iv_customer_service, "field 'ivCustomerService'", ImageView.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "field 'llCustomerService' and method 'onClick'");
    target.llCustomerService = Utils.castView(view, R.id.ll_customer_service, "field 'llCustomerService'", LinearLayout.class);
    view7f090215 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivMessageNotification = Utils.findRequiredViewAsType(source, R.id.iv_message_notification, "field 'ivMessageNotification'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_message_notification, "field 'llMessageNotification' and method 'onClick'");
    target.llMessageNotification = Utils.castView(view, R.id.ll_message_notification, "field 'llMessageNotification'", LinearLayout.class);
    view7f090229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCustomerService = null;
    target.llCustomerService = null;
    target.ivMessageNotification = null;
    target.llMessageNotification = null;
    target.tvTips = null;

    view7f090215.setOnClickListener(null);
    view7f090215 = null;
    view7f090229.setOnClickListener(null);
    view7f090229 = null;
  }
}
