/*
 * Three no-argument callbacks report send success, send failure and code-check success.
 */
package com.sellalio.fuwan.view.mine.accountsecurity;

import com.sellalio.common.base.IBaseView;

public interface IEmailAuthenticationView extends IBaseView {
    void sendEmileSuccess();

    void sendEmileFail();

    void checkemileCodeSuccess();
}
