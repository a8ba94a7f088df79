/*
 * Binds each CommonInfoEntity to an item_common_info row, putting its title and content into the
 * two text views with no extra formatting or conditions.
 */
package com.sellalio.fuwan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.CommonInfoEntity;

public class CommonInfoAdapter extends BaseQuickAdapter<CommonInfoEntity, BaseViewHolder> {
    public CommonInfoAdapter() {
        super(R.layout.item_common_info);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommonInfoEntity entity) {
        holder.setText(R.id.tv_title, entity.title);
        holder.setText(R.id.tv_content, entity.content);
    }
}
