package com.galvovex.game.widget;

import android.view.View;

/**
 * 长按回调
 */
public interface OnItemLongClickListener<T> {

    /**
     * 长按 onLongClick
     */
    boolean onItemLongClick(View view, int position, T item);

}
