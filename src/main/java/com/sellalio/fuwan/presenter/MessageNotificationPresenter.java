/*
 * Holds the view and a new FuWanModel for a message notification screen; it makes no requests
 * itself.
 */
package com.sellalio.fuwan.presenter;

import com.sellalio.common.base.IBasePresenter;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.IMessageNotificationView;

public class MessageNotificationPresenter implements IBasePresenter {
    IMessageNotificationView mView;
    FuWanModel model;

    public MessageNotificationPresenter(IMessageNotificationView view) {
        this.mView = view;
        this.model = new FuWanModel();
    }
}
