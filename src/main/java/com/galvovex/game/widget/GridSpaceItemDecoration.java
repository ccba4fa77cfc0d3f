/*
 * Spaces the cells of a grid evenly in getItemOffsets(). The column is the adapter position modulo
 * spanCount, and the left and right offsets of neighbouring columns add up to exactly space. Every
 * row after the first gets space pixels above it.
 */
package com.galvovex.game.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of space pixels between the cells of a grid with spanCount columns; no gap on the
 * outer edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public GridSpaceItemDecoration(Context context, int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Example with space 30 and spanCount 3. Column 0 gets left 0 and right 20, column 1 gets
        // 10 and 10, column 2 gets 20 and 0. Each pair of neighbours adds up to 30, and every cell
        // loses 20 in total.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Only positions before spanCount form the first row, so only they get no top gap.
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
