/*
 * Connects the banner dialog's annotated fields and its close handler to views in its inflated
 * layout, and later detaches them. The constructor finds each required view by id and assigns it
 * with the right type. Only the right title button gets a debouncing listener, which forwards to
 * onClick. unbind clears the fields and that listener, and it can succeed only once.
 */
package com.sellalio.fuwan.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;
import com.sellalio.fuwan.widget.banner.MZBannerView;

public class FullScreenBannerDialogFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private FullScreenBannerDialogFragment target;

  /**
   * Retained so unbind can detach the click listener from this view.
   */
  private View baseRightButtonView;

  public FullScreenBannerDialogFragment_ViewBinding(final FullScreenBannerDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.goodBanner = Utils.findRequiredViewAsType(source, R.id.good_banner, "field 'goodBanner'", MZBannerView.class);
    target.baseBack = Utils.findRequiredViewAsType(source, R.id.base_back, "field 'baseBack'", ImageView.class);
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", TextView.class);
    // The description names both the field and the click method, and it is used in the error
    // raised when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.base_right_button, "field 'baseRightButton' and method 'onClick'");
    target.baseRightButton = Utils.castView(view, R.id.base_right_button, "field 'baseRightButton'", ImageView.class);
    baseRightButtonView = view;
    // Closely repeated clicks are dropped before onClick, and with it dismiss, runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.baseRight = Utils.findRequiredViewAsType(source, R.id.base_right, "field 'baseRight'", LinearLayout.class);
    target.baseTitlebar = Utils.findRequiredViewAsType(source, R.id.base_titlebar, "field 'baseTitlebar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FullScreenBannerDialogFragment target = this.target;
    // Calling unbind twice throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodBanner = null;
    target.baseBack = null;
    target.baseTitle = null;
    target.baseRightButton = null;
    target.baseRight = null;
    target.baseTitlebar = null;

    // Detaching the listener keeps the button from calling onClick on an unbound fragment.
    baseRightButtonView.setOnClickListener(null);
    baseRightButtonView = null;
  }
}
