/*
 * View contract with one callback that delivers a loaded notice detail entity to the implementer.
 */
package com.sellalio.fuwan.view;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.NoticeDetailEntity;

public interface IWebContentView extends IBaseView {
    void noticeDetailSuccess(NoticeDetailEntity noticeDetailEntity);
}
