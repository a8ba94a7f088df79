/*
 * Dialog fragment contract that pairs a recharge callback, which receives both a message and an
 * ArousePaymentEntity, with a callback that receives a LoginEntity.
 */
package com.sellalio.fuwan.view.dialog;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.fuwan.entity.ArousePaymentEntity;
import com.sellalio.fuwan.entity.LoginEntity;

public interface IMyTicketPayMethodDialogView extends IBaseFragmentView {
    void rechargeSuccess(String message, ArousePaymentEntity shopPayEntity);
    void bindUserInfoView(LoginEntity loginEntity);
}
