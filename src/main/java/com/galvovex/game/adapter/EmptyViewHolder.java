/*
 * Holds a placeholder cell made of an image and a text, with both views bound by ButterKnife in
 * the constructor. showEmpty sets the image and text from resource ids; showEmptyWithColor also
 * sets the text color, which is a color value, not a resource id, because it goes straight to
 * setTextColor.
 */
package com.galvovex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.game.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class EmptyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    EmptyViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    void showEmpty(int img, int resString) {
        this.ivEmpty.setImageResource(img);
        this.tvEmpty.setText(resString);
    }

    void showEmptyWithColor(int img, int resString, int color) {
        this.ivEmpty.setImageResource(img);
        this.tvEmpty.setText(resString);
        this.tvEmpty.setTextColor(color);
    }
}
