package com.galvovex.game.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    public static void loadResourceWithOptions(Context context, int resId, ImageView imageView) {
        RequestOptions requestOptions = RequestOptions.o0()
                .g(DiskCacheStrategy.b).h0(true);
        Glide.u(context).v(resId).a(requestOptions).y0(imageView);
    }

    public static void loadUrlWithOptions(Context context, String url, ImageView imageView) {
        RequestOptions requestOptions = RequestOptions.o0()
                .g(DiskCacheStrategy.b);
        Glide.u(context).w(url).a(requestOptions).y0(imageView);
    }

    /**
     * size is used for both width and height, so the image is requested at a square size by size
     * pixels whatever its aspect ratio.
     */
    public static void loadUrlResized(Context context, String url, ImageView imageView, int size) {
        RequestOptions requestOptions = RequestOptions.o0()
                .g(DiskCacheStrategy.a).h0(false);
        Glide.u(context).w(url).X(size, size).a(requestOptions).y0(imageView);
    }

    public static void loadResource(Context context, int resId, ImageView imageView) {
        Glide.u(context).v(resId).y0(imageView);
    }

    public static void loadBitmap(Context context, String url, ImageView imageView) {
        Glide.u(context).w(url).c().y0(imageView);
    }

    /**
     * Same square size as loadUrlResized, but with Glide's default caching.
     */
    public static void loadThumbnail(Context context, String url, ImageView imageView, int size) {
        Glide.u(context).w(url).X(size, size).y0(imageView);
    }

    /**
     * The corner radius of 6 is in pixels, not dp, so corners look smaller on denser screens. size
     * again sets a square target.
     */
    public static void loadRoundedCorners(Context context, String url, ImageView imageView, int size) {
        RequestOptions requestOptions = RequestOptions
                .n0(new RoundedCorners(6))
                .X(size, size);
        Glide.u(context)
                .w(url)
                .a(requestOptions)
                .y0(imageView);
    }
}
