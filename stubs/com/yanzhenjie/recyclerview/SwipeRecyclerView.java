// Stand-in for yanzhenjie SwipeRecyclerView 1.3.x: a RecyclerView; the swipe menus are cosmetic here (no swipe gesture).
package com.yanzhenjie.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeRecyclerView extends RecyclerView {
    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
    }
}
