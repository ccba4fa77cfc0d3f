/*
 * Layout that reports presses starting outside one chosen child view. dispatchTouchEvent checks
 * each ACTION_DOWN against that view's visible on-screen rectangle and calls the listener when the
 * press falls outside it. The event then goes through normal dispatch either way.
 */
package com.galvovex.game.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class TouchOutSideLayout extends RelativeLayout {
    private OnTouchOutsideViewListener mOnTouchOutsideViewListener;
    private View mTouchOutsideView;

    public TouchOutSideLayout(Context context) {
        super(context);
    }

    public TouchOutSideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchOutSideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchOutSideLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, so the listener fires at most once per
        // gesture. Nothing happens until both view and listener are set, or while the view is
        // invisible or gone.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mOnTouchOutsideViewListener != null && mTouchOutsideView != null
                && mTouchOutsideView.getVisibility() == View.VISIBLE) {
            Rect outRect = new Rect();
            mTouchOutsideView.getGlobalVisibleRect(outRect);
            if(!outRect.contains((int)ev.getRawX(), (int)ev.getRawY())) {
                mOnTouchOutsideViewListener.onTouchOutside(mTouchOutsideView, ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public OnTouchOutsideViewListener getOnTouchOutsideViewListener() {
        return mOnTouchOutsideViewListener;
    }

    /**
     * The view and listener are stored together, and passing null for either turns the check off.
     */
    public void setOnTouchOutsideViewListener(View touchView, OnTouchOutsideViewListener onTouchOutsideView) {
        mTouchOutsideView = touchView;
        this.mOnTouchOutsideViewListener = onTouchOutsideView;
    }
}
