/*
 * Repeats the IPaymentMethodDialogView methods and adds onPaySuccess, which takes no arguments,
 * while rechargeSuccess still receives the payment entity.
 */
package com.sellalio.fuwan.view.dialog;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.fuwan.entity.ArousePaymentEntity;

public interface IRechargeMethodDialogView extends IBaseFragmentView{
    void bindUserInfoView();
    void sendQuerySuccess(ResponseBean responseBean);
    void rechargeSuccess(ArousePaymentEntity shopPayEntity);
    void onPaySuccess();
}
