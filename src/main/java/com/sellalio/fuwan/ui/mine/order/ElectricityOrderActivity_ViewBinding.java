/*
 * Binds ElectricityOrderActivity's indicator and pager fields from the window's decor view or a
 * given root, and fails if either id is missing. unbind clears both fields once and throws on a
 * repeat call.
 */
package com.sellalio.fuwan.ui.mine.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;
import com.sellalio.fuwan.widget.magicIndicator.MagicIndicator;

public class ElectricityOrderActivity_ViewBinding implements Unbinder {
  private ElectricityOrderActivity target;

  public ElectricityOrderActivity_ViewBinding(ElectricityOrderActivity target) {
    // The content view must be set first, because both views are looked up under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ElectricityOrderActivity_ViewBinding(ElectricityOrderActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.m_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ElectricityOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
