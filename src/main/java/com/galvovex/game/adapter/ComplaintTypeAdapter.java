/*
 * Shows complaint types as rows with a title and passes a tapped row's position, view and model to
 * an optional listener. onCreateViewHolder inflates item_complaint, and the ViewHolder binds its
 * views through ButterKnife. On every bind it sets the row's tag, title and click handler. The
 * adapter keeps the most recently tapped row in selectedView, which all holders share, so each tap
 * can clear the selected state of the previous row.
 */
package com.galvovex.game.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.ComplaintTypeModel;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.List;

public class ComplaintTypeAdapter extends RecyclerView.Adapter<ComplaintTypeAdapter.ViewHolder> {

    private final List<ComplaintTypeModel> models;
    private OnItemClickListener<ComplaintTypeModel> itemClickListener;
    /**
     * Shared by every holder, so tapping any row can reach the row tapped before it, even in a
     * different holder.
     */
    private View selectedView;
    /**
     * Applied as the tag of each row view in bind, so the clicked view handed to the listener
     * carries it.
     */
    private String tag;

    public ComplaintTypeAdapter(List<ComplaintTypeModel> models, String tag) {
        this.models = models;
        this.tag = tag;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty; onBindViewHolder is then never called, so it never reads the
        // null list.
        return models == null ? 0 : models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(position, models.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_complaint, parent, false));
    }

    public void setItemClickListener(OnItemClickListener<ComplaintTypeModel> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int pos, final ComplaintTypeModel model) {
            itemView.setTag(tag);
            // pos and model are captured at bind time, and a recycled row gets a new lambda the
            // next time it is bound.
            itemView.setOnClickListener(v -> onItemClicked(pos, model, v));
            tvTitle.setText(model.getTypeName());
        }

        private void onItemClicked(int pos, ComplaintTypeModel model, View v) {
            // Null before the first tap, so the first tap only records its row.
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            selectedView = itemView;

            if (itemClickListener != null) {
                // v is the tapped row view itself, so its tag is the adapter's tag string.
                itemClickListener.onItemClick(v, pos, model);
            }
        }


    }
}
