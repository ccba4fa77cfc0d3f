/*
 * Lists part devices as numbered rows with find and delete buttons, styled on or off by each
 * part's on/off state. The list and tag start out null and are set later through setParts and
 * setTag. onBindViewHolder binds a row and attaches button handlers. Both the find and delete
 * handlers report to the single item click listener, which gets the pressed button as its view.
 */
package com.galvovex.game.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.PartDeviceModel;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.List;

public class DevicePartAdapter extends RecyclerView.Adapter<DevicePartAdapter.ViewHolder> {
    /**
     * Null until setParts is called, and until then the list shows no rows.
     */
    private List<PartDeviceModel> parts;
    private OnItemClickListener<PartDeviceModel> itemClickListener;
    /**
     * Put on both buttons in bind and never on the row itself.
     */
    private String tag;

    /**
     * Same body as onDeleteClicked, so the listener can tell find from delete only by the view it
     * receives.
     */
    private void onFindClicked(int index, PartDeviceModel model, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, index, model);
        }
    }

    private void onDeleteClicked(int index, PartDeviceModel model, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, index, model);
        }
    }

    @Override
    public int getItemCount() {
        return parts == null ? 0 : parts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PartDeviceModel model = parts.get(position);
        // A null entry binds nothing, and the button listeners from the row's earlier bind stay in
        // place.
        if (model == null) return;

        holder.bind(model, position);
        // position is captured at bind time and stays with the lambda until the row is bound
        // again.
        holder.ivFind.setOnClickListener(v -> onFindClicked(position, model, v));
        holder.ivDel.setOnClickListener(v -> onDeleteClicked(position, model, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_part, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener<PartDeviceModel> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setParts(List<PartDeviceModel> parts) {
        this.parts = parts;
        // Replaces the list reference and redraws every row without comparing old and new entries.
        notifyDataSetChanged();
    }

    public void setTag(String tag) {
        // No refresh is triggered, so the new tag reaches a row's buttons only when that row is
        // next bound.
        this.tag = tag;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_no)
        TextView tvNo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_find)
        ImageView ivFind;
        @BindView(R.id.iv_del)
        ImageView ivDel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(PartDeviceModel model, int index) {
            // Only a state of exactly 1 gets the "on" background and icons; any other value,
            // including 0 or -1, gets the "off" style.
            if (model.getOnOffState() == 1) {
                // 开
                itemView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_item_part_on));
                ivFind.setImageResource(R.drawable.ic_find_on);
                ivDel.setImageResource(R.drawable.ic_del_on);
            } else {
                // 关
                itemView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_item_part_off));
                ivFind.setImageResource(R.drawable.ic_find_off);
                ivDel.setImageResource(R.drawable.ic_del_off);
            }

            // The displayed number is 1-based, so position 0 shows "1".
            tvNo.setText(String.valueOf(index + 1));
            tvName.setText(model.getDeviceName());
            ivFind.setTag(tag);
            ivDel.setTag(tag);
        }
    }
}
