/*
 * Three callbacks: a bare success signal, one delivering a SafetyDetailEntity, and
 * appAlipaySuccess delivering its result as a String.
 */
package com.sellalio.fuwan.view.mine.accountsecurity;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.SafetyDetailEntity;

public interface IThreePartiesAccountView extends IBaseView {
    void bindAccountSuccess();

    void safetyDetailSuccess(SafetyDetailEntity data);

    void appAlipaySuccess(String data);
}
