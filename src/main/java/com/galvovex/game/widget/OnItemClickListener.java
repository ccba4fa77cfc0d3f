package com.galvovex.game.widget;

import android.view.View;

/**
 * 单击回调
 */
public interface OnItemClickListener<T> {

    /**
     * 单击onclick
     */
    void onItemClick(View view, int position, T item);

}
