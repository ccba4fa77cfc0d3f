// Stand-in for Glide 4's RequestOptions: the static factories the app calls.
package com.bumptech.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public class RequestOptions extends BaseRequestOptions<RequestOptions> {

    /**
     * Both factories return empty options, while Glide's record the circle crop or the given
     * transformation.
     */
    public static RequestOptions circleCropTransform() {
        return new RequestOptions();
    }

    public static RequestOptions bitmapTransform(Transformation<Bitmap> transformation) {
        return new RequestOptions();
    }
}
