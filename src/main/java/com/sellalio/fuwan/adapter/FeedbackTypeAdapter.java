/*
 * Shows feedback types as selectable tags, where each entity's isSelect flag picks filled or
 * outlined styling. setSelectItem keeps at most one item selected, and getSelectItem reads that
 * item back.
 */
package com.sellalio.fuwan.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.fuwan.R;

public class FeedbackTypeAdapter extends BaseQuickAdapter<FeedbackTypeEntity, BaseViewHolder> {
    public FeedbackTypeAdapter() {
        super(R.layout.item_feedback_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackTypeEntity entity) {
        holder.setText(R.id.tv_title, entity.title);

        // Both branches set the text colour and the background, so a recycled row never keeps the
        // other state's style.
        if (entity.isSelect) {
            holder.setBackgroundRes(R.id.tv_title, R.drawable.bg_9d0d0d_5);
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.color_FFFFFF));
        } else {
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.color_434343));
            holder.setBackgroundRes(R.id.tv_title, R.drawable.border_dcdcdc_1);
        }
    }

    /**
     * Single selection: only the item at position is selected. An out-of-range position clears
     * every item.
     */
    public void setSelectItem(int position) {
        // For example, three items and position 1 give false, true, false; notifyDataSetChanged
        // then rebinds every row.
        for (int i = 0; i < mData.size(); i++) {
            if (i == position) {
                mData.get(i).isSelect = true;
            } else {
                mData.get(i).isSelect = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first selected item, or null when none is selected, as before any call to
     * setSelectItem, since isSelect starts false.
     */
    public FeedbackTypeEntity getSelectItem() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSelect) {
                return mData.get(i);
            }
        }
        return null;
    }

}
