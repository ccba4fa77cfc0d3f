/*
 * Popup window that animates with a shared style and closes itself on a touch outside its content.
 * Every constructor leads to the four-argument one, which then runs init. init turns focus on
 * after super, so the focusable argument has no lasting effect.
 */
package com.galvovex.game.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.galvovex.game.R;

public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(int width, int height) {
        this(null, width, height);
    }

    public MyPopupWindow(View contentView) {
        this(contentView, 0, 0);
    }

    public MyPopupWindow(View contentView, int width, int height) {
        this(contentView, width, height, false);
    }

    public MyPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        init();
    }

    private boolean handleOutsideTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            //点击pop外部时dismiss
            dismiss();
            //消费事件
            return true;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {

        setAnimationStyle(R.style.popwin_anim_style);
        // Outside touchability is what lets the window receive ACTION_OUTSIDE events for the
        // interceptor below.
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchInterceptor((view, event) -> handleOutsideTouch(view, event));
    }
}
