/*
 * Wraps Glide loading for list rows and avatars and also registers itself as the app's Glide
 * module. Each public load method picks a model (a resource id, an absolute URL, a local storage
 * path, or a relative path joined to NetUtils' base prefix). It then applies the square or the
 * circular option set and hands the request to the target ImageView. Both placeholder helpers
 * return the same mipmap, which also stands in for an empty URI.
 */
package com.sellalio.fuwan;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.sellalio.common.net.NetUtils;
import com.sellalio.fuwan.widget.GlideCircleTransform;

public class HImageLoader extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // Keeps Glide's default of reading modules declared in the manifest.
        return super.isManifestParsingEnabled();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // No builder settings are changed; all request settings come from the per-call
        // RequestOptions below.
        super.applyOptions(context, builder);
    }

    /**
     * Shared square options: errors show the square placeholder and bitmaps stay in software
     * rather than hardware memory. Opaque images decode at 2 bytes per pixel under RGB_565, and
     * both source and transformed results are kept on disk.
     */
    private static RequestOptions initOptions() {
        return new RequestOptions()
                .skipMemoryCache(false)//跳过内存
                .onlyRetrieveFromCache(false)//仅从缓存 如果记录的内存中没有相应的资源,此次请求就会失败
                .error(getSquarePlaceholder())
                .disallowHardwareConfig()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.ALL); //缓存全尺寸
    }

    /**
     * Options for round avatars. With SIZE_ORIGINAL the image is decoded at source size instead
     * of view size.
     */
    private static RequestOptions initCircleOptions() {
        return new RequestOptions()
                .skipMemoryCache(false)//跳过内存
                .onlyRetrieveFromCache(false)//仅从缓存 如果记录的内存中没有相应的资源,此次请求就会失败
                .placeholder(getCirclePlaceholder())
                .error(getCirclePlaceholder())
                .override(Target.SIZE_ORIGINAL)//原始大小
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.ALL); //缓存全尺寸
    }

    /**
     * Loads a rounded-corner thumbnail with both memory and disk caches bypassed, so each call
     * fetches again. A url without an http prefix is joined to the base prefix; url must not be
     * null because startsWith is called on it first.
     */
    public static void loadAsCorner(Context context, String url, ImageView iv, int radius) {
        if (!url.startsWith("http")) {
            url = NetUtils.getBaseImgUrlPre() + url;
        }
        Glide.with(context)
                .load(url)
                .placeholder(getSquarePlaceholder())
                .error(getSquarePlaceholder())
                .dontAnimate()
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideCircleTransform(radius, 0))
                .into(iv);
    }


    /**
     * Chooses the model by the form of the URI: null or empty shows the placeholder, and http URLs
     * and paths containing "storage" load unchanged. Anything else is prefixed, so "goods/a.jpg"
     * becomes the base prefix followed by "goods/a.jpg".
     */
    public static void loadImage(Context context, String uri, ImageView iv) {
        if (uri == null || "".equalsIgnoreCase(uri)) {
            Glide.with(context).asDrawable().load(R.mipmap.icon_in_figure).apply(initOptions()).into(iv);

        } else if (uri.startsWith("http")) {
            Glide.with(context).asDrawable().load(uri).apply(initOptions()).into(iv);

        } else {
            if (uri.contains("storage")) {
                Glide.with(context).asDrawable().load(uri).apply(initOptions()).into(iv);
            } else {
                Glide.with(context).asDrawable().load(NetUtils.getBaseImgUrlPre() + uri).apply(initOptions()).into(iv);
            }
        }
    }

    public static void loadDrawableImage(Context context, int resDrawable, ImageView iv) {
        Glide.with(context).asDrawable().load(resDrawable).apply(initOptions()).into(iv);
    }

    /**
     * Builds the same settings as initOptions except that the error image is the caller's RId; url
     * is loaded unchanged, without the base prefix.
     */
    public static void loadImageGuide(Context context, int RId, String url, ImageView iv) {
        RequestOptions option = new RequestOptions()
                .skipMemoryCache(false)//跳过内存
                .onlyRetrieveFromCache(false)//仅从缓存 如果记录的内存中没有相应的资源,此次请求就会失败
                .error(RId)
                .disallowHardwareConfig()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.ALL); //缓存全尺寸
        Glide.with(context).asDrawable().load(url).apply(option).into(iv);
    }

    /**
     * Avatar variant of loadImage using the circular options. It has no storage-path case, so a
     * local path also gets the base prefix.
     */
    public static void loadHeadImage(Context context, String uri, ImageView iv) {
        if (uri == null || "".equalsIgnoreCase(uri)) {
            Glide.with(context).asDrawable().load(R.mipmap.icon_in_figure).apply(initCircleOptions()).into(iv);
        } else if (uri.startsWith("http")) {
            Glide.with(context).asDrawable().load(uri).apply(initCircleOptions()).into(iv);
        } else {
            Glide.with(context).asDrawable().load(NetUtils.getBaseImgUrlPre() + uri).apply(initCircleOptions()).into(iv);
        }
    }

    public static void loadHeadImage(Context context, int resDrawable, ImageView iv) {
        Glide.with(context).asDrawable().load(resDrawable).apply(initCircleOptions()).into(iv);
    }


    private static int getCirclePlaceholder() {
        return R.mipmap.icon_in_figure;
    }

    private static int getSquarePlaceholder() {
        return R.mipmap.icon_in_figure;
    }


}
