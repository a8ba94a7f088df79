package com.sellalio.fuwan.view.sharerewards;

import com.sellalio.common.base.IBaseView;

/**
 * 管理奖: its presenter makes no request and no screen shows it.
 */
public interface IManagementBonusView extends IBaseView {
}
