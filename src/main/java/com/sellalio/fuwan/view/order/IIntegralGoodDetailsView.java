/*
 * Three callbacks: an IntegralDetailsEntity result, an int from cartCountSuccess, and a goods id
 * string from integralnumSuccess.
 */
package com.sellalio.fuwan.view.order;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.IntegralDetailsEntity;

public interface IIntegralGoodDetailsView extends IBaseView {
    void integralDetails(IntegralDetailsEntity data);

    void cartCountSuccess(int num);
    void integralnumSuccess(String goodId);

}
