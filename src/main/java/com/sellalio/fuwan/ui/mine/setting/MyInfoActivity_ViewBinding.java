/*
 * Binds the five @BindView fields of MyInfoActivity to their views and clears them again on
 * unbind.
 */
package com.sellalio.fuwan.ui.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  /**
   * Without an explicit source view, the activity's decor view is searched, and it holds the whole
   * window's content.
   */
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type raises an
    // IllegalStateException that names the field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with "Bindings already cleared." instead of
    // passing silently.
    this.target = null;

    target.ivHead = null;
    target.etNickname = null;
    target.tvMobile = null;
    target.tvInviteCode = null;
    target.tvSave = null;
  }
}
