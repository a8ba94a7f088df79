/*
 * Receives goods details as a GoodDetailsEntity, and purchaseSuccess gets the untyped
 * ResponseBean.
 */
package com.sellalio.fuwan.view.order;

import com.sellalio.common.base.IBaseView;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.fuwan.entity.GoodDetailsEntity;

public interface ISubmitOrderView extends IBaseView {

    void setGoodDetails(GoodDetailsEntity data);

    void purchaseSuccess(ResponseBean data);
}
