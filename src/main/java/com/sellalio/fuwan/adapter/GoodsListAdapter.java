/*
 * Binds points-mall goods to rows with an image, item number, title, quantity and a price that
 * combines points and cash. The divider is hidden on the last row.
 */
package com.sellalio.fuwan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.common.net.NetUtils;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.IntegralGoodsListEntity;
import com.sellalio.fuwan.utils.BigDecimalUtils;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<IntegralGoodsListEntity, BaseViewHolder> {
    public GoodsListAdapter(List<IntegralGoodsListEntity> data) {
        super(R.layout.item_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IntegralGoodsListEntity entity) {
        HImageLoader.loadImage(mContext, NetUtils.getBaseImgUrlPre() + entity.mainThumb, holder.getView(R.id.iv_goods_img));
        holder.setText(R.id.tv_goods_num, String.format("商品编号：%s", entity.number));
        holder.setText(R.id.tv_goods_title, entity.title);
        holder.setText(R.id.tv_specifications, String.format("数量：%s件", entity.total));
        // The points figure is integral added to "0" through BigDecimalUtils with a last argument
        // of 0; marketPrice is inserted unchanged as the cash part.
        holder.setText(R.id.tv_goods_price, String.format("%s积分+%s元", BigDecimalUtils.add(entity.integral, "0", 0), entity.marketPrice));
        // This is the same last-row check as in the menu adapter: only position mData.size() - 1
        // drops its divider.
        if (holder.getLayoutPosition() == mData.size() - 1) {
            holder.setGone(R.id.view_line, false);
        } else {
            holder.setGone(R.id.view_line, true);
        }
    }
}
