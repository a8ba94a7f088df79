/*
 * Binds each FunctionMenuEntity to one home-screen grid cell, showing its drawable resource as the
 * icon and its title as the label.
 */
package com.sellalio.fuwan.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.FunctionMenuEntity;

public class HomeUtilAdapter extends BaseQuickAdapter<FunctionMenuEntity, BaseViewHolder> {

    public HomeUtilAdapter() {
        super(R.layout.item_home_uitl);
    }

    @Override
    protected void convert(BaseViewHolder holder, FunctionMenuEntity item) {
        // item.img is a drawable resource id, resolved against the adapter's context on every
        // bind.
        holder.setImageDrawable(R.id.iv_img, ContextCompat.getDrawable(mContext,item.img));
        holder.setText(R.id.tv_title, item.title);
    }

}
