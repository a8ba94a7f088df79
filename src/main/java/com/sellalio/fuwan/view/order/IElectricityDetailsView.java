/*
 * Receives goods details as a GoodDetailsEntity through setGoodDetails.
 */
package com.sellalio.fuwan.view.order;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.GoodDetailsEntity;

public interface IElectricityDetailsView extends IBaseView {
    void setGoodDetails(GoodDetailsEntity data);
}
