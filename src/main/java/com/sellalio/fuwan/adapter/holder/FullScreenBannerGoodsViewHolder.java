/*
 * Shows one goods image path per page of a full-screen viewer. The path is loaded through
 * HImageLoader into the ImageView kept from createView.
 */
package com.sellalio.fuwan.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.widget.banner.holder.MZViewHolder;

/**
 * Full-screen viewer page: one goods image path, shown whole and centred.
 */
public class FullScreenBannerGoodsViewHolder implements MZViewHolder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_CENTER scales the whole image into the page and keeps its aspect ratio, leaving
        // empty bands instead of cropping.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    @Override
    public void onBind(Context context, int position, String data) {
        HImageLoader.loadImage(context, data, imageView);
    }
}
