/*
 * Three no-argument callbacks: one success outcome, plus a send success and failure pair.
 */
package com.sellalio.fuwan.view.mine.accountsecurity;

import com.sellalio.common.base.IBaseView;

public interface IUpdatePasswordView extends IBaseView {
    void changePasswdSuccess();

    void sendEmileSuccess();

    void sendEmileFail();
}
