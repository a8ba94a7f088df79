/*
 * Binds session goods to child rows, showing the name, thumbnail and a status tag styled from the
 * item's type code. Only type 1 gets the red filled tag with white text. Type 0, type 3 and every
 * other code share the grey tag and differ only in their label.
 */
package com.sellalio.fuwan.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.HomeGoodsEntity;

public class HomeGoodsSessionChildAdapter extends BaseQuickAdapter<HomeGoodsEntity.GoodslistDTO, BaseViewHolder> {

    public HomeGoodsSessionChildAdapter() {
        super(R.layout.item_home_goods_session_child);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeGoodsEntity.GoodslistDTO goodslistDTO) {
        // An exception partway through binding is only printed, so the row keeps whatever was
        // bound to it before that point.
        try {
            // String.valueOf shows a null goodsname as the text "null" instead of throwing.
            holder.setText(R.id.good_name, String.valueOf(goodslistDTO.goodsname));
            HImageLoader.loadImage(mContext, goodslistDTO.mainThumb, holder.getView(R.id.iv_goods_img));
            // Any type other than 0, 1 or 3, including 2, falls through to the ended label.
            if (goodslistDTO.type == 0) {//未开始
                holder.setBackgroundRes(R.id.tv_status, R.drawable.bg_e4e7f2_3);
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_434343));
                holder.setText(R.id.tv_status, "未开场");
            } else if (goodslistDTO.type == 1) {//进行中
                holder.setBackgroundRes(R.id.tv_status, R.drawable.bg_9d0d0d_15);
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_FFFFFF));
                holder.setText(R.id.tv_status, "抢拍中");
            } else if (goodslistDTO.type == 3) {//待开始
                holder.setBackgroundRes(R.id.tv_status, R.drawable.bg_e4e7f2_3);
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_434343));
                holder.setText(R.id.tv_status, "待开场");
            } else {//已结束
                holder.setBackgroundRes(R.id.tv_status, R.drawable.bg_e4e7f2_3);
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_434343));
                holder.setText(R.id.tv_status, "已结束");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
