/*
 * Latest-notices screen contract with two callbacks: one delivers a notice list, the other a
 * single notice's detail.
 */
package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.NoticeDetailEntity;
import com.sellalio.fuwan.entity.NoticeListEntity;

public interface IActLatestView extends IBaseView {

    void noticeListSuccess(NoticeListEntity entity);

    void noticeDetailSuccess(NoticeDetailEntity entity);
}
