/*
 * Declares a single no-argument callback, setPasswdSuccess, beyond IBaseView.
 */
package com.sellalio.fuwan.view.mine.accountsecurity;

import com.sellalio.common.base.IBaseView;

public interface INewPaySetPwdView extends IBaseView {
    void setPasswdSuccess();
}
