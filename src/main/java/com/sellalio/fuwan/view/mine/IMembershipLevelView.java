/*
 * Membership level screen contract; bindLevelView receives the loaded MembershipLevelEntity to
 * display.
 */
package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.MembershipLevelEntity;

public interface IMembershipLevelView extends IBaseView {
    void bindLevelView(MembershipLevelEntity entity);
}
