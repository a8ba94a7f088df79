/*
 * Home fragment contract whose signatures match both ITabHomeFragmentView interfaces: banner data
 * arrives as a single entity and goods as a list.
 */
package com.sellalio.fuwan.view.fragment;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.fuwan.entity.HomeBannerEntity;
import com.sellalio.fuwan.entity.HomeGoodsEntity;

import java.util.List;

public interface INewTabHomeFragmentView extends IBaseFragmentView {
    void setBannerData(HomeBannerEntity homeBannerEntity);

    void setHomeGoodsData(List<HomeGoodsEntity> homeGoodsEntities);
}
