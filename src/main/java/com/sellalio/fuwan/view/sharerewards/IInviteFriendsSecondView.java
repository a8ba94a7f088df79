package com.sellalio.fuwan.view.sharerewards;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.InviteFriendsEntity;

/**
 * 好友的邀请: one page of the friends a referrer invited.
 */
public interface IInviteFriendsSecondView extends IBaseView {

    void inviteFriends(InviteFriendsEntity inviteFriendsEntity);
}
