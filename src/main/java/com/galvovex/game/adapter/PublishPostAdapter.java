/*
 * Shows the images picked for a new post as thumbnails followed by one add cell, capped at
 * maxCount cells. getItemCount and onBindViewHolder together fix the layout: positions below
 * images.size() show a thumbnail with a delete icon, and the next position shows the add image. A
 * tap on a cell's image goes to AddImageListener with the position. A tap on the delete icon goes
 * to OnItemClickListener with the image string at that position. Either listener may be left
 * unset.
 */
package com.galvovex.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.utils.GlideUtil;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.List;

public class PublishPostAdapter extends RecyclerView.Adapter<PublishPostAdapter.ImageViewHolder> {

    private Context context;
    private List<String> images;
    /**
     * Upper bound on cells. Once images holds this many, the add cell is dropped.
     */
    private int maxCount;

    public PublishPostAdapter(Context context, List<String> images, int maxCount) {
        this.context = context;
        this.images = images;
        this.maxCount = maxCount;
    }

    @Override
    public PublishPostAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_post_image, parent, false);
        return new ImageViewHolder(v);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_post_image)
        ImageView ivPostImage;
        @BindView(R.id.iv_del)
        ImageView ivDel;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(PublishPostAdapter.ImageViewHolder holder, int position) {
        // Both listeners are set on every row. The add cell's delete icon is hidden with GONE, so
        // it cannot receive taps.
        holder.ivPostImage.setOnClickListener(v -> onAddClick(position, v));
        holder.ivDel.setOnClickListener(v -> onDeleteClick(position, v));
        // Positions below images.size() hold picked images; the one past the end is the add cell,
        // with its delete icon hidden. A null list has only the add cell.
        if (images != null && position < images.size()) {
            holder.ivDel.setVisibility(View.VISIBLE);
            // The thumbnail size comes from the publish_post_img_height dimension passed through
            // Utils.dpToPx.
            GlideUtil.loadThumbnail(context, images.get(position), holder.ivPostImage,
                    Utils.dpToPx(context, context.getResources().getDimension(R.dimen.publish_post_img_height)));
        } else {
            holder.ivDel.setVisibility(View.GONE);
            holder.ivPostImage.setImageResource(R.drawable.ic_add_image);
        }
    }

    private OnItemClickListener<String> itemClickListener;
    private AddImageListener addImageListener;

    /**
     * For the add cell, position equals images.size(), or 0 for a null list, which tells the
     * listener where a new image would go.
     */
    private void onAddClick(int position, View v) {
        if (addImageListener != null) {
            addImageListener.onAddImage(position);
        }
    }

    private void onDeleteClick(int position, View v) {
        if (itemClickListener != null) {
            // Reached only from a visible delete icon, which shows only for positions below
            // images.size(). The get stays in range as long as the adapter is notified of list
            // changes.
            itemClickListener.onItemClick(v, position, images.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list still shows the add cell.
        if (images == null) {
            return 1;
        }
        // At exactly maxCount images there is no add cell. For example, with maxCount 9, nine
        // images give 9 cells, while four images give 5 cells, the last being the add cell.
        if (images.size() == maxCount) {
            return maxCount;
        }
        return images.size() + 1;
    }

    public void setOnItemClickListener(OnItemClickListener<String> listener) {
        this.itemClickListener = listener;
    }

    public void setAddImageListener(AddImageListener addImageListener) {
        this.addImageListener = addImageListener;
    }

    /**
     * Receives the tapped position, which tells a thumbnail apart from the add cell.
     */
    public interface AddImageListener {
        void onAddImage(int position);
    }
}
