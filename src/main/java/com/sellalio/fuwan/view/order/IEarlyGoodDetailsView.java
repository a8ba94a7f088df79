/*
 * Delivers goods details as a GoodDetailsEntity, plus two further callbacks, one of which carries
 * an int.
 */
package com.sellalio.fuwan.view.order;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.GoodDetailsEntity;

public interface IEarlyGoodDetailsView extends IBaseView {
    void setGoodDetails(GoodDetailsEntity data);

    void timecardshiyongSuccess();

    void timeCardSuccess(int tm);
}
