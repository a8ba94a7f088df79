/*
 * Declares the same three callbacks as ILoginAndRegisteredView: a LoginEntity on login, and string
 * results for success or failure of an SMS-code request.
 */
package com.sellalio.fuwan.view;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.LoginEntity;

public interface INewRegisteredView extends IBaseView {
    void loginSuccess(LoginEntity loginEntity);

    void setSmsCode(String msg);

    void failSmsCode(String message);
}
