/*
 * Declares the same two callbacks as the view-package ITabHomeFragmentView; because the simple
 * name is identical, imports must name the intended package.
 */
package com.sellalio.fuwan.view.fragment;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.fuwan.entity.HomeBannerEntity;
import com.sellalio.fuwan.entity.HomeGoodsEntity;

import java.util.List;

public interface ITabHomeFragmentView extends IBaseFragmentView {
    void setBannerData(HomeBannerEntity homeBannerEntity);

    void setHomeGoodsData(List<HomeGoodsEntity> homeGoodsEntities);
}
