/*
 * Shows short floating text over a view as a popup. The constructor builds a transparent,
 * wrap-content PopupWindow holding one TextView. setTextInfo() styles that TextView, and show()
 * places and animates it.
 */
package com.galvovex.game.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Floating text (e.g. "+1") shown above a view; it rises, fades out and dismisses itself.
 */
public class GoodView extends PopupWindow {
    private final TextView textView;

    public GoodView(Context context) {
        super(context);
        textView = new TextView(context);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not touchable, so taps pass through to whatever lies underneath while the text floats.
        setTouchable(false);
    }

    /**
     * textSize is in sp.
     */
    public void setTextInfo(String text, int textColor, int textSize) {
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
    }

    public void show(View view) {
        // A drop-down sits below the anchor's bottom, so a y offset of minus twice the height puts
        // it one anchor height above the anchor's top. Example: a 40px anchor gives a popup 40px
        // above it.
        showAsDropDown(view, 0, -2 * view.getHeight());
        // Over 800 ms the text rises one more anchor height and fades to alpha 0, and then the
        // popup dismisses itself.
        textView.animate().translationY(-view.getHeight()).alpha(0f).setDuration(800)
                .withEndAction(this::dismiss);
    }
}
