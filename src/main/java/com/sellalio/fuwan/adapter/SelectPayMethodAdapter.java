/*
 * Single-choice list of payment methods keyed by type: 1 WeChat, 2 Alipay, 3 volt balance. getPay
 * and getRecharge only build the entity list, which the caller hands to the adapter. setSelect
 * stores the chosen type and redraws the list, and getSelect looks that type up again in the
 * current data. Selection goes by type, not by position.
 */
package com.sellalio.fuwan.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.SelectPayMethodEntity;
import com.sellalio.fuwan.utils.BigDecimalUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式单选列表
 */
public class SelectPayMethodAdapter extends BaseQuickAdapter<SelectPayMethodEntity, BaseViewHolder> {

    /**
     * -1 matches no type, so no row is ticked until setSelect is called.
     */
    private int selectType = -1;

    public SelectPayMethodAdapter() {
        super(R.layout.item_select_pay_method);
    }

    /**
     * 微信、支付宝，以及伏特余额（余额不低于应付金额时可选；不知道余额时不可选）
     */
    public List<SelectPayMethodEntity> getPay(String voltNum, String price) {
        List<SelectPayMethodEntity> list = new ArrayList<>();
        list.add(new SelectPayMethodEntity(1, "微信支付"));
        list.add(new SelectPayMethodEntity(2, "支付宝支付"));
        SelectPayMethodEntity volt = new SelectPayMethodEntity(3, TextUtils.isEmpty(voltNum) ? "伏特支付" : String.format("伏特支付(余额%s)", voltNum));
        // Volt is usable only when both the balance and the price texts are non-empty and
        // BigDecimalUtils.compare(price, voltNum) returns false. An unknown balance leaves it
        // unavailable.
        volt.available = !TextUtils.isEmpty(voltNum) && !TextUtils.isEmpty(price) && !BigDecimalUtils.compare(price, voltNum);
        list.add(volt);
        return list;
    }

    /**
     * 充值、购券：微信、支付宝
     */
    public List<SelectPayMethodEntity> getRecharge() {
        List<SelectPayMethodEntity> list = new ArrayList<>();
        list.add(new SelectPayMethodEntity(1, "微信支付"));
        list.add(new SelectPayMethodEntity(2, "支付宝支付"));
        return list;
    }

    public void setSelect(int type) {
        selectType = type;
        notifyDataSetChanged();
    }

    /**
     * 选中的一项，未选时为 null
     */
    public SelectPayMethodEntity getSelect() {
        for (SelectPayMethodEntity entity : getData()) {
            if (entity.type == selectType) {
                return entity;
            }
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectPayMethodEntity item) {
        helper.setText(R.id.tv_pay_title, item.title);
        // Availability only greys the title. The tick still follows selectType alone.
        helper.setTextColor(R.id.tv_pay_title, mContext.getResources().getColor(item.available ? R.color.color_282828 : R.color.color_959595));
        helper.setImageResource(R.id.iv_pay_select, item.type == selectType ? R.drawable.icon_pay_select : R.drawable.icon_pay_select_un);
    }
}
