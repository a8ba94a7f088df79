/*
 * Looks up the two text views of AuthenticationCenterSuccessActivity and assigns them to its
 * fields, then clears those fields on unbind.
 */
package com.sellalio.fuwan.ui.mine.authentication;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;

public class AuthenticationCenterSuccessActivity_ViewBinding implements Unbinder {
  private AuthenticationCenterSuccessActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole window.
   */
  public AuthenticationCenterSuccessActivity_ViewBinding(AuthenticationCenterSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationCenterSuccessActivity_ViewBinding(AuthenticationCenterSuccessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout.
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenticationCenterSuccessActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardName = null;
    target.tvIdCard = null;
  }
}
