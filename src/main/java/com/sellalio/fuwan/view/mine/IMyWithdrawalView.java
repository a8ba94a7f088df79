/*
 * Withdrawal screen contract; its one callback, myBalanceSuccess, takes no arguments.
 */
package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;

public interface IMyWithdrawalView extends IBaseView {
    void myBalanceSuccess();
}
