/*
 * Receives account safety details as a SafetyDetailEntity through one callback, on top of
 * IBaseView.
 */
package com.sellalio.fuwan.view.mine.accountsecurity;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.SafetyDetailEntity;

public interface IAccountSecurityView extends IBaseView {
    void safetyDetailSuccess(SafetyDetailEntity data);
}
