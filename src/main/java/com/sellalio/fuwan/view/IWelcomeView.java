/*
 * Welcome view contract: success hands over a list of guide-image entities, while failure carries
 * no data at all.
 */
package com.sellalio.fuwan.view;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.GuideImgEntity;

import java.util.List;

public interface IWelcomeView extends IBaseView {
    void getcontentimgSuccess(List<GuideImgEntity> dataEntityList);

    void getcontentimgFail();
}
