/*
 * Renders one banner page as a horizontal LinearLayout with one image per goods entry of the
 * page's list. createView builds the row and its tap handler. onBind then adds an ImageView per
 * entry and loads each goods thumbnail through HImageLoader. Taps reach the listener set by
 * setOnBannerViewHolderClickListener without any page position.
 */
package com.sellalio.fuwan.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.entity.HomeGoodsEntity;
import com.sellalio.fuwan.widget.banner.holder.MZViewHolder;

import java.util.List;

/**
 * Home session banner page: one page of goods, their images side by side in equal widths. A tap
 * anywhere on the page goes to the click listener. One instance may serve every page.
 */
public class GoodBannerViewHolder implements MZViewHolder<List<HomeGoodsEntity.GoodslistDTO>> {
    private LinearLayout row;
    private OnBannerViewHolderClickListener onBannerViewHolderClickListener;

    @Override
    public View createView(Context context) {
        row = new LinearLayout(context);
        // The listener is read when the tap happens, so it may be set after the page view has been
        // created.
        row.setOnClickListener(v -> {
            if (onBannerViewHolderClickListener != null) {
                onBannerViewHolderClickListener.onBannerViewHolderClick();
            }
        });
        return row;
    }

    @Override
    public void onBind(Context context, int position, List<HomeGoodsEntity.GoodslistDTO> data) {
        // Converts 4 dp to whole pixels; on a density-2.75 screen this is Math.round(11.0) = 11
        // px. The gap is applied to both sides of every image.
        int gap = Math.round(4 * context.getResources().getDisplayMetrics().density);
        for (HomeGoodsEntity.GoodslistDTO goods : data) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Width 0 with weight 1 gives each image an equal share of the row. With three goods,
            // each image takes a third of the space left after the margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            params.leftMargin = params.rightMargin = gap;
            row.addView(imageView, params);
            HImageLoader.loadImage(context, goods.mainThumb, imageView);
        }
    }

    public void setOnBannerViewHolderClickListener(OnBannerViewHolderClickListener listener) {
        this.onBannerViewHolderClickListener = listener;
    }

    public interface OnBannerViewHolderClickListener {

        void onBannerViewHolderClick();
    }
}
