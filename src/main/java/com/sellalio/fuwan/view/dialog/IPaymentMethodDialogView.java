/*
 * Dialog contract with an argument-free bindUserInfoView, a query result delivered as the raw
 * ResponseBean, and a recharge callback that receives an ArousePaymentEntity.
 */
package com.sellalio.fuwan.view.dialog;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.fuwan.entity.ArousePaymentEntity;

public interface IPaymentMethodDialogView extends IBaseFragmentView{
    void bindUserInfoView();
    void sendQuerySuccess(ResponseBean responseBean);
    void rechargeSuccess(ArousePaymentEntity shopPayEntity);
}
