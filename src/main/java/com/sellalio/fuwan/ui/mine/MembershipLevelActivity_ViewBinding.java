/*
 * Looks up the membership level screen's views in a source view tree and stores them in the
 * activity's fields. It also gives the back icon and the message row click listeners, and both
 * forward to the activity's onClick. The constructor must run before unbind. unbind clears every
 * field, removes both listeners and can succeed only once for each binding.
 */
package com.sellalio.fuwan.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;

/**
 * 会员等级
 */
public class MembershipLevelActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind, so a null value means the bindings were already
   * released.
   */
  private MembershipLevelActivity target;

  /**
   * Kept apart from target's field so that unbind can still remove the listener after it has
   * nulled target.ivBack.
   */
  private View ivBackView;

  private View llMessageView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs or the required lookups fail.
   */
  public MembershipLevelActivity_ViewBinding(MembershipLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MembershipLevelActivity_ViewBinding(final MembershipLevelActivity target, View source) {
    this.target = target;

    // findRequiredView fails if the id is absent from the source tree, and its message names the
    // quoted field.
    target.fragmentStatusBar = Utils.findRequiredView(source, R.id.fragment_status_bar, "field 'fragmentStatusBar'");
    View view;
    // Looked up once as a plain View so the same object can be cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores later taps until it is re-enabled on the main thread, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this one onClick, so the activity must tell them apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType finds the view and casts it, and it fails when the view found is not
    // of the given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.baseTitlebar = Utils.findRequiredViewAsType(source, R.id.base_titlebar, "field 'baseTitlebar'", RelativeLayout.class);
    target.tvMembershipLevel = Utils.findRequiredViewAsType(source, R.id.tv_membership_level, "field 'tvMembershipLevel'", TextView.class);
    target.llMembershipLevel = Utils.findRequiredViewAsType(source, R.id.ll_membership_level, "field 'llMembershipLevel'", LinearLayout.class);
    target.tvMembershipLevelTips = Utils.findRequiredViewAsType(source, R.id.tv_membership_level_tips, "field 'tvMembershipLevelTips'", TextView.class);
    target.tvLevelLeft = Utils.findRequiredViewAsType(source, R.id.tv_level_left, "field 'tvLevelLeft'", TextView.class);
    target.pbLevel = Utils.findRequiredViewAsType(source, R.id.pb_level, "field 'pbLevel'", ProgressBar.class);
    target.tvLevelRight = Utils.findRequiredViewAsType(source, R.id.tv_level_right, "field 'tvLevelRight'", TextView.class);
    target.pbLevelValue = Utils.findRequiredViewAsType(source, R.id.pb_level_value, "field 'pbLevelValue'", TextView.class);
    target.rlClassSchedule = Utils.findRequiredViewAsType(source, R.id.rl_class_schedule, "field 'rlClassSchedule'", RelativeLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    // Follows the same find, cast, store and listen steps as the back icon.
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onClick'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLevelLeftValue = Utils.findRequiredViewAsType(source, R.id.tv_level_left_value, "field 'tvLevelLeftValue'", TextView.class);
    target.tvLevelRightValue = Utils.findRequiredViewAsType(source, R.id.tv_level_right_value, "field 'tvLevelRightValue'", TextView.class);
    target.rlLevelValue = Utils.findRequiredViewAsType(source, R.id.rl_level_value, "field 'rlLevelValue'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so that the field can be nulled at once while the target's fields
    // are still cleared through the copy.
    MembershipLevelActivity target = this.target;
    // A second call to unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentStatusBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivMessage = null;
    target.baseTitlebar = null;
    target.tvMembershipLevel = null;
    target.llMembershipLevel = null;
    target.tvMembershipLevelTips = null;
    target.tvLevelLeft = null;
    target.pbLevel = null;
    target.tvLevelRight = null;
    target.pbLevelValue = null;
    target.rlClassSchedule = null;
    target.rvData = null;
    target.llMessage = null;
    target.tvLevelLeftValue = null;
    target.tvLevelRightValue = null;
    target.rlLevelValue = null;

    // Removing the listeners stops the views from holding listeners that refer to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
  }
}
