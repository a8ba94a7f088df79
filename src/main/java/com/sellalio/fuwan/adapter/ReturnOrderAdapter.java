/*
 * Binds refund and return records into list rows for display only; no click handling is attached.
 * Each row shows the order number, a two-way status label, the goods thumbnail, title and price,
 * and a refund-amount line built with SpannableStringUtils.
 */
package com.sellalio.fuwan.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.common.net.NetUtils;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.RateorderEntity;
import com.sellalio.fuwan.utils.SpannableStringUtils;

public class ReturnOrderAdapter extends BaseQuickAdapter<RateorderEntity.DataDTO, BaseViewHolder> {
    public ReturnOrderAdapter() {
        super(R.layout.item_return_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, RateorderEntity.DataDTO item) {
        helper.setText(R.id.tv_order_num, String.format("订单编号：%s", item.orderNo));
        // rateStatus 1 审核中，其余为已完成
        if (item.rateStatus == 1) {
            // Both branches set the label, so a reused holder never keeps the previous row's
            // status.
            helper.setText(R.id.tv_order_status, "审核中");
        } else {
            helper.setText(R.id.tv_order_status, "已完成");
        }
        // The thumbnail path is relative and is joined to the base image prefix from NetUtils.
        HImageLoader.loadImage(mContext, NetUtils.getBaseImgUrlPre() + item.mainThumb, helper.getView(R.id.tv_goods_img));
        helper.setText(R.id.tv_goods_title, item.goodsName);
        helper.setText(R.id.tv_goods_price,
                SpannableStringUtils.getBuilder("￥")
                        .append(item.turnPrice)
                        .setProportion(1.6f)
                        .create());

        // The refund line uses rateSjdz, not turnPrice, passed through String.valueOf so it works
        // whatever numeric type the field has.
        helper.setText(R.id.tv_goods_total,
                SpannableStringUtils.getBuilder("退款金额：")
                        .append("￥")
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_434343))
                        .append(String.valueOf(item.rateSjdz))
                        .setProportion(1.6f)
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_434343))
                        .create());
    }
}
