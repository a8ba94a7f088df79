/*
 * Looks up the six views of NewCertificationNowActivity, including the face-recognition row and
 * its icon and label, and assigns them to the activity's fields; unbind clears them. The
 * one-argument constructor searches the window's decor view. After the first unbind the target is
 * null, so a second call throws.
 */
package com.sellalio.fuwan.ui.mine.authentication;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;

public class NewCertificationNowActivity_ViewBinding implements Unbinder {
  private NewCertificationNowActivity target;

  /**
   * Binds against the whole window, because the activity passes no root of its own.
   */
  public NewCertificationNowActivity_ViewBinding(NewCertificationNowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewCertificationNowActivity_ViewBinding(NewCertificationNowActivity target, View source) {
    this.target = target;

    target.etCardName = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'etCardName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    // The layout must contain each of these ids with the stated view type; otherwise binding
    // throws, naming the field.
    target.rlFaceRecognition = Utils.findRequiredViewAsType(source, R.id.rl_face_recognition, "field 'rlFaceRecognition'", RelativeLayout.class);
    target.ivFaceRecognition = Utils.findRequiredViewAsType(source, R.id.iv_face_recognition, "field 'ivFaceRecognition'", ImageView.class);
    target.tvFaceRecognition = Utils.findRequiredViewAsType(source, R.id.tv_face_recognition, "field 'tvFaceRecognition'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    NewCertificationNowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views once the activity no longer needs them.
    target.etCardName = null;
    target.etIdCard = null;
    target.rlFaceRecognition = null;
    target.ivFaceRecognition = null;
    target.tvFaceRecognition = null;
    target.tvSubmit = null;
  }
}
