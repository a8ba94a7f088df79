/*
 * Receives goods details as a GoodDetailsEntity, and submintOrderIntegralSuccess gets the raw
 * ResponseBean rather than a typed entity.
 */
package com.sellalio.fuwan.view.order;

import com.sellalio.common.base.IBaseView;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.fuwan.entity.GoodDetailsEntity;

public interface ISubmitDecompositionView extends IBaseView {

    void setGoodDetails(GoodDetailsEntity data);
    void submintOrderIntegralSuccess(ResponseBean data);

}
