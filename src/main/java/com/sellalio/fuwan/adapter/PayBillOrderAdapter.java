/*
 * Binds purchase-order entries into list rows and maps each numeric orderStatus to a status label
 * and a set of up to three action buttons. Each bind first resets the row, then the status branch
 * shows the buttons it needs and attaches listeners that capture the current item. Button taps go
 * to an optional IPayBillOrderListener with the whole DataDTO. No callback reaches the listener
 * while it is unset.
 */
package com.sellalio.fuwan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.common.net.NetUtils;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.BuyOrderListEntity;
import com.sellalio.fuwan.utils.SpannableStringUtils;

public class PayBillOrderAdapter extends BaseQuickAdapter<BuyOrderListEntity.DataDTO, BaseViewHolder> {
    /**
     * Public and nullable; each click handler checks it at tap time, so it can be set or replaced
     * after rows are bound.
     */
    public IPayBillOrderListener payBillOrderListener;

    public void setPayBillOrderListener(IPayBillOrderListener payBillOrderListener) {
        this.payBillOrderListener = payBillOrderListener;
    }

    public PayBillOrderAdapter() {
        super(R.layout.item_pay_bill_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyOrderListEntity.DataDTO item) {
        helper.setText(R.id.tv_order_num, String.format("订单编号：%s", item.orderNo));
        // The thumbnail path is relative and is joined to the base image prefix from NetUtils.
        HImageLoader.loadImage(mContext, NetUtils.getBaseImgUrlPre() + item.mainThumb, helper.getView(R.id.tv_goods_img));
        helper.setText(R.id.tv_goods_title, item.goodsName);
        // Price text is "￥" followed by turnPrice, with a 1.6 proportion passed to the builder
        // after the amount is appended.
        helper.setText(R.id.tv_goods_price,
                SpannableStringUtils.getBuilder("￥")
                        .append(item.turnPrice)
                        .setProportion(1.6f)
                        .create());
        // First hide every button, clear the status text and show the bottom bar. A reused holder
        // would otherwise keep the last row's. A status not handled below shows no buttons and no
        // status text.
        helper.setText(R.id.tv_order_status, "");
        helper.setGone(R.id.tv_btn_01, false);
        helper.setGone(R.id.tv_btn_02, false);
        helper.setGone(R.id.tv_btn_03, false);
        // Both bottom bars are shown for every status; only the buttons inside them vary.
        helper.setGone(R.id.ll_bottom_line, true);
        helper.setGone(R.id.ll_bottom_btn, true);
        // Status to buttons: 0 gives pay and cancel; 14 and 1/16 give transfer and pick-up; 13/8
        // and 100 give details only. Any other value keeps all three buttons gone.
        if (item.orderStatus == 0) {
            helper.setText(R.id.tv_order_status, "待付款");
            helper.setGone(R.id.tv_btn_01, true);
            helper.setText(R.id.tv_btn_01, "立即付款");
            helper.setGone(R.id.tv_btn_02, true);
            helper.setText(R.id.tv_btn_02, "取消订单");
            // 点击提交付款
            helper.getView(R.id.tv_btn_01).setOnClickListener(v -> {
                if (payBillOrderListener != null) {
                    payBillOrderListener.onSubmitPay(item);
                }
            });
            // 点击取消订单
            helper.getView(R.id.tv_btn_02).setOnClickListener(v -> {
                if (payBillOrderListener != null) {
                    payBillOrderListener.onCancelOrder(item);
                }
            });
        } else if (item.orderStatus == 14) {
            // 待收货,可以转拍和立即提货
            helper.setText(R.id.tv_order_status, "待收货");
            helper.setGone(R.id.tv_btn_01, true);
            helper.setText(R.id.tv_btn_01, "转拍");
            helper.setGone(R.id.tv_btn_02, true);
            helper.setText(R.id.tv_btn_02, "立即提货");
            // The third button is kept gone in this branch; its label and the return-goods
            // listener below only take effect if it becomes visible.
            helper.setGone(R.id.tv_btn_03, false);
            helper.setText(R.id.tv_btn_03, "退货");
            // 点击转拍
            helper.getView(R.id.tv_btn_01).setOnClickListener(v -> {
                if (payBillOrderListener != null) {
                    payBillOrderListener.onTransfer(item);
                }
            });
            // 点击立即提货
            helper.getView(R.id.tv_btn_02).setOnClickListener(v -> {
                if (payBillOrderListener != null) {
                    payBillOrderListener.onPickUpGoods(item);
                }
            });
            helper.getView(R.id.tv_btn_03).setOnClickListener(v -> {
                if (payBillOrderListener != null) {
                    payBillOrderListener.onReturnGoods(item);
                }
            });
        } else if (item.orderStatus == 1 || item.orderStatus == 16) {
            // 待转拍
            helper.setText(R.id.tv_order_status, "待转拍");
            helper.setGone(R.id.tv_btn_01, true);
            helper.setText(R.id.tv_btn_01, "转拍");
            helper.setGone(R.id.tv_btn_02, true);
            helper.setText(R.id.tv_btn_02, "立即提货");
            helper.setGone(R.id.tv_btn_03, false);
            helper.setText(R.id.tv_btn_03, "退货");
            // 点击转拍
            helper.getView(R.id.tv_btn_01).setOnClickListener(v -> {
                if (payBillOrderListener != null) {
                    payBillOrderListener.onTransfer(item);
                }
            });
            // 点击立即提货
            helper.getView(R.id.tv_btn_02).setOnClickListener(v -> {
                if (payBillOrderListener != null) {
                    payBillOrderListener.onPickUpGoods(item);
                }
            });
            helper.getView(R.id.tv_btn_03).setOnClickListener(v -> {
                if (payBillOrderListener != null) {
                    payBillOrderListener.onReturnGoods(item);
                }
            });
        } else if (item.orderStatus == 13 || item.orderStatus == 8) {
            // 已取消
            helper.setText(R.id.tv_order_status, "已取消");
            helper.setGone(R.id.tv_btn_01, true);
            helper.setText(R.id.tv_btn_01, "查看详情");
            helper.getView(R.id.tv_btn_01).setOnClickListener(v -> {
                if (payBillOrderListener != null) {
                    payBillOrderListener.onCheckGoodsDetails(item);
                }
            });
        } else if (item.orderStatus == 100) {
            // 待确认付款
            helper.setText(R.id.tv_order_status, "待确认付款");
            helper.setGone(R.id.tv_btn_01, true);
            helper.setText(R.id.tv_btn_01, "查看详情");
            helper.getView(R.id.tv_btn_01).setOnClickListener(v -> {
                if (payBillOrderListener != null) {
                    payBillOrderListener.onCheckGoodsDetails(item);
                }
            });
        }
    }

    /**
     * 订单操作回调
     * */
    public interface IPayBillOrderListener {
        // 提交支付
        void onSubmitPay(BuyOrderListEntity.DataDTO dto);
        // 取消订单
        void onCancelOrder(BuyOrderListEntity.DataDTO dto);
        // 点击转拍
        void onTransfer(BuyOrderListEntity.DataDTO dto);
        // 点击立即提货
        void onPickUpGoods(BuyOrderListEntity.DataDTO dto);
        // 退货
        void onReturnGoods(BuyOrderListEntity.DataDTO dto);
        // 查看详情
        void onCheckGoodsDetails(BuyOrderListEntity.DataDTO dto);

    }
}
