package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;

/**
 * 个人信息
 */
public interface IMyInfoView extends IBaseView {
    /**
     * The server has saved the profile; the stored user is already updated.
     */
    void editUserDataSuccess();
}
