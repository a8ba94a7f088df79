package com.sellalio.fuwan.view.sharerewards;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.InviteReturnsDetailedEntity;

/**
 * 收益明细: one page of the returns earned on friends' orders.
 */
public interface IInviteReturnsDetailedView extends IBaseView {

    void inviteFriends(InviteReturnsDetailedEntity entity);
}
