/*
 * Login view contract: one callback receives a LoginEntity, and a pair reports the outcome of an
 * SMS-code request as strings.
 */
package com.sellalio.fuwan.view;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.LoginEntity;

public interface ILoginAndRegisteredView extends IBaseView {
    void loginSuccess(LoginEntity loginEntity);

    void setSmsCode(String msg);

    void failSmsCode(String message);
}
