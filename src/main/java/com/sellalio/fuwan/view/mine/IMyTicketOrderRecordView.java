/*
 * Ticket order record contract; setBuyTickOrder delivers one BuyTickOrderEntity to show.
 */
package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.BuyTickOrderEntity;

public interface IMyTicketOrderRecordView extends IBaseView {
    void setBuyTickOrder(BuyTickOrderEntity entity);
}
