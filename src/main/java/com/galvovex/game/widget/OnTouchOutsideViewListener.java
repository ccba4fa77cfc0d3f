/*
 * Callback for a touch that starts outside a watched view.
 */
package com.galvovex.game.widget;

import android.view.MotionEvent;
import android.view.View;

public interface OnTouchOutsideViewListener {
    void onTouchOutside(View view, MotionEvent event);
}
