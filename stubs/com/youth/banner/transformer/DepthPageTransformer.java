// Stand-in for youth Banner 2.1.x (com.youth.banner): DepthPageTransformer (pages are not swiped here, so it is cosmetic).
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class DepthPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}
