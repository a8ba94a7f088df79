/*
 * Binds MainActivity's three layout fields to views found by id under a root view, and nulls them
 * again in unbind. A missing view or a view of the wrong type makes the constructor throw. A
 * second unbind call throws IllegalStateException. No click listeners are set, so unbind only has
 * fields to clear.
 */
package com.sellalio.fuwan.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;
import com.sellalio.fuwan.widget.magicIndicator.MagicIndicator;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Searches from the decor view, so the content view must be set first.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.homeMainContent = Utils.findRequiredViewAsType(source, R.id.home_main_content, "field 'homeMainContent'", LinearLayout.class);
    target.mainTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mainTab'", MagicIndicator.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeMainContent = null;
    target.mainTab = null;
    target.container = null;
  }
}
