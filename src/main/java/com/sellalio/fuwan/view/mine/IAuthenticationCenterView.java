package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.LoginEntity;

/**
 * 认证中心: the user's real-name and bank-card states.
 */
public interface IAuthenticationCenterView extends IBaseView {
    void userInfo(LoginEntity loginEntity);
}
