/*
 * Renders the user's sale orders: order number, product image and name, a yen-prefixed sale price,
 * two copies of the summary line, and a status label mapped from numeric orderStatus codes. Only a
 * status 101 row swaps to the second bottom bar and registers its first button as a child click.
 * Taps on that button reach the adapter's child-click listener.
 */
package com.sellalio.fuwan.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.common.net.NetUtils;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.SellOrderListEntity;
import com.sellalio.fuwan.utils.SpannableStringUtils;

public class MySalesOrderAdapter extends BaseQuickAdapter<SellOrderListEntity.DataDTO, BaseViewHolder> {

    public MySalesOrderAdapter() {
        super(R.layout.item_my_sales_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellOrderListEntity.DataDTO item) {
        helper.setText(R.id.tv_order_num, String.format("订单编号：%s", item.orderNo));
        HImageLoader.loadImage(mContext, NetUtils.getBaseImgUrlPre() + item.mainThumb, helper.getView(R.id.tv_goods_img));
        helper.setText(R.id.tv_goods_title, item.goodsName);
        // turnPrice is appended after the currency sign and scaled by 1.6 through the
        // SpannableStringUtils builder.
        helper.setText(R.id.tv_goods_price, SpannableStringUtils.getBuilder("￥")
                .append(item.turnPrice)
                .setProportion(1.6f)
                .create());
        // Identical summary text is written to both summary views, so either one can be shown.
        helper.setText(R.id.tv_goods_total, SpannableStringUtils.getBuilder("共1件商品")
                .append("  出售价：")
                .append("￥")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_434343))
                .append(item.turnPrice)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_434343))
                .setProportion(1.6f)
                .create());
        helper.setText(R.id.tv_goods_total_2, SpannableStringUtils.getBuilder("共1件商品")
                .append("  出售价：")
                .append("￥")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_434343))
                .append(item.turnPrice)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_434343))
                .setProportion(1.6f)
                .create());
        // Default: the first bottom bar is visible and the second hidden. This is reset on every
        // bind because a recycled row may still carry the 101 layout.
        helper.setGone(R.id.ll_bottom_btn, true);
        helper.setGone(R.id.ll_bottom_btn_2, false);
        // Codes 5 and 17 show awaiting sale; 18, 20 and 21 show awaiting payment; 101 shows
        // awaiting release. Any other code, including 0, falls through to completed.
        if (item.orderStatus == 5 || item.orderStatus == 17) {
            helper.setText(R.id.tv_order_status, "待出售");
        } else if (item.orderStatus == 18 || item.orderStatus ==20 || item.orderStatus == 21) {
            helper.setText(R.id.tv_order_status, "待收款");
        } else if (item.orderStatus == 101) {
            helper.setText(R.id.tv_order_status, "待放货");
            helper.setGone(R.id.ll_bottom_btn, false);
            helper.setGone(R.id.ll_bottom_btn_2, true);
            // Only this branch registers tv_btn_01, so the adapter's OnItemChildClickListener
            // receives taps on it along with this row's position.
            helper.addOnClickListener(R.id.tv_btn_01);
        }else{
            helper.setText(R.id.tv_order_status, "已完成");
        }
    }
}
