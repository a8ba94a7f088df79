/*
 * Binds the fragment's list from its root view by id, failing at bind time if it is missing or of
 * the wrong type, and clears it on unbind.
 */
package com.sellalio.fuwan.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.fuwan.R;

public class ExamineBankCardBindingFragment_ViewBinding implements Unbinder {
  private ExamineBankCardBindingFragment target;

  public ExamineBankCardBindingFragment_ViewBinding(ExamineBankCardBindingFragment target,
      View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamineBankCardBindingFragment target = this.target;
    // target is nulled before the field is cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
  }
}
