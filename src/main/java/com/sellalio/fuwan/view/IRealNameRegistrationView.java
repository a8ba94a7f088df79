/*
 * Unlike the other SMS-code views here, both SMS-code callbacks take no message string, so the
 * implementer cannot show text from the call.
 */
package com.sellalio.fuwan.view;

import com.sellalio.common.base.IBaseView;

public interface IRealNameRegistrationView extends IBaseView {
    void setSmsCode();

    void failSmsCode();
}
