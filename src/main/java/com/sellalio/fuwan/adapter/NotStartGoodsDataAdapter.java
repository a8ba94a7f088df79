/*
 * Binds goods entries into a horizontal row of cards whose widths come from the screen width
 * rather than the layout file. The first row is sized differently from the rest, and each bind
 * sets the item's and the content's layout params again. The name and thumbnail are then filled
 * in.
 */
package com.sellalio.fuwan.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.common.uitls.ScreenUtil;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.HomeGoodsEntity;

public class NotStartGoodsDataAdapter extends BaseQuickAdapter<HomeGoodsEntity.GoodslistDTO, BaseViewHolder>{
    public NotStartGoodsDataAdapter() {
        super(R.layout.item_not_start_goods_data_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsEntity.GoodslistDTO item) {
        // Width left after 82dp is taken off the screen; e.g. a 1080px screen at density 3 gives
        // 1080 − 246 = 834, so screenPix / 3 = 278 under integer division.
        int screenPix = ScreenUtil.getScreenWidthPix(mContext) - ScreenUtil.dip2px(mContext,82);
        // Params are replaced on every bind, so a recycled holder moving between position 0 and
        // later positions always gets the right size.
        if (helper.getLayoutPosition() == 0) {
            LinearLayout ll_item = helper.getView(R.id.ll_item);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenPix / 3, ViewGroup.LayoutParams.MATCH_PARENT);
            ll_item.setLayoutParams(params);

            LinearLayout ll_content = helper.getView(R.id.ll_content);
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ll_content.setLayoutParams(layoutParams);
        } else {
            LinearLayout ll_item = helper.getView(R.id.ll_item);
            // Later cards are 16dp wider than the first; with the example above that is 278 + 48 =
            // 326px, and the 10dp left margin on the content takes part of that extra width.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((screenPix / 3) + ScreenUtil.dip2px(mContext,16), ViewGroup.LayoutParams.MATCH_PARENT);
            ll_item.setLayoutParams(params);

            LinearLayout ll_content = helper.getView(R.id.ll_content);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = ScreenUtil.dip2px(mContext, 10);
            ll_content.setLayoutParams(layoutParams);
        }
        // String.valueOf turns a null name into the text "null" instead of throwing.
        helper.setText(R.id.good_name, String.valueOf(item.goodsname));
        // mainThumb is passed as is, without the base image prefix the other order adapters add.
        HImageLoader.loadImage(mContext, item.mainThumb, helper.getView(R.id.iv_goods_img));
    }
}
