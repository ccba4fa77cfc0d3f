// Stand-in for androidx.core (Core 1.x): NestedScrollView, a vertical scroll container (over the framework ScrollView).
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Built on the framework ScrollView here, unlike the library, whose NestedScrollView extends
 * FrameLayout and takes part in nested scrolling.
 */
public class NestedScrollView extends ScrollView {
    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
