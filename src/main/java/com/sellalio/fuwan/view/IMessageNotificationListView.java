/*
 * View contract with a single callback that delivers a MessageEntity to the implementing view.
 */
package com.sellalio.fuwan.view;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.MessageEntity;

/**
 * 消息通知列表
 */
public interface IMessageNotificationListView extends IBaseView {
    void messageSuccess(MessageEntity entity);
}
