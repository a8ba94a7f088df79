/*
 * Connects GuideActivity's fields to its views and the enter button's click to onEnter, and undoes
 * both on unbind. The one-argument constructor searches from the window's decor view.
 */
package com.sellalio.fuwan.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View view_tv_guide_enter;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_guide_enter, "field 'tvGuideEnter' and method 'onEnter'");
    target.tvGuideEnter = Utils.castView(view, R.id.tv_guide_enter, "field 'tvGuideEnter'", TextView.class);
    view_tv_guide_enter = view;
    // The debouncing listener ignores a repeated click until the previous one has been handled,
    // and then calls onEnter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnter();
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // unbind may run only once; a second call throws IllegalStateException because target has
    // already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the click listener drops the references to the activity's views.
    target.vpGuide = null;
    target.tvGuideEnter = null;

    view_tv_guide_enter.setOnClickListener(null);
    view_tv_guide_enter = null;
  }
}
