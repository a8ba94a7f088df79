package com.sellalio.fuwan.view.mine.accountsecurity;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.LoginEntity;

/**
 * The single callback delivers a LoginEntity.
 */
public interface ICancellationAccountView extends IBaseView {
    void loginView(LoginEntity data);
}
