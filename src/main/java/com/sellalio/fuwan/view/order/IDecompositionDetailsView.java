/*
 * Receives goods details as a GoodDetailsEntity through the setGoodDetails callback.
 */
package com.sellalio.fuwan.view.order;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.GoodDetailsEntity;

public interface IDecompositionDetailsView extends IBaseView {
    void setGoodDetails(GoodDetailsEntity data);
}
