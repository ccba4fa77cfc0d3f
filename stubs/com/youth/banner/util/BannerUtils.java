// Stand-in for youth Banner 2.1.x (com.youth.banner): BannerUtils.
package com.youth.banner.util;

import android.content.res.Resources;
import android.util.TypedValue;

public class BannerUtils {
    public static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
