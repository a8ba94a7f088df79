/*
 * Binds shop orders to list rows, mapping orderStatus to a status label and up to four action
 * buttons. Button clicks go to an IElectricityOrderClickListener along with the row's position.
 * The host registers the listener through the setter; while it is null, every button does nothing.
 * Each row also shows the thumbnail via HImageLoader, the goods title, the unit price and the
 * total.
 */
package com.sellalio.fuwan.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.BuyOrderListEntity;
import com.sellalio.fuwan.utils.SpannableStringUtils;

public class ElectricityOrderAdapter extends BaseQuickAdapter<BuyOrderListEntity.DataDTO, BaseViewHolder> {

    /**
     * Every callback receives the holder's layout position at click time, which the host uses to
     * find the order in the adapter data.
     */
    public interface IElectricityOrderClickListener {
        void onCancelOrder(int pos);

        void onSubmitPay(int pos);

        void onCheckLogistics(int pos);

        void onCheckDetails(int pos);

        void onSubmitGoods(int pos);

        void onDeleteOrder(int pos);
    }


    public void setIElectricityOrderClickListener(IElectricityOrderClickListener iElectricityOrderClickListener) {
        this.iElectricityOrderClickListener = iElectricityOrderClickListener;
    }

    public IElectricityOrderClickListener iElectricityOrderClickListener;

    public ElectricityOrderAdapter() {
        super(R.layout.item_pick_up_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, BuyOrderListEntity.DataDTO entity) {
        //订单编号
        holder.setText(R.id.tv_order_num, String.format("订单编号：%s", entity.orderNo));
        // All buttons are hidden first because rows are recycled. Each status branch then shows
        // only its own buttons, so status 4 or any unknown value ends with none visible.
        holder.setGone(R.id.tv_btn_01, false);
        holder.setGone(R.id.tv_btn_02, false);
        holder.setGone(R.id.tv_btn_03, false);
        holder.setGone(R.id.tv_btn_04, false);
        // Status 0: button 1 pays and button 2 cancels.
        if (entity.orderStatus == 0) {
            holder.setText(R.id.tv_order_status, "待付款");

            holder.setGone(R.id.tv_btn_01, true);
            holder.setText(R.id.tv_btn_01, "立即付款");

            holder.setGone(R.id.tv_btn_02, true);
            holder.setText(R.id.tv_btn_02, "取消订单");


            // The position is read when the button is clicked, not when the row is bound, so the
            // callback still gets the row's current position after items shift.
            holder.getView(R.id.tv_btn_01).setOnClickListener(view -> {
                if (iElectricityOrderClickListener != null) {
                    iElectricityOrderClickListener.onSubmitPay(holder.getLayoutPosition());
                }
            });
            holder.getView(R.id.tv_btn_02).setOnClickListener(view -> {
                if (iElectricityOrderClickListener != null) {
                    iElectricityOrderClickListener.onCancelOrder(holder.getLayoutPosition());
                }
            });
        } else if (entity.orderStatus == 1) {
            // Status 1 offers only a details button.
            holder.setText(R.id.tv_order_status, "待发货");
            holder.setGone(R.id.tv_btn_01, true);
            holder.setText(R.id.tv_btn_01, "查看详情");
            holder.getView(R.id.tv_btn_01).setOnClickListener(view -> {
                if (iElectricityOrderClickListener != null) {
                    iElectricityOrderClickListener.onCheckDetails(holder.getLayoutPosition());
                }
            });
        } else if (entity.orderStatus == 2) {
            // Status 2 uses three buttons: button 3 shows logistics, button 2 shows details and
            // button 1 confirms receipt.
            holder.setText(R.id.tv_order_status, "待收货");

            holder.setGone(R.id.tv_btn_03, true);
            holder.setText(R.id.tv_btn_03, "查看物流");
            holder.getView(R.id.tv_btn_03).setOnClickListener(view -> {
                if (iElectricityOrderClickListener != null) {
                    iElectricityOrderClickListener.onCheckLogistics(holder.getLayoutPosition());
                }
            });

            holder.setGone(R.id.tv_btn_02, true);

            holder.setText(R.id.tv_btn_02, "查看详情");
            holder.getView(R.id.tv_btn_02).setOnClickListener(view -> {
                if (iElectricityOrderClickListener != null) {
                    iElectricityOrderClickListener.onCheckDetails(holder.getLayoutPosition());
                }
            });

            holder.setGone(R.id.tv_btn_01, true);
            holder.setText(R.id.tv_btn_01, "确认收货");
            holder.getView(R.id.tv_btn_01).setOnClickListener(view -> {
                if (iElectricityOrderClickListener != null) {
                    iElectricityOrderClickListener.onSubmitGoods(holder.getLayoutPosition());
                }
            });

        } else if (entity.orderStatus == 3) {
            // Status 3 offers logistics on button 1 and details on button 2; button 3 stays
            // hidden.
            holder.setText(R.id.tv_order_status, "已完成");
            holder.setGone(R.id.tv_btn_01, true);
            holder.setText(R.id.tv_btn_01, "查看物流");
            holder.getView(R.id.tv_btn_01).setOnClickListener(view -> {
                if (iElectricityOrderClickListener != null) {
                    iElectricityOrderClickListener.onCheckLogistics(holder.getLayoutPosition());
                }
            });

            holder.setGone(R.id.tv_btn_02, true);
            holder.setText(R.id.tv_btn_02, "查看详情");
            holder.getView(R.id.tv_btn_02).setOnClickListener(view -> {
                if (iElectricityOrderClickListener != null) {
                    iElectricityOrderClickListener.onCheckDetails(holder.getLayoutPosition());
                }
            });

        } else if (entity.orderStatus == 4) {
            holder.setText(R.id.tv_order_status, "已取消");
        }
        // loadImage adds the base prefix itself and shows the placeholder for a missing thumbnail.
        HImageLoader.loadImage(mContext, entity.mainThumb, holder.getView(R.id.tv_goods_img));

        holder.setText(R.id.tv_goods_title, entity.goodsName);

        // The unit price is "￥" followed by turnPrice, with setProportion(1.6f) enlarging the
        // text.
        holder.setText(R.id.tv_goods_price, SpannableStringUtils.getBuilder("￥").append(entity.turnPrice).setProportion(1.6f).create());
        // The count is fixed at one item, so the total repeats turnPrice. For example, turnPrice
        // "99.00" is shown as 共1件商品 followed by 总计：￥99.00 in colour color_434343.
        holder.setText(R.id.tv_goods_total,
                SpannableStringUtils.getBuilder("共" + 1 + "件商品")
                        .append("  总计：")
                        .append("￥").setForegroundColor(ContextCompat.getColor(mContext, R.color.color_434343))
                        .append(entity.turnPrice).setForegroundColor(ContextCompat.getColor(mContext, R.color.color_434343))
                        .setProportion(1.6f)
                        .create());
    }
}
