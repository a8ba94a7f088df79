/*
 * Binds slots of an image-picking grid; each slot shows either a loaded image card or an add-image
 * placeholder. isShow forces the image card; otherwise an empty path shows the placeholder and a
 * non-empty path shows the image. Taps on the placeholder reach the adapter's child-click
 * listener, which the host registers.
 */
package com.sellalio.fuwan.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.common.net.NetUtils;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.SelectImgEntity;

public class SelectImgAdapter extends BaseQuickAdapter<SelectImgEntity, BaseViewHolder> {
    public SelectImgAdapter() {
        super(R.layout.item_select_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectImgEntity item) {
        ImageView ivImg = helper.getView(R.id.iv_select_img);
        // isShow always shows the card and loads the path, without checking that the path is
        // non-empty.
        if (item.isShow) {
            helper.setGone(R.id.ll_select_img, false);
            helper.setGone(R.id.card_view, true);
            HImageLoader.loadImage(mContext, NetUtils.getBaseImgUrlPre() + item.imgPath, ivImg);
        } else {
            // TextUtils.isEmpty treats null and zero-length paths alike, so either shows the
            // placeholder.
            if (TextUtils.isEmpty(item.imgPath)) {
                helper.setGone(R.id.card_view, false);
                helper.setGone(R.id.ll_select_img, true);
            } else {
                helper.setGone(R.id.card_view, true);
                HImageLoader.loadImage(mContext, NetUtils.getBaseImgUrlPre() + item.imgPath, ivImg);
                helper.setGone(R.id.ll_select_img, false);
            }
        }
        // Registered on every bind; the child-click callback can only fire while the placeholder
        // is visible, because it is gone in both image-card cases.
        helper.addOnClickListener(R.id.ll_select_img);
    }
}
