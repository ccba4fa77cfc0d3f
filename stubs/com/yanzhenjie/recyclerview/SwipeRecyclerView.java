// Stand-in for yanzhenjie SwipeRecyclerView 1.3.x: a RecyclerView; no swipe gesture, a long press on a row opens its right menu.
package com.yanzhenjie.recyclerview;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeRecyclerView extends RecyclerView {
    private SwipeMenuCreator menuCreator;
    private OnItemMenuClickListener menuClickListener;

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        menuClickListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // This replaces any long-click listener the adapter set on the row before it was attached.
        // SwipeRecyclerView itself leaves long clicks to the app.
        child.setOnLongClickListener(this::openRightMenu);
    }

    private boolean openRightMenu(View row) {
        int position = getChildAdapterPosition(row);
        SwipeMenu left = new SwipeMenu(), right = new SwipeMenu();
        menuCreator.onCreateMenu(left, right, position);
        CharSequence[] texts = right.items.stream().map(item -> getContext().getText(item.text)).toArray(CharSequence[]::new);
        new AlertDialog.Builder(getContext())
                .setItems(texts, (dialog, which) -> menuClickListener.onItemClick(new SwipeMenuBridge(), position)).show();
        return true;
    }
}
