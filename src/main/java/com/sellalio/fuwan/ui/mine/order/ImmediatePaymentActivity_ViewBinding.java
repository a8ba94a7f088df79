/*
 * Binds an ImmediatePaymentActivity to its layout. The constructor looks up each required view by
 * resource id and stores it in the activity's fields. For nine of those views it also attaches a
 * debouncing click listener that forwards to the activity's single onClick: the WeChat and Alipay
 * images, the three select texts, the three copy texts and the bank row. These nine views are also
 * kept in this object's own fields so that unbind can detach their listeners later. Build the
 * binding once, after the activity's layout is in place, and unbind it once; a second unbind
 * throws.
 */
package com.sellalio.fuwan.ui.mine.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;
import com.sellalio.fuwan.widget.CountDownTextView;

public class ImmediatePaymentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which also marks the binding as already
   * cleared.
   */
  private ImmediatePaymentActivity target;

  /**
   * Each of these number-named fields keeps one view that received a click listener, so unbind can
   * remove that listener; the names are used as they stand.
   */
  private View view2131296590;

  private View view2131296595;

  private View view2131296905;

  private View view2131296911;

  private View view2131296913;

  private View view2131296582;

  private View view2131296584;

  private View view2131296583;

  private View view2131296386;

  /**
   * Searches the activity window's decor view, so the activity's layout must already be inflated,
   * or the first required lookup throws.
   */
  public ImmediatePaymentActivity_ViewBinding(ImmediatePaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root searched for every id; target is final so the anonymous listeners below can
   * capture it.
   */
  public ImmediatePaymentActivity_ViewBinding(final ImmediatePaymentActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view between its lookup, cast and listener setup.
    View view;
    // Each required lookup throws if the id is absent under source or the view has the wrong type;
    // the quoted text names the field in that error. If one throws partway, the constructor
    // returns nothing and earlier fields stay assigned with no Unbinder to clear them.
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", CountDownTextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvDayPoint = Utils.findRequiredViewAsType(source, R.id.tv_day_point, "field 'tvDayPoint'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvHourPoint = Utils.findRequiredViewAsType(source, R.id.tv_hour_point, "field 'tvHourPoint'", TextView.class);
    target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'tvMinutes'", TextView.class);
    target.tvMinutesPoint = Utils.findRequiredViewAsType(source, R.id.tv_minutes_point, "field 'tvMinutesPoint'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.llCountDownTime = Utils.findRequiredViewAsType(source, R.id.ll_count_down_time, "field 'llCountDownTime'", LinearLayout.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.ivAddImage = Utils.findRequiredViewAsType(source, R.id.iv_add_image, "field 'ivAddImage'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    target.tvBankUsername = Utils.findRequiredViewAsType(source, R.id.tv_bank_username, "field 'tvBankUsername'", TextView.class);
    // Clickable views take two steps, an untyped lookup and then castView, so that the same
    // untyped view can be saved for listener removal and also cast for the activity field. The
    // message names both the field and the method, so a failure reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_we_chat, "field 'ivWeChat' and method 'onClick'");
    target.ivWeChat = Utils.castView(view, R.id.iv_we_chat, "field 'ivWeChat'", ImageView.class);
    view2131296590 = view;
    // DebouncingOnClickListener suppresses repeat clicks until it re-enables itself, which blocks
    // double taps on this view. All nine listeners call the same onClick, so the clicked view
    // passed in is the only thing that tells the taps apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_alipay, "field 'ivPayAlipay' and method 'onClick'");
    target.ivPayAlipay = Utils.castView(view, R.id.iv_pay_alipay, "field 'ivPayAlipay'", ImageView.class);
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_bank, "field 'tvSelectBank' and method 'onClick'");
    target.tvSelectBank = Utils.castView(view, R.id.tv_select_bank, "field 'tvSelectBank'", TextView.class);
    view2131296905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_wechat, "field 'tvSelectWechat' and method 'onClick'");
    target.tvSelectWechat = Utils.castView(view, R.id.tv_select_wechat, "field 'tvSelectWechat'", TextView.class);
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_alipay, "field 'tvSelectAlipay' and method 'onClick'");
    target.tvSelectAlipay = Utils.castView(view, R.id.tv_select_alipay, "field 'tvSelectAlipay'", TextView.class);
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound without a listener, so taps on tvImmediatePayment do not go through this binding.
    target.tvImmediatePayment = Utils.findRequiredViewAsType(source, R.id.tv_immediate_payment, "field 'tvImmediatePayment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_bank_card, "field 'tvCopyBankCard' and method 'onClick'");
    target.tvCopyBankCard = Utils.castView(view, R.id.tv_copy_bank_card, "field 'tvCopyBankCard'", TextView.class);
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_bank_name, "field 'tvCopyBankName' and method 'onClick'");
    target.tvCopyBankName = Utils.castView(view, R.id.tv_copy_bank_name, "field 'tvCopyBankName'", TextView.class);
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_username, "field 'tvCopyUsername' and method 'onClick'");
    target.tvCopyUsername = Utils.castView(view, R.id.tv_copy_username, "field 'tvCopyUsername'", TextView.class);
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onClick'");
    target.llBank = Utils.castView(view, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remaining four views are plain lookups with no listener, so unbind only nulls their
    // fields.
    target.llBankPay = Utils.findRequiredViewAsType(source, R.id.ll_bank_pay, "field 'llBankPay'", LinearLayout.class);
    target.llWechatPay = Utils.findRequiredViewAsType(source, R.id.ll_wechat_pay, "field 'llWechatPay'", LinearLayout.class);
    target.llAlipayPay = Utils.findRequiredViewAsType(source, R.id.ll_alipay_pay, "field 'llAlipayPay'", LinearLayout.class);
    target.ivUpdateImage = Utils.findRequiredViewAsType(source, R.id.iv_update_image, "field 'ivUpdateImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The binding copies target into a local and nulls the field before any clearing. Any later
    // call then sees null and throws instead of clearing twice.
    ImmediatePaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to its views. After unbind, code in the activity
    // that touches these fields gets a NullPointerException.
    target.tvPayTime = null;
    target.tvDay = null;
    target.tvDayPoint = null;
    target.tvHour = null;
    target.tvHourPoint = null;
    target.tvMinutes = null;
    target.tvMinutesPoint = null;
    target.tvSecond = null;
    target.llCountDownTime = null;
    target.tvOrderPrice = null;
    target.ivAddImage = null;
    target.tvBankName = null;
    target.tvBankCard = null;
    target.tvBankUsername = null;
    target.ivWeChat = null;
    target.ivPayAlipay = null;
    target.tvSelectBank = null;
    target.tvSelectWechat = null;
    target.tvSelectAlipay = null;
    target.tvImmediatePayment = null;
    target.tvCopyBankCard = null;
    target.tvCopyBankName = null;
    target.tvCopyUsername = null;
    target.llBank = null;
    target.llBankPay = null;
    target.llWechatPay = null;
    target.llAlipayPay = null;
    target.ivUpdateImage = null;

    // Each anonymous listener captured target, so removing it cuts the path from a view back to
    // the activity; the saved view reference is then released.
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}
