/*
 * Fragment login contract that merges SMS-code and login callbacks with agreement detail, an
 * argument-free scroll callback, and an Alipay path made of a string callback and an AuthResult
 * callback.
 */
package com.sellalio.fuwan.view.fragment;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.fuwan.entity.AgreementDetailEntity;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.utils.alipay.AuthResult;

public interface ILoginFragmentView extends IBaseFragmentView {
    void setSmsCode(String msg);
    void failSmsCode(String message);
    void loginSuccess(LoginEntity loginEntity);

    /**
     * Receives the raw ResponseBean rather than a typed entity, so the implementer must read the
     * fields it needs itself.
     */
    void toBindPhone(ResponseBean responseBean);

    void agreementDetail(AgreementDetailEntity agreementDetailEntity);
    void scrollBootom();

    void appAlipaySuccess(String data);
    void toAuthResult(AuthResult authResult);
}
