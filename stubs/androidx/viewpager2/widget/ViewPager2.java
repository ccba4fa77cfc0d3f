// Stand-in for androidx.viewpager2 (ViewPager2 1.x): only its PageTransformer interface is used.
package androidx.viewpager2.widget;

import android.view.View;

public final class ViewPager2 {
    /**
     * It cannot be created here, unlike ViewPager2, which is a ViewGroup.
     */
    private ViewPager2() {
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
