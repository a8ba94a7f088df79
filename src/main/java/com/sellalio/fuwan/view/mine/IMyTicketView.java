/*
 * My-tickets contract; setMyTicket receives the whole list of MyTicketEntity items in one call.
 */
package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.MyTicketEntity;

import java.util.List;

public interface IMyTicketView extends IBaseView {
    void setMyTicket(List<MyTicketEntity> myTicket);
}
