/*
 * Cash withdrawal centre screen contract; it adds nothing beyond the IBaseView members.
 */
package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;

public interface IActCashWithdrawalCenterView extends IBaseView {
}
