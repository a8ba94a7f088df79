package com.sellalio.fuwan.view;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.LoginEntity;

/**
 * Same method set as ILoginAndRegisteredView; the SMS result arrives as msg.
 */
public interface INewLoginView extends IBaseView {
    void loginSuccess(LoginEntity loginEntity);

    void setSmsCode(String msg);

    void failSmsCode(String message);
}
