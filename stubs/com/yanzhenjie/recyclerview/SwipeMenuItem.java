// Stand-in for yanzhenjie SwipeRecyclerView 1.3.x: SwipeMenuItem (only its text is shown).
package com.yanzhenjie.recyclerview;

import android.content.Context;

public class SwipeMenuItem {
    int text;

    public SwipeMenuItem(Context context) {
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        return this;
    }

    public SwipeMenuItem setText(int resId) {
        text = resId;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        return this;
    }
}
