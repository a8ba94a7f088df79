/*
 * Shows a home banner entry as one ImageView, filled through HImageLoader with the entry's img.
 * createView stores the view that onBind later loads into, so the two must be called in that
 * order.
 */
package com.sellalio.fuwan.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.entity.HomeBannerEntity;
import com.sellalio.fuwan.widget.banner.holder.MZViewHolder;

/**
 * Home banner page: the banner's image, cropped to fill the page.
 */
public class BannerViewHolder implements MZViewHolder<HomeBannerEntity.BannerDTO> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBind(Context context, int position, HomeBannerEntity.BannerDTO data) {
        // Only the image is bound here; the entry's jump link is not used by this holder.
        HImageLoader.loadImage(context, data.img, imageView);
    }
}
