/*
 * Auction-rules screen contract sharing the notice callbacks of IActLatestView: a notice list and
 * a single notice's detail.
 */
package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.NoticeDetailEntity;
import com.sellalio.fuwan.entity.NoticeListEntity;

public interface IAuctionRulesView extends IBaseView {

    void noticeListSuccess(NoticeListEntity entity);

    void noticeDetailSuccess(NoticeDetailEntity entity);
}
