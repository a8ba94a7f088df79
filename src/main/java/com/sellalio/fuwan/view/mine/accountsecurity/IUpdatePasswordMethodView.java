/*
 * Receives a SafetyDetailEntity through one callback, with the same signature as in
 * IAccountSecurityView.
 */
package com.sellalio.fuwan.view.mine.accountsecurity;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.SafetyDetailEntity;

public interface IUpdatePasswordMethodView extends IBaseView {
    void safetyDetailSuccess(SafetyDetailEntity data);
}
