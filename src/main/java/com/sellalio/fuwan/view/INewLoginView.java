package com.sellalio.fuwan.view;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.LoginEntity;

/**
 * Same method set as ILoginAndRegisteredView; the SMS result arrives as date.
 */
public interface INewLoginView extends IBaseView {
    void loginSuccess(LoginEntity loginEntity);

    void setSmsCode(String date);

    void failSmsCode(String message);
}
