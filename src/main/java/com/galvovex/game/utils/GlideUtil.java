/*
 * Wraps Glide loads into an ImageView with fixed option sets, each load tied to the lifecycle of
 * the context passed in. The methods differ only in source (resource id or URL), sizing,
 * transformation and caching. Among the circle-crop variants, the resource one skips both disk and
 * memory cache, the plain URL one skips only the disk cache, and the resized one caches fully.
 */
package com.galvovex.game.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    /**
     * With both caches bypassed, every call decodes the resource again.
     */
    public static void loadResourceWithOptions(Context context, int resId, ImageView imageView) {
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        Glide.with(context).load(resId).apply(requestOptions).into(imageView);
    }

    public static void loadUrlWithOptions(Context context, String url, ImageView imageView) {
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * override makes Glide decode at size by size pixels before cropping to a circle, and
     * DiskCacheStrategy.ALL keeps both the source data and the transformed result on disk.
     */
    public static void loadUrlResized(Context context, String url, ImageView imageView, int size) {
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
        Glide.with(context).load(url).override(size, size).apply(requestOptions).into(imageView);
    }

    public static void loadResource(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadBitmap(Context context, String url, ImageView imageView) {
        // centerCrop scales the image to fill the view and trims the overflow; no cache options
        // are set, so Glide's defaults apply.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public static void loadThumbnail(Context context, String url, ImageView imageView, int size) {
        Glide.with(context).load(url).override(size, size).into(imageView);
    }

    /**
     * The 6 given to RoundedCorners is a pixel radius, so it does not scale with screen density or
     * with size.
     */
    public static void loadRoundedCorners(Context context, String url, ImageView imageView, int size) {
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(6))
                .override(size, size);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }
}
