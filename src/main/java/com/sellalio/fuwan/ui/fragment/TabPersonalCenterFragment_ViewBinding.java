/*
 * Connects the personal-center fragment to its inflated layout with ButterKnife: the constructor
 * looks up twenty-six views by resource id in a given root view and stores them in the fragment's
 * fields. Ten of those views also get a click listener that forwards to the fragment's onClick.
 * The binder keeps its own reference to each clickable view so that unbind can remove the
 * listeners. Call the constructor once, after the layout is inflated, and call unbind once, when
 * the fragment's view is torn down.
 */
package com.sellalio.fuwan.ui.fragment;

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
import com.sellalio.fuwan.widget.CircleImageView;

/**
 * One instance serves one fragment view. After unbind has cleared target, the object cannot be
 * reused.
 */
public class TabPersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared, and a second unbind call then throws.
   */
  private TabPersonalCenterFragment target;

  /**
   * This field and the nine like it hold only the views that got a listener. unbind detaches the
   * listeners through these fields, because the fragment's own fields are nulled before that step.
   */
  private View tvCopyCodeView;

  private View llGoLoginView;

  private View llVoltNumView;

  private View llMyWalletView;

  private View llMyBuyOrderView;

  private View llMySellOrderView;

  private View ivMyInvitationView;

  private View ivMyMessageView;

  private View ivMySettingView;

  private View llIntegralView;

  /**
   * A view is either bound to a field alone or bound and wired to a click. Either way, a missing
   * id or a wrong view type throws and stops the binding.
   */
  public TabPersonalCenterFragment_ViewBinding(TabPersonalCenterFragment target, View source) {
    this.target = target;

    // This local is reused for each clickable view. It holds the untyped view long enough to cast
    // it, store it, and attach a listener to it.
    View view;
    // findRequiredView throws if the id is absent from source. The quoted text only names the
    // field in that error message.
    target.fragmentStatusBar = Utils.findRequiredView(source, R.id.fragment_status_bar, "field 'fragmentStatusBar'");
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    // The message names both the field and the onClick method, so a missing view is reported
    // against both bindings.
    view = Utils.findRequiredView(source, R.id.tv_copy_code, "field 'tvCopyCode' and method 'onClick'");
    // castView checks the view is a TextView and throws otherwise. A layout change to another
    // widget type fails here, not later in the fragment.
    target.tvCopyCode = Utils.castView(view, R.id.tv_copy_code, "field 'tvCopyCode'", TextView.class);
    tvCopyCodeView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled on the main thread. A fast double tap on copy-code therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on, so one onClick method can serve all ten clickable views.
        // This is the only action taken on a click.
        target.onClick(v);
      }
    });
    target.llInviteNumber = Utils.findRequiredViewAsType(source, R.id.ll_invite_number, "field 'llInviteNumber'", LinearLayout.class);
    target.tvRegistrationTime = Utils.findRequiredViewAsType(source, R.id.tv_registration_time, "field 'tvRegistrationTime'", TextView.class);
    // llGoLogin is typed as a RelativeLayout despite its prefix. The cast follows the layout's
    // real widget type.
    view = Utils.findRequiredView(source, R.id.ll_go_login, "field 'llGoLogin' and method 'onClick'");
    target.llGoLogin = Utils.castView(view, R.id.ll_go_login, "field 'llGoLogin'", RelativeLayout.class);
    llGoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVoltNum = Utils.findRequiredViewAsType(source, R.id.tv_volt_num, "field 'tvVoltNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_volt_num, "field 'llVoltNum' and method 'onClick'");
    target.llVoltNum = Utils.castView(view, R.id.ll_volt_num, "field 'llVoltNum'", LinearLayout.class);
    llVoltNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_wallet, "field 'llMyWallet' and method 'onClick'");
    target.llMyWallet = Utils.castView(view, R.id.ll_my_wallet, "field 'llMyWallet'", LinearLayout.class);
    llMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_buy_order, "field 'llMyBuyOrder' and method 'onClick'");
    target.llMyBuyOrder = Utils.castView(view, R.id.ll_my_buy_order, "field 'llMyBuyOrder'", LinearLayout.class);
    llMyBuyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The divider and the list below it are bound without listeners. Only the order row above them
    // reacts to taps.
    target.ivMyDividingLine = Utils.findRequiredViewAsType(source, R.id.iv_my_dividing_line, "field 'ivMyDividingLine'", ImageView.class);
    target.rvMyOrder = Utils.findRequiredViewAsType(source, R.id.rv_my_order, "field 'rvMyOrder'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_sell_order, "field 'llMySellOrder' and method 'onClick'");
    target.llMySellOrder = Utils.castView(view, R.id.ll_my_sell_order, "field 'llMySellOrder'", LinearLayout.class);
    llMySellOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSellDividingLine = Utils.findRequiredViewAsType(source, R.id.iv_sell_dividing_line, "field 'ivSellDividingLine'", ImageView.class);
    target.rvMySalesList = Utils.findRequiredViewAsType(source, R.id.rv_my_sales_list, "field 'rvMySalesList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_my_invitation, "field 'ivMyInvitation' and method 'onClick'");
    target.ivMyInvitation = Utils.castView(view, R.id.iv_my_invitation, "field 'ivMyInvitation'", ImageView.class);
    ivMyInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvFunctionMenu = Utils.findRequiredViewAsType(source, R.id.rv_function_menu, "field 'rvFunctionMenu'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    // This view is bound as a plain View with no cast, so any widget type under this id is
    // accepted.
    target.fragmentStatusBarTop = Utils.findRequiredView(source, R.id.fragment_status_bar_top, "field 'fragmentStatusBarTop'");
    view = Utils.findRequiredView(source, R.id.iv_my_message, "field 'ivMyMessage' and method 'onClick'");
    target.ivMyMessage = Utils.castView(view, R.id.iv_my_message, "field 'ivMyMessage'", ImageView.class);
    ivMyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_setting, "field 'ivMySetting' and method 'onClick'");
    target.ivMySetting = Utils.castView(view, R.id.iv_my_setting, "field 'ivMySetting'", ImageView.class);
    ivMySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view under rl_base_top must be a RelativeLayout, or the cast throws.
    target.rlBaseTop = Utils.findRequiredViewAsType(source, R.id.rl_base_top, "field 'rlBaseTop'", RelativeLayout.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    // llIntegral is the last clickable view. It gets the same debounced forwarding as the other
    // nine.
    view = Utils.findRequiredView(source, R.id.ll_integral, "field 'llIntegral' and method 'onClick'");
    target.llIntegral = Utils.castView(view, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    llIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TabPersonalCenterFragment target = this.target;
    // This guard turns a second unbind into an immediate error, so a double teardown does not pass
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a call that re-enters during teardown also hits
    // the guard above.
    this.target = null;

    // Nulling every bound field stops the fragment from holding views after its layout is
    // discarded. Code that reads these fields after unbind gets null.
    target.fragmentStatusBar = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvInviteCode = null;
    target.tvCopyCode = null;
    target.llInviteNumber = null;
    target.tvRegistrationTime = null;
    target.llGoLogin = null;
    target.tvVoltNum = null;
    target.llVoltNum = null;
    target.llMyWallet = null;
    target.llMyBuyOrder = null;
    target.ivMyDividingLine = null;
    target.rvMyOrder = null;
    target.llMySellOrder = null;
    target.ivSellDividingLine = null;
    target.rvMySalesList = null;
    target.ivMyInvitation = null;
    target.rvFunctionMenu = null;
    target.nestedScrollView = null;
    target.fragmentStatusBarTop = null;
    target.ivMyMessage = null;
    target.ivMySetting = null;
    target.rlBaseTop = null;
    target.tvIntegral = null;
    target.llIntegral = null;

    // Each listener refers to the fragment through target, so a view that outlives the fragment
    // would keep it reachable. Setting the listener to null breaks that link before the field is
    // dropped.
    tvCopyCodeView.setOnClickListener(null);
    tvCopyCodeView = null;
    llGoLoginView.setOnClickListener(null);
    llGoLoginView = null;
    llVoltNumView.setOnClickListener(null);
    llVoltNumView = null;
    llMyWalletView.setOnClickListener(null);
    llMyWalletView = null;
    llMyBuyOrderView.setOnClickListener(null);
    llMyBuyOrderView = null;
    llMySellOrderView.setOnClickListener(null);
    llMySellOrderView = null;
    ivMyInvitationView.setOnClickListener(null);
    ivMyInvitationView = null;
    ivMyMessageView.setOnClickListener(null);
    ivMyMessageView = null;
    ivMySettingView.setOnClickListener(null);
    ivMySettingView = null;
    llIntegralView.setOnClickListener(null);
    llIntegralView = null;
  }
}
