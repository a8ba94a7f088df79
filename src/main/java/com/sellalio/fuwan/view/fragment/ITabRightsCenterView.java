/*
 * Rights center fragment contract that shares the logged-out and logged-in callbacks of
 * ITabPersonalCenterView and adds a card list and two results reported as plain strings.
 */
package com.sellalio.fuwan.view.fragment;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.entity.RightsCenterCardEntity;

import java.util.List;

public interface ITabRightsCenterView extends IBaseFragmentView {
    void bindNoLoginView();
    void bindLoginView(LoginEntity loginEntity);

    void setQuanYiCard(List<RightsCenterCardEntity> cardEntities);

    /**
     * Identifies the card by an id string rather than by the card entity.
     */
    void employcardSuccess(String cardId);

    void signInPointsSuccess(String flag);
}
