/*
 * Binds each ticket entry to its name, remaining count, validity in days and yen price, and
 * registers the grab-now button as a child click.
 */
package com.sellalio.fuwan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.MyTicketEntity;

public class MyTicketAdapter extends BaseQuickAdapter<MyTicketEntity, BaseViewHolder> {

    public MyTicketAdapter() {
        super(R.layout.item_my_ticket);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyTicketEntity item) {
        holder.setText(R.id.tv_title, item.name);
        holder.setText(R.id.tv_num, String.format("剩余%s张", item.num));
        holder.setText(R.id.tv_day, String.format("%s天", item.days));
        holder.setText(R.id.tv_price, String.format("￥%s", item.price));
        // The tap goes to the adapter's OnItemChildClickListener with the row position; this
        // adapter handles nothing itself.
        holder.addOnClickListener(R.id.tv_snapped_immediately);
    }
}
