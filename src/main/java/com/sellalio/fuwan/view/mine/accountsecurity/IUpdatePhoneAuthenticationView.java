/*
 * One callback delivering a SafetyDetailEntity, matching the safetyDetailSuccess signature
 * declared by other views here.
 */
package com.sellalio.fuwan.view.mine.accountsecurity;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.SafetyDetailEntity;

public interface IUpdatePhoneAuthenticationView extends IBaseView {
    void safetyDetailSuccess(SafetyDetailEntity data);
}
