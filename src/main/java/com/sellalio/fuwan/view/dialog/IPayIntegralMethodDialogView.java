/*
 * Has the same shape as IPaymentMethodDialogView, except that its payment-entity callback is named
 * orderPaySuccess rather than rechargeSuccess.
 */
package com.sellalio.fuwan.view.dialog;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.fuwan.entity.ArousePaymentEntity;

public interface IPayIntegralMethodDialogView extends IBaseFragmentView{
    void bindUserInfoView();
    void sendQuerySuccess(ResponseBean responseBean);
    void orderPaySuccess(ArousePaymentEntity shopPayEntity);
}
