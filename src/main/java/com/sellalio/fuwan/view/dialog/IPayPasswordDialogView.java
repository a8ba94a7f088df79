/*
 * Dialog contract covering an SMS send, order payment and recharge; both success callbacks receive
 * an ArousePaymentEntity.
 */
package com.sellalio.fuwan.view.dialog;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.fuwan.entity.ArousePaymentEntity;

public interface IPayPasswordDialogView extends IBaseFragmentView{
    void smsSendSubscribe();//倒计时
    void smsSendFail();
    void orderPaySuccess(ArousePaymentEntity shopPayEntity);
    void rechargeSuccess(ArousePaymentEntity shopPayEntity);
    /**
     * The recharge failure path carries only a message string, unlike the success callbacks.
     */
    void rechargeSuccessFail(String message);
    void showorderPayDialog(String message);
}
