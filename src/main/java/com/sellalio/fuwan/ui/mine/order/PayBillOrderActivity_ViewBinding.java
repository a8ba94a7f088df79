/*
 * Connects the pay-bill order screen's indicator and view-pager fields to views found under a
 * source view, and clears those fields on unbind. The one-argument constructor uses the window's
 * decor view as the source, so the content view must be set before binding.
 */
package com.sellalio.fuwan.ui.mine.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;
import com.sellalio.fuwan.widget.magicIndicator.MagicIndicator;

public class PayBillOrderActivity_ViewBinding implements Unbinder {
  private PayBillOrderActivity target;

  @UiThread
  public PayBillOrderActivity_ViewBinding(PayBillOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayBillOrderActivity_ViewBinding(PayBillOrderActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.m_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayBillOrderActivity target = this.target;
    // Unbind works only once: the target is dropped before its fields are cleared, and any later
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
