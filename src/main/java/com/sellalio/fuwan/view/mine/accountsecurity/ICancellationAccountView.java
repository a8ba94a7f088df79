package com.sellalio.fuwan.view.mine.accountsecurity;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.LoginEntity;

/**
 * The single callback delivers a LoginEntity. mLoginView is a method, not a field.
 */
public interface ICancellationAccountView extends IBaseView {
    void mLoginView(LoginEntity data);
}
