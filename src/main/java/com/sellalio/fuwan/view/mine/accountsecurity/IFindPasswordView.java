/*
 * Four callbacks: setSmsCode and failSmsCode each carry a message string, and the other two carry
 * nothing.
 */
package com.sellalio.fuwan.view.mine.accountsecurity;

import com.sellalio.common.base.IBaseView;

public interface IFindPasswordView extends IBaseView {
    void bindMobilesSuccess();

    void setSmsCode(String msg);

    void failSmsCode(String msg);

    void verifyidCardSuccess();

}
