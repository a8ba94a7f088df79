/*
 * Dialog fragment contract with two argument-free callbacks, one for an SMS send and one for
 * mobile binding.
 */
package com.sellalio.fuwan.view.dialog;

import com.sellalio.common.base.IBaseFragmentView;

public interface IBindMobilesDialogView extends IBaseFragmentView {
    void smsSendSubscribe();

    void bindMobilesSuccess();
}
