package com.sellalio.fuwan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.SelectPayMethodEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment methods of a payment dialog (type 1 WeChat, 2 Alipay), one of them selected.
 */
public class SelectPayMethodAdapter extends BaseQuickAdapter<SelectPayMethodEntity, BaseViewHolder> {
    private int selectType = -1;

    public SelectPayMethodAdapter() {
        super(R.layout.item_select_pay_method);
    }

    /**
     * The cash methods; the volt part of a payment is paid apart from them, so the amounts do not
     * change the choice.
     */
    public List<SelectPayMethodEntity> getPay(String voltNum, String price) {
        List<SelectPayMethodEntity> list = new ArrayList<>();
        list.add(new SelectPayMethodEntity(1));
        list.add(new SelectPayMethodEntity(2));
        return list;
    }

    public void setSelect(int type) {
        selectType = type;
        notifyDataSetChanged();
    }

    /**
     * The selected method, or null.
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
        helper.setText(R.id.tv_pay_title, item.type == 1 ? "微信支付" : "支付宝支付");
        helper.setImageResource(R.id.iv_pay_select, item.type == selectType ? R.drawable.icon_pay_select : R.drawable.icon_pay_select_un);
    }
}
