/*
 * A Glide bitmap transformation: circleCrop produces the circular bitmap, then a stroke ring is
 * painted just inside its edge when borderWidth is positive. equals, hashCode and
 * updateDiskCacheKey all derive from the same two fields plus ID, so Glide keeps separate cache
 * entries for each width and colour.
 */
package com.sellalio.fuwan.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Crops an image to a centred circle, with an optional ring of borderWidth pixels in borderColor
 * on its edge. A transparent colour, or a width of 0, gives no visible ring.
 */
public class GlideCircleTransform extends BitmapTransformation {
    private static final String ID = "com.sellalio.fuwan.widget.GlideCircleTransform";

    private final int borderWidth;
    private final int borderColor;

    public GlideCircleTransform(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        Bitmap result = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        if (borderWidth > 0) {
            Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
            ring.setStyle(Paint.Style.STROKE);
            ring.setStrokeWidth(borderWidth);
            ring.setColor(borderColor);
            float center = result.getWidth() / 2f;
            // The radius is inset by half the stroke width so that the stroke, which is centred on
            // the path, stays inside the bitmap; for example, a width of 100 and a border of 4
            // give a radius of 48.
            new Canvas(result).drawCircle(center, center, center - borderWidth / 2f, ring);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform
                && ((GlideCircleTransform) o).borderWidth == borderWidth
                && ((GlideCircleTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return (ID.hashCode() * 31 + borderWidth) * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Eight bytes: two big-endian ints, width then colour, matching the fields compared in
        // equals.
        byte[] params = ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array();
        messageDigest.update(params);
    }
}
