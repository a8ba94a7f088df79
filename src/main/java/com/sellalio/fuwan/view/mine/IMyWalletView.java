/*
 * Wallet screen contract; bindLoginView receives the user's LoginEntity to show.
 */
package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.LoginEntity;

public interface IMyWalletView extends IBaseView {
    void bindLoginView(LoginEntity entity);
}
