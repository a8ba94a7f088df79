package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;

/**
 * 设置
 */
public interface ISettingView extends IBaseView {
    /**
     * The server has cancelled the account.
     */
    void logoutcancelSuccess();
}
