/*
 * Registration fragment contract with SMS-code, login and agreement callbacks, plus mobile-binding
 * outcomes that, like the SMS-code results, carry only a message string.
 */
package com.sellalio.fuwan.view.fragment;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.fuwan.entity.AgreementDetailEntity;
import com.sellalio.fuwan.entity.LoginEntity;

public interface IRegisteredView extends IBaseFragmentView {
    void setSmsCode(String msg);
    void failSmsCode(String message);
    void loginSuccess(LoginEntity loginEntity);

    void agreementDetail(AgreementDetailEntity agreementDetailEntity);
    //绑定手机号
    void bindMobileSuccess(String message);
    void bindMobileFail(String message);
}
