package com.sellalio.fuwan.view.sharerewards;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.ShareRewardsEntity;

/**
 * 专属海报: receives the share figures, whose tupian is the poster URL.
 */
public interface IExclusivePostersView extends IBaseView {

    void shareSuccess(ShareRewardsEntity entity);
}
