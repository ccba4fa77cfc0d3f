// Stand-in for ImmersionBar 3.x (com.gyf.immersionbar): cosmetic, the setters only return this.
package com.gyf.immersionbar;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

public class ImmersionBar {

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar();
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar();
    }

    public ImmersionBar transparentStatusBar() {
        return this;
    }

    public ImmersionBar navigationBarColor(int navigationBarColor) {
        return this;
    }

    public ImmersionBar titleBar(View view) {
        return this;
    }

    /**
     * Does nothing, whereas ImmersionBar's init applies the configured bar styles.
     */
    public void init() {
    }
}
