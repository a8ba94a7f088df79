/*
 * Dialog contract with only the argument-free bindUserInfoView callback that several payment
 * dialogs here also declare.
 */
package com.sellalio.fuwan.view.dialog;

import com.sellalio.common.base.IBaseFragmentView;

public interface ITurnOnDialogView extends IBaseFragmentView {
    void bindUserInfoView();
}
