/*
 * Renders points-mall cart rows and keeps each row's selection and quantity on the entity itself.
 * convert fills the image, title, quantity and a points-plus-cash price, picks a checked or
 * unchecked icon from item.select, and wires the quantity stepper to the IIntegralMallCarClick
 * callback. The checkbox is only registered as a child click, so toggling it is left to whatever
 * item-child-click listener is set on the adapter. setSelectAll and getSelectAll then write or
 * read the select flag across all loaded items.
 */
package com.sellalio.fuwan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.common.net.NetUtils;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.IntegralCartEntity;
import com.sellalio.fuwan.utils.BigDecimalUtils;
import com.sellalio.fuwan.widget.CarCountButton;

import java.util.ArrayList;
import java.util.List;

public class IntegralMallCarAdapter extends BaseQuickAdapter<IntegralCartEntity, BaseViewHolder> {
    /**
     * Optional; while it is null, quantity changes are not reported anywhere.
     */
    private IIntegralMallCarClick onIntegralMallCarClick;

    public void setOnIntegralMallCarClick(IIntegralMallCarClick onIntegralMallCarClick) {
        this.onIntegralMallCarClick = onIntegralMallCarClick;
    }

    public IntegralMallCarAdapter() {
        super(R.layout.item_integral_mall_car);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralCartEntity item) {
        HImageLoader.loadImage(mContext, NetUtils.getBaseImgUrlPre() + item.mainThumb, helper.getView(R.id.iv_goods_img));
        helper.setText(R.id.tv_goods_title, String.valueOf(item.title));
        // A stored count of 0 is shown as 1, matching the stepper's minimum set below.
        helper.setText(R.id.tv_goods_num, String.format("数量：%s 件", item.count == 0 ? 1 : item.count));
        helper.setText(R.id.tv_goods_title, String.valueOf(item.title));
        helper.setText(R.id.tv_goods_price, String.format("%s积分+%s元", BigDecimalUtils.add(item.integral, "0",0), item.marketprice));
        if (item.select) {
            helper.setImageResource(R.id.iv_car_select, R.drawable.icon_car_select);
        } else {
            helper.setImageResource(R.id.iv_car_select, R.drawable.icon_car_select_un);
        }
        // The stepper is reconfigured on every bind because a recycled view keeps the bounds and
        // value of the row it showed before.
        CarCountButton view = helper.getView(R.id.car_count_button);
        view.setMinValue(1);
        view.setMaxValue(Integer.MAX_VALUE);
        view.setValue(item.count == 0 ? 1 : item.count);
        // Each bind replaces the listener left by the previous row on this recycled view. isAdd
        // compares the new number with item.count as stored on the entity: a stored 2 and a
        // stepper value of 3 gives true, and 1 gives false.
        view.setOnNumberChangerListener(new CarCountButton.OnNumberChangerListener() {
            @Override
            public void OnNumberChanger(int num) {
                if (onIntegralMallCarClick != null) {
                    // The position is read when the number changes, not captured at bind time, so
                    // it follows later inserts or removals.
                    onIntegralMallCarClick.onCarCountButton(num, helper.getLayoutPosition(), item.count < num);
                }
            }
        });
        helper.addOnClickListener(R.id.iv_car_select);
    }

    public interface IIntegralMallCarClick {
        void onCarCountButton(int num, int position, boolean isAdd);
    }

    /**
     * 全选
     * @param setSelectAll
     */
    public void setSelectAll(boolean setSelectAll) {
        // Overwrites the flag on every loaded row, then redraws all rows so each checkbox icon
        // matches.
        for (IntegralCartEntity shoppingCarEntity : mData) {
            shoppingCarEntity.select = setSelectAll;
        }
        this.notifyDataSetChanged();
    }

    /**
     * 获取当前选择的商品
     * @return
     */
    public List<IntegralCartEntity> getSelectAll() {
        // Builds a new list of the selected entities in display order; it is empty when nothing is
        // selected or no data is loaded.
        List<IntegralCartEntity> shoppingCarEntities = new ArrayList<>();
        for (IntegralCartEntity shoppingCarEntity : mData) {
            if (shoppingCarEntity.select) {
                shoppingCarEntities.add(shoppingCarEntity);
            }
        }
        return shoppingCarEntities;
    }

}
