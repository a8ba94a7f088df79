/*
 * Connects WebViewDialogFragment to its layout. The constructor finds each required view, assigns
 * it to the matching field of the target, and routes taps on the two buttons through
 * DebouncingOnClickListener to target.Click. unbind nulls every field, detaches both listeners and
 * throws if called a second time.
 */
package com.sellalio.fuwan.ui.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;

public class WebViewDialogFragment_ViewBinding implements Unbinder {
  private WebViewDialogFragment target;

  /**
   * Held separately so unbind can detach the listener after the target's field is nulled.
   */
  private View viewNegativeTextView;

  private View viewPositiveTextView;

  public WebViewDialogFragment_ViewBinding(final WebViewDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llWebview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'llWebview'", LinearLayout.class);
    // The description names the field and the Click method, and appears in the error if the layout
    // lacks this id.
    view = Utils.findRequiredView(source, R.id.negativeTextView, "field 'negativeTextView' and method 'Click'");
    target.negativeTextView = Utils.castView(view, R.id.negativeTextView, "field 'negativeTextView'", TextView.class);
    viewNegativeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.positiveTextView, "field 'positiveTextView' and method 'Click'");
    target.positiveTextView = Utils.castView(view, R.id.positiveTextView, "field 'positiveTextView'", TextView.class);
    viewPositiveTextView = view;
    // Both buttons share the one Click method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.commonContent = Utils.findRequiredViewAsType(source, R.id.common_content, "field 'commonContent'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewDialogFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llWebview = null;
    target.negativeTextView = null;
    target.positiveTextView = null;
    // Only the reference is dropped here; the WebView itself is torn down in the fragment's
    // onDestroy.
    target.commonContent = null;

    viewNegativeTextView.setOnClickListener(null);
    viewNegativeTextView = null;
    viewPositiveTextView.setOnClickListener(null);
    viewPositiveTextView = null;
  }
}
