/*
 * Declares one no-argument success callback in addition to IBaseView.
 */
package com.sellalio.fuwan.view.mine.accountsecurity;

import com.sellalio.common.base.IBaseView;

public interface IPayPwdAuthenticationView extends IBaseView {
    void checkPasswduccess();
}
