/*
 * Binds pick-up orders into list rows and maps orderStatus 2, 3 and 4 to a status label and action
 * buttons. Every bind hides all four buttons first; the status branch then shows some of them and
 * attaches click handlers. Handlers report the holder's layout position, read at tap time, to an
 * optional IPickUpOrderClickListener. The image, title, unit price and total are filled the same
 * way for every status.
 */
package com.sellalio.fuwan.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.common.net.NetUtils;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.BuyOrderListEntity;
import com.sellalio.fuwan.utils.SpannableStringUtils;

public class PickUpOrderAdapter extends BaseQuickAdapter<BuyOrderListEntity.DataDTO, BaseViewHolder> {

    /**
     * Callbacks receive a row position, not the entry, so the receiver has to look the item up in
     * the adapter's data.
     */
    public interface IPickUpOrderClickListener {
        void onSubmitGoods(int position);
        void onCancelOrder(int position);
        void onCheckLogistics(int position);
        void onCheckDetails(int position);
        void onDeleteOrder(int position);
    }

    /**
     * Public and nullable; each click handler checks it when tapped.
     */
    public IPickUpOrderClickListener iPickUpOrderClickListener;

    public void setIPickUpOrderClickListener(IPickUpOrderClickListener iPickUpOrderClickListener) {
        this.iPickUpOrderClickListener = iPickUpOrderClickListener;
    }

    public PickUpOrderAdapter() {
        super(R.layout.item_pick_up_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyOrderListEntity.DataDTO item) {
        helper.setText(R.id.tv_order_num, String.format("订单编号：%s", item.orderNo));
        // Resets a recycled holder. tv_btn_04 is never shown by this method, and statuses other
        // than 2, 3 and 4 leave all four buttons gone.
        helper.setGone(R.id.tv_btn_01, false);
        helper.setGone(R.id.tv_btn_02, false);
        helper.setGone(R.id.tv_btn_03, false);
        helper.setGone(R.id.tv_btn_04, false);
        if (item.orderStatus == 2) {
            helper.setText(R.id.tv_order_status, "待发货");
            // For status 2 the first button stays gone, so its label and listener are attached to
            // a hidden view and only the details button is visible.
            helper.setGone(R.id.tv_btn_01, false);
            helper.setText(R.id.tv_btn_01, "查看物流");
            helper.getView(R.id.tv_btn_01).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iPickUpOrderClickListener != null) {
                        // getLayoutPosition is read when the tap happens, so the reported position
                        // follows inserts or removals made after binding.
                        iPickUpOrderClickListener.onCheckLogistics(helper.getLayoutPosition());
                    }
                }
            });
            helper.setGone(R.id.tv_btn_02, true);
            helper.setText(R.id.tv_btn_02, "查看详情");
            helper.getView(R.id.tv_btn_02).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iPickUpOrderClickListener != null) {
                        iPickUpOrderClickListener.onCheckDetails(helper.getLayoutPosition());
                    }
                }
            });
        } else if (item.orderStatus == 3) {
            helper.setText(R.id.tv_order_status, "待收货");
            helper.setGone(R.id.tv_btn_01, true);
            helper.setText(R.id.tv_btn_01, "确认收货");
            helper.getView(R.id.tv_btn_01).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iPickUpOrderClickListener != null) {
                        iPickUpOrderClickListener.onSubmitGoods(helper.getLayoutPosition());
                    }
                }
            });
            helper.setGone(R.id.tv_btn_02, true);
            helper.setText(R.id.tv_btn_02, "查看物流");
            helper.getView(R.id.tv_btn_02).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iPickUpOrderClickListener != null) {
                        iPickUpOrderClickListener.onCheckLogistics(helper.getLayoutPosition());
                    }
                }
            });
            helper.setGone(R.id.tv_btn_03, true);
            helper.setText(R.id.tv_btn_03, "查看详情");
            helper.getView(R.id.tv_btn_03).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iPickUpOrderClickListener != null) {
                        iPickUpOrderClickListener.onCheckDetails(helper.getLayoutPosition());
                    }
                }
            });
        } else if (item.orderStatus == 4) {
            helper.setText(R.id.tv_order_status, "已完成");
            helper.setGone(R.id.tv_btn_01, true);
            helper.setText(R.id.tv_btn_01, "查看物流");
            helper.getView(R.id.tv_btn_01).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iPickUpOrderClickListener != null) {
                        iPickUpOrderClickListener.onCheckLogistics(helper.getLayoutPosition());
                    }
                }
            });
            helper.setGone(R.id.tv_btn_02, true);
            helper.setText(R.id.tv_btn_02, "查看详情");
            helper.getView(R.id.tv_btn_02).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iPickUpOrderClickListener != null) {
                        iPickUpOrderClickListener.onCheckDetails(helper.getLayoutPosition());
                    }
                }
            });
        }
        // The thumbnail path is relative and is joined to the base image prefix from NetUtils.
        HImageLoader.loadImage(mContext, NetUtils.getBaseImgUrlPre() + item.mainThumb, helper.getView(R.id.tv_goods_img));
        helper.setText(R.id.tv_goods_title, item.goodsName);
        helper.setText(R.id.tv_goods_price,
                SpannableStringUtils.getBuilder("￥")
                        .append(item.turnPrice)
                        .setProportion(1.6f)
                        .create());

        // The count is the fixed text for one item, so the total shown is the same turnPrice as
        // the unit price, with the currency sign and amount coloured color_434343.
        helper.setText(R.id.tv_goods_total,
                SpannableStringUtils.getBuilder("共1件商品")
                        .append("  总计：")
                        .append("￥")
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_434343))
                        .append(item.turnPrice)
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_434343))
                        .setProportion(1.6f)
                        .create());
    }
}
