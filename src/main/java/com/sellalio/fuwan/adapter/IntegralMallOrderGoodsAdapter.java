/*
 * Lists the goods of one points-mall order: image, item number, title, quantity, a
 * points-plus-cash price and a status label, with the divider hidden under the last row.
 */
package com.sellalio.fuwan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.common.net.NetUtils;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.IntegralOrderDetailEntity;
import com.sellalio.fuwan.utils.BigDecimalUtils;

public class IntegralMallOrderGoodsAdapter extends BaseQuickAdapter<IntegralOrderDetailEntity.GoodsDTO, BaseViewHolder> {

    public IntegralMallOrderGoodsAdapter() {
        super(R.layout.item_integral_mall_order_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, IntegralOrderDetailEntity.GoodsDTO item) {
        HImageLoader.loadImage(mContext, NetUtils.getBaseImgUrlPre() + item.mainThumb, holder.getView(R.id.iv_goods_img));
        holder.setText(R.id.tv_goods_num,String.format("商品编号：%s", item.number));
        holder.setText(R.id.tv_goods_title, item.title);
        holder.setText(R.id.tv_specifications, String.format("数量：%s件", item.total));
        // The points value goes through BigDecimalUtils.add before display, and the cash part is
        // shown as item.price unchanged.
        holder.setText(R.id.tv_goods_price, String.format("%s积分+%s元", BigDecimalUtils.add(item.integral, "0",0), item.price));
        // Status codes 0 to 3 map to pending payment, pending shipment, pending receipt and
        // completed. Any other value leaves whatever text the view already holds.
        if (item.status == 0) {
            holder.setText(R.id.tv_order_status, "待付款");
        } else if (item.status == 1) {
            holder.setText(R.id.tv_order_status, "待发货");
        }else if (item.status == 2) {
            holder.setText(R.id.tv_order_status, "待收货");
        }else if (item.status == 3) {
            holder.setText(R.id.tv_order_status, "已完成");
        }
        // setGone with false hides the view as GONE, so only the last row has no divider. With 3
        // items, position 2 hides it and positions 0 and 1 show it. Both branches set it because
        // views are recycled.
        if(holder.getLayoutPosition() == mData.size() - 1){
            holder.setGone(R.id.view_line, false);
        }else {
            holder.setGone(R.id.view_line, true);
        }
    }

}
