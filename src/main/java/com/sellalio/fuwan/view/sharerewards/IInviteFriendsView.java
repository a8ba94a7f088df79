package com.sellalio.fuwan.view.sharerewards;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.InviteFriendsEntity;
import com.sellalio.fuwan.entity.ShareRewardsEntity;
import com.sellalio.fuwan.entity.ValidUserEntity;

/**
 * 我的邀请: the invited friends page by page, the order and person counts, and the returns.
 */
public interface IInviteFriendsView extends IBaseView {

    void inviteFriends(InviteFriendsEntity inviteFriendsEntity);

    void shareSuccess(ShareRewardsEntity entity);

    void validUserSuccess(ValidUserEntity entity);
}
