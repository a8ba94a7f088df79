/*
 * Binds the withdrawal center's tab indicator and pager to the activity's fields, and clears them
 * again on unbind. Both views are required, so ButterKnife throws during binding when the layout
 * lacks either id.
 */
package com.sellalio.fuwan.ui.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;
import com.sellalio.fuwan.widget.magicIndicator.MagicIndicator;

public class CashWithdrawalCenterActivity_ViewBinding implements Unbinder {
  private CashWithdrawalCenterActivity target;

  public CashWithdrawalCenterActivity_ViewBinding(CashWithdrawalCenterActivity target) {
    // Looks the ids up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CashWithdrawalCenterActivity_ViewBinding(CashWithdrawalCenterActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.m_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CashWithdrawalCenterActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
