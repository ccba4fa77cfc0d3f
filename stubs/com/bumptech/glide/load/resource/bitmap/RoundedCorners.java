// Stand-in for Glide 4's RoundedCorners transformation (cosmetic).
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public class RoundedCorners implements Transformation<Bitmap> {

    /**
     * The radius is ignored and not checked, while Glide rejects a radius of zero or less.
     */
    public RoundedCorners(int roundingRadius) {
    }
}
