/*
 * Renders the points-mall order list: each row shows the order number, a status label, up to four
 * action buttons chosen by status, a goods preview and a styled total. All buttons are hidden
 * first; the status branch then shows, labels and wires the ones it needs. Each button passes the
 * row's current layout position to IIntegralMallClickListener. A single-goods order shows one
 * image and title; otherwise a horizontal nested list from IntegralOrderGoodsAdapter shows every
 * thumbnail. The listener is optional, and each callback checks it for null when clicked.
 */
package com.sellalio.fuwan.adapter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.common.net.NetUtils;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.IntegralOrderEntity;
import com.sellalio.fuwan.utils.BigDecimalUtils;
import com.sellalio.fuwan.utils.SpannableStringUtils;

public class IntegralMallPickUpOrderAdapter extends BaseQuickAdapter<IntegralOrderEntity.DataDTO, BaseViewHolder> {

    /**
     * Read at click time rather than at bind time, so setting it after rows are bound still takes
     * effect.
     */
    IIntegralMallClickListener integralMallClickListener;

    public void setIntegralMallClickListener(IIntegralMallClickListener integralMallClickListener) {
        this.integralMallClickListener = integralMallClickListener;
    }

    public IntegralMallPickUpOrderAdapter() {
        super(R.layout.item_integral_mall_pick_up_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, IntegralOrderEntity.DataDTO item) {
        holder.setText(R.id.tv_order_num, String.format("订单编号：%s", item.ordersn));
        // All four buttons start hidden because recycled rows keep the visibility from their
        // previous status; each branch below reveals only its own.
        holder.setGone(R.id.tv_btn_01, false);
        holder.setGone(R.id.tv_btn_02, false);
        holder.setGone(R.id.tv_btn_03, false);
        holder.setGone(R.id.tv_btn_04, false);
        // Status 0 (pending payment) offers pay, edit order, cancel order and details in buttons 1
        // to 4.
        if (item.status == 0) {
            holder.setText(R.id.tv_order_status, "待付款");
            holder.setGone(R.id.tv_btn_01, true);
            holder.setText(R.id.tv_btn_01, "去支付");
            // Listeners are replaced on every bind, and the position is read from the holder at
            // click time so it follows later inserts or removals.
            holder.getView(R.id.tv_btn_01).setOnClickListener(v -> {
                if(integralMallClickListener != null){
                    integralMallClickListener.onSubmitPay(holder.getLayoutPosition());
                }
            });
            holder.setGone(R.id.tv_btn_02, true);
            holder.setText(R.id.tv_btn_02, "修改订单");
            holder.getView(R.id.tv_btn_02).setOnClickListener(v -> {
                if(integralMallClickListener != null){
                    integralMallClickListener.onUpdateOrder(holder.getLayoutPosition());
                }
            });
            holder.setGone(R.id.tv_btn_03, true);
            holder.setText(R.id.tv_btn_03, "取消订单");
            holder.getView(R.id.tv_btn_03).setOnClickListener(v -> {
                if(integralMallClickListener != null){
                    integralMallClickListener.onCancelOrder(holder.getLayoutPosition());
                }
            });
            holder.setGone(R.id.tv_btn_04, true);
            holder.setText(R.id.tv_btn_04, "查看详情");
            holder.getView(R.id.tv_btn_04).setOnClickListener(v -> {
                if(integralMallClickListener != null){
                    integralMallClickListener.onCheckDetails(holder.getLayoutPosition());
                }
            });
        } else if (item.status == 1) {
            holder.setText(R.id.tv_order_status, "待发货");
            holder.setGone(R.id.tv_btn_01, false);
            holder.setText(R.id.tv_btn_01, "查看物流");
            holder.getView(R.id.tv_btn_01).setOnClickListener(v -> {
                if(integralMallClickListener != null){
                    integralMallClickListener.onCheckLogistics(holder.getLayoutPosition());
                }
            });
            holder.setGone(R.id.tv_btn_02, true);
            holder.setText(R.id.tv_btn_02, "查看详情");
            holder.getView(R.id.tv_btn_02).setOnClickListener(v -> {
                if(integralMallClickListener != null){
                    integralMallClickListener.onCheckDetails(holder.getLayoutPosition());
                }
            });
        } else if (item.status == 2) {
            holder.setText(R.id.tv_order_status, "待收货");
            holder.setGone(R.id.tv_btn_01, true);
            holder.setText(R.id.tv_btn_01, "确认收货");
            holder.getView(R.id.tv_btn_01).setOnClickListener(v -> {
                if(integralMallClickListener != null){
                    integralMallClickListener.onSubmitGoods(holder.getLayoutPosition());
                }
            });
            holder.setGone(R.id.tv_btn_02, true);
            holder.setText(R.id.tv_btn_02, "查看物流");
            holder.getView(R.id.tv_btn_02).setOnClickListener(v -> {
                if(integralMallClickListener != null){
                    integralMallClickListener.onCheckLogistics(holder.getLayoutPosition());
                }
            });
            holder.setGone(R.id.tv_btn_03, true);
            holder.setText(R.id.tv_btn_03, "查看详情");
            holder.getView(R.id.tv_btn_03).setOnClickListener(v -> {
                if(integralMallClickListener != null){
                    integralMallClickListener.onCheckDetails(holder.getLayoutPosition());
                }
            });
        }else if (item.status == 3) {
            holder.setText(R.id.tv_order_status, "已完成");
            holder.setGone(R.id.tv_btn_01, true);
            holder.setText(R.id.tv_btn_01, "查看物流");
            holder.getView(R.id.tv_btn_01).setOnClickListener(v -> {
                if(integralMallClickListener != null){
                    integralMallClickListener.onCheckLogistics(holder.getLayoutPosition());
                }
            });
            holder.setGone(R.id.tv_btn_02, true);
            holder.setText(R.id.tv_btn_02, "查看详情");
            holder.getView(R.id.tv_btn_02).setOnClickListener(v -> {
                if(integralMallClickListener != null){
                    integralMallClickListener.onCheckDetails(holder.getLayoutPosition());
                }
            });
            holder.setGone(R.id.tv_btn_03, true);
            holder.setText(R.id.tv_btn_03, "删除订单");
            holder.getView(R.id.tv_btn_03).setOnClickListener(v -> {
                if(integralMallClickListener != null){
                    integralMallClickListener.onDeleteOrder(holder.getLayoutPosition());
                }
            });
        }

        // Both goods layouts start hidden for the same recycling reason as the buttons.
        holder.setGone(R.id.ll_single_goods, false);
        holder.setGone(R.id.ll_more_goods, false);
        // Exactly one goods entry selects the single layout. Zero or several use the nested list,
        // which for zero entries shows only the count. item.goods must be non-null, or size()
        // throws.
        if (item.goods.size() == 1) {
            holder.setGone(R.id.ll_single_goods, true);
            HImageLoader.loadImage(mContext, NetUtils.getBaseImgUrlPre() + item.goods.get(0).mainThumb, holder.getView(R.id.tv_goods_img));
            holder.setText(R.id.tv_goods_title, item.goods.get(0).title);
        }else{
            // The count shown comes from item.count, not from the number of goods entries.
            holder.setText(R.id.tv_more_goods_num, String.format("共%s件", item.count));
            holder.setGone(R.id.ll_more_goods,true);
            // A new layout manager and adapter are built on every bind, so the nested list never
            // shows a previous row's goods.
            RecyclerView rvList = holder.getView(R.id.rv_goods_lists);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvList.setLayoutManager(linearLayoutManager);
            IntegralOrderGoodsAdapter integralOrderGoodsAdapter = new IntegralOrderGoodsAdapter();
            rvList.setAdapter(integralOrderGoodsAdapter);
            integralOrderGoodsAdapter.setNewData(item.goods);
            integralOrderGoodsAdapter.notifyDataSetChanged();
            // A tap on any thumbnail reports the outer order row's position, not the thumbnail's
            // own index.
            integralOrderGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
                if(integralMallClickListener != null){
                    integralMallClickListener.onItemClickListener(holder.getLayoutPosition());
                }
            });
        }
        //商品总计
        holder.setText(R.id.tv_goods_total, SpannableStringUtils.getBuilder("共")
                .append(String.valueOf(item.count))
                .append("件商品")
                .append(" 总计：")
                .append(String.format("%s积分+%s元", BigDecimalUtils.add(item.allintegral, "0",0), item.allprice))
                .setForegroundColor(ContextCompat.getColor(mContext,R.color.color_D51E02))
                .setProportion(1.5f)
                .create());
    }


    /**
     * Callbacks for row actions; each receives the outer adapter position of the order row at the
     * moment of the click.
     */
    public interface IIntegralMallClickListener {
        /**
         * Called when a thumbnail in the nested multi-goods list is tapped.
         */
        void onItemClickListener(int position);
        /**
         * 去支付
         * @param position
         */
        void onSubmitPay(int position);

        /**
         *
         * 修改订单
         * @param position
         */
        void onUpdateOrder(int position);

        /**
         * 取消订单
         * @param position
         */
        void onCancelOrder(int position);


        /**
         * 查看详情
         * @param position
         */
        void onCheckDetails(int position);

        /**
         * Wired from a logistics button in statuses 1, 2 and 3.
         */
        void onCheckLogistics(int position);

        /**
         * 确认收货
         * @param position
         */
        void onSubmitGoods(int position);
        /**
         * Wired only from the delete button of completed orders (status 3).
         */
        void onDeleteOrder(int position);
    }
}
