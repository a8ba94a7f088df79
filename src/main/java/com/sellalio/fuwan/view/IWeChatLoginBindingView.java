/*
 * Combines the agreement, SMS-code and login callbacks found in other views with success and
 * failure callbacks for binding a mobile number, each carrying only a message string. goLogin
 * takes no arguments, so it passes no login data.
 */
package com.sellalio.fuwan.view;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.AgreementDetailEntity;
import com.sellalio.fuwan.entity.LoginEntity;

public interface IWeChatLoginBindingView extends IBaseView {
    void agreementDetail(AgreementDetailEntity agreementDetailEntity);

    void setSmsCode(String msg);

    void failSmsCode(String message);

    void loginSuccess(LoginEntity loginEntity);

    void bindMobileSuccess(String message);

    void bindMobileFail(String message);

    void goLogin();
}
