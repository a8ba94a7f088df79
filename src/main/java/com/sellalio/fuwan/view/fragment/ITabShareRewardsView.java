/*
 * Fragment contract with one callback that delivers a ShareRewardsEntity to the implementer.
 */
package com.sellalio.fuwan.view.fragment;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.fuwan.entity.ShareRewardsEntity;

public interface ITabShareRewardsView extends IBaseFragmentView {
    void shareRewardsSuccess(ShareRewardsEntity shareRewardsEntity);
}
