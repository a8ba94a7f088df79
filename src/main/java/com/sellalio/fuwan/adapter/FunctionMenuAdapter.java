/*
 * Binds menu entries to rows with an icon resource, a title and a count badge, drawing a divider
 * under every row except the last.
 */
package com.sellalio.fuwan.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.FunctionMenuEntity;

public class FunctionMenuAdapter extends BaseQuickAdapter<FunctionMenuEntity, BaseViewHolder> {

    public FunctionMenuAdapter() {
        super(R.layout.item_function_menu);
    }

    @Override
    protected void convert(BaseViewHolder holder, FunctionMenuEntity entity) {
        holder.setImageDrawable(R.id.iv_util, ContextCompat.getDrawable(mContext, entity.img));
        holder.setText(R.id.tv_util_title, entity.title);
        // The layout position is compared with the list size, so with five items only position 4
        // hides its divider.
        if (holder.getLayoutPosition() == mData.size() - 1) {
            holder.setGone(R.id.view_line, false);
        } else {
            holder.setGone(R.id.view_line, true);
        }
        // The badge appears only when num is positive; zero or a negative value hides it.
        if (entity.num > 0) {
            holder.setGone(R.id.tv_red_num, true);
            holder.setText(R.id.tv_red_num, String.valueOf(entity.num));
        } else {
            holder.setGone(R.id.tv_red_num, false);
        }

    }
}
