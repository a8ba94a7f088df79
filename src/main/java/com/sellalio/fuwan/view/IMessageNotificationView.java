package com.sellalio.fuwan.view;

import com.sellalio.common.base.IBaseView;

/**
 * 消息通知列表
 */
public interface IMessageNotificationView extends IBaseView {
}
