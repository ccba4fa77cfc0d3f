/*
 * Adds a divider between RecyclerView items in a vertical or horizontal list. getItemOffsets()
 * reserves dividerSize() pixels on one side of each item that hasDivider(), and onDraw() paints
 * the drawable into exactly that reserved strip. Both methods use the same hasDivider() test and
 * side choice, so the space and the painting stay in step. Nothing is reserved or drawn until
 * setDrawable() supplies a non-null drawable.
 */
package com.galvovex.game.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider drawn after each item, like DividerItemDecoration, but it can leave out the divider
 * after the last item.
 */
public class CustomDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * LinearLayoutManager.VERTICAL puts horizontal strips between rows; any other value is treated
     * as a horizontal list with vertical strips.
     */
    private final int orientation;
    private Drawable divider;
    /**
     * When true, each strip sits before its item; when false, after it. Both onDraw() and
     * getItemOffsets() branch on it.
     */
    private boolean hideLastDivider;

    public CustomDividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable, boolean hideLastDivider) {
        this.divider = drawable;
        this.hideLastDivider = hideLastDivider;
    }

    /**
     * With hideLastDivider each divider sits above its item and the first item has none, which
     * leaves no divider after the last item; otherwise it sits below every item.
     */
    private boolean hasDivider(View view, RecyclerView parent) {
        // With hideLastDivider, only the item at adapter position 0 gets no strip. Without it,
        // every item gets one, including the last.
        return divider != null && !(hideLastDivider && parent.getChildAdapterPosition(view) == 0);
    }

    private int dividerSize() {
        // Strip thickness is the drawable's intrinsic height for vertical lists and its intrinsic
        // width for horizontal ones. The strip spans the other dimension in full.
        return orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // child.getTop() - dividerSize() lands the strip in the top offset reserved by
                // getItemOffsets(); child.getBottom() lands it in the bottom offset.
                int top = hideLastDivider ? child.getTop() - dividerSize() : child.getBottom();
                // The strip runs across the parent's width minus its left and right padding.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerSize());
            } else {
                int left = hideLastDivider ? child.getLeft() - dividerSize() : child.getRight();
                divider.setBounds(left, parent.getPaddingTop(), left + dividerSize(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            // Items without a divider get zero offsets, so no blank gap is left where nothing is
            // drawn.
            outRect.setEmpty();
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // Example: vertical list, intrinsic height 2, three items, hideLastDivider true. Item
            // 0 gets no offset, and items 1 and 2 get top 2, giving two strips and none after item
            // 2. With false, all three get bottom 2.
            outRect.set(0, hideLastDivider ? dividerSize() : 0, 0, hideLastDivider ? 0 : dividerSize());
        } else {
            outRect.set(hideLastDivider ? dividerSize() : 0, 0, hideLastDivider ? 0 : dividerSize(), 0);
        }
    }
}
