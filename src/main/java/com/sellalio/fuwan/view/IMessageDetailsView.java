/*
 * View contract with a single callback that delivers one loaded message detail entity to the
 * implementer.
 */
package com.sellalio.fuwan.view;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.MessageDetailEntity;

/**
 * 消息详情
 */
public interface IMessageDetailsView extends IBaseView {
    void getMessageSuccess(MessageDetailEntity messageDetailEntity);
}
