// Stand-in for youth Banner 2.1.x (com.youth.banner): Indicator.
package com.youth.banner.indicator;

import android.view.View;

public interface Indicator {
    View getIndicatorView();

    void onPageChanged(int count, int currentPosition);
}
