/*
 * Shrinks ViewPager2 pages as they move off centre, down to 90% at one page away and beyond.
 */
package com.galvovex.game.widget;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class OutPageTransformerClipPd implements ViewPager2.PageTransformer {

    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {

        if (position < -1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            // Scale falls linearly with distance: position 0.5 or -0.5 gives 0.95, and ±1 gives
            // 0.9, matching the outer branches.
            float scale = position < 0 ? 1 + position * 0.1f : 1 - position * 0.1f;
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
