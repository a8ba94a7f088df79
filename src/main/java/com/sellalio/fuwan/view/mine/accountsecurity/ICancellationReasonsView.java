/*
 * Declares one callback delivering a LoginEntity, on top of IBaseView's contract.
 */
package com.sellalio.fuwan.view.mine.accountsecurity;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.LoginEntity;

public interface ICancellationReasonsView extends IBaseView {
    void loginView(LoginEntity data);
}
