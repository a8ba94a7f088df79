/*
 * Connects TabCarFragment's view fields to the views found in its inflated layout, and sends
 * clicks on five of those views to the fragment's single onClick method. The constructor looks up
 * each view by id, failing with the quoted field description if a required view is missing or has
 * the wrong type. The five clickable views are also kept in this class's own fields so unbind can
 * detach their listeners. unbind clears everything, and a second call throws because target is
 * already null.
 */
package com.sellalio.fuwan.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;

public class TabCarFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private TabCarFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners later.
   */
  private View view7f090078;

  private View view7f090204;

  private View view7f0903b6;

  private View view7f0903ce;

  private View view7f0903e3;

  public TabCarFragment_ViewBinding(TabCarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the string names the field in
    // that error message.
    target.fragmentStatusBar = Utils.findRequiredView(source, R.id.fragment_status_bar, "field 'fragmentStatusBar'");
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast to the field's type,
    // stored, and then given a listener.
    view = Utils.findRequiredView(source, R.id.base_right_word, "field 'baseRightWord' and method 'onClick'");
    target.baseRightWord = Utils.castView(view, R.id.base_right_word, "field 'baseRightWord'", TextView.class);
    view7f090078 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession and passes the rest
    // to doClick. Every such listener here forwards to the same onClick, which chooses its action
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.baseRight = Utils.findRequiredViewAsType(source, R.id.base_right, "field 'baseRight'", LinearLayout.class);
    target.baseTitlebar = Utils.findRequiredViewAsType(source, R.id.base_titlebar, "field 'baseTitlebar'", RelativeLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.ivCarSelect = Utils.findRequiredViewAsType(source, R.id.iv_car_select, "field 'ivCarSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_all_goods, "field 'llAllGoods' and method 'onClick'");
    target.llAllGoods = Utils.castView(view, R.id.ll_all_goods, "field 'llAllGoods'", LinearLayout.class);
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onClick'");
    target.tvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    view7f0903b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_goods, "field 'tvDeleteGoods' and method 'onClick'");
    target.tvDeleteGoods = Utils.castView(view, R.id.tv_delete_goods, "field 'tvDeleteGoods'", TextView.class);
    view7f0903ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottomBtn = Utils.findRequiredViewAsType(source, R.id.rl_bottom_btn, "field 'rlBottomBtn'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_login, "field 'tvGoLogin' and method 'onClick'");
    target.tvGoLogin = Utils.castView(view, R.id.tv_go_login, "field 'tvGoLogin'", TextView.class);
    view7f0903e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGoLogin = Utils.findRequiredViewAsType(source, R.id.ll_go_login, "field 'llGoLogin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local before clearing it lets the null check catch a second unbind
    // call.
    TabCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the fragment holds no references to views from its old layout.
    target.fragmentStatusBar = null;
    target.baseTitle = null;
    target.baseRightWord = null;
    target.baseRight = null;
    target.baseTitlebar = null;
    target.rvData = null;
    target.ivCarSelect = null;
    target.llAllGoods = null;
    target.tvAllPrice = null;
    target.tvBuyNow = null;
    target.tvDeleteGoods = null;
    target.rlBottomBtn = null;
    target.llContent = null;
    target.tvGoLogin = null;
    target.llGoLogin = null;

    // Each listener is removed before its reference is dropped, so the detached views no longer
    // point back to the fragment through the listener.
    view7f090078.setOnClickListener(null);
    view7f090078 = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f0903b6.setOnClickListener(null);
    view7f0903b6 = null;
    view7f0903ce.setOnClickListener(null);
    view7f0903ce = null;
    view7f0903e3.setOnClickListener(null);
    view7f0903e3 = null;
  }
}
