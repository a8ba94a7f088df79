/*
 * Shows only the thumbnail of each goods entry, built from the shared image URL prefix plus the
 * entry's mainThumb path. It serves as the nested horizontal list inside multi-goods order rows.
 */
package com.sellalio.fuwan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.common.net.NetUtils;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.IntegralGoodsListEntity;

public class IntegralOrderGoodsAdapter extends BaseQuickAdapter<IntegralGoodsListEntity, BaseViewHolder> {
    public IntegralOrderGoodsAdapter() {
        super(R.layout.item_integral_order_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, IntegralGoodsListEntity item) {
        HImageLoader.loadImage(mContext, NetUtils.getBaseImgUrlPre() + item.mainThumb, holder.getView(R.id.iv_goods_img));
    }
}
