/*
 * Binds personal-center menu entries to an icon, a title and an optional red count badge.
 */
package com.sellalio.fuwan.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.FunctionMenuEntity;

public class MenuPersonalCenterAdapter extends BaseQuickAdapter<FunctionMenuEntity, BaseViewHolder> {

    public MenuPersonalCenterAdapter() {
        super(R.layout.item_menu_personal_center);
    }

    @Override
    protected void convert(BaseViewHolder holder, FunctionMenuEntity item) {
        holder.setImageDrawable(R.id.iv_img, ContextCompat.getDrawable(mContext,item.img));
        holder.setText(R.id.tv_title, item.title);
        // The badge appears only for a positive num, so num 3 shows "3". Zero or a negative value
        // hides it as GONE. Both branches set visibility because recycled cells keep their last
        // state.
        if(item.num > 0){
            holder.setGone(R.id.tv_red_num, true);
            holder.setText(R.id.tv_red_num, String.valueOf(item.num));
        }else {
            holder.setGone(R.id.tv_red_num, false);
        }
    }

}
