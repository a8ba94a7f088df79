/*
 * Invited friend details contract; shareDetail delivers one ShareDetailEntity describing that
 * single friend.
 */
package com.sellalio.fuwan.view.sharerewards;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.ShareDetailEntity;

/**
 * 好友详情: one invited friend.
 */
public interface IInviteFriendsDetailsView extends IBaseView {

    void shareDetail(ShareDetailEntity entity);
}
