/*
 * Lists announcements in a RecyclerView, showing the title and creation day of each, and shows one
 * placeholder row when the list is null or empty. Tapping a row opens AnnounceDetailActivity with
 * that announcement's id.
 */
package com.galvovex.game.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.AnnounceModel;
import com.galvovex.game.ui.annunciate.AnnounceDetailActivity;

import java.util.List;

public class AnnounceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<AnnounceModel> announces;

    public AnnounceAdapter(Context context, List<AnnounceModel> announces) {
        this.context = context;
        this.announces = announces;
    }

    private void openAnnounceDetail(int position, View view) {
        Intent intent = new Intent(this.context, AnnounceDetailActivity.class);
        // The detail screen receives only the id under KEY_ANNOUNCE_ID, not the model.
        intent.putExtra("KEY_ANNOUNCE_ID", announces.get(position).getId());
        this.context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // An empty or null list still yields one row, the placeholder; for example, zero
        // announcements give a count of 1 and view type 1.
        return announces == null || announces.isEmpty() ? 1 : announces.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1: empty placeholder, 2: announce item
        if (announces == null || announces.isEmpty()) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Reached only for type 2, when the list is non-empty, so position indexes a real
            // announcement.
            AnnounceModel announceModel = this.announces.get(position);
            viewHolder.tvTitle.setText(announceModel.getTitle());
            // The pattern prints a four-digit year, a two-digit month and a two-digit day, each
            // followed by its Chinese unit character.
            viewHolder.tvTime.setText(DateFormat.format("yyyy年MM月dd日", announceModel.getCreateDate()));
            // The lambda keeps this bind's position, and the id is read from the list when the row
            // is tapped.
            viewHolder.itemView.setOnClickListener(v -> this.openAnnounceDetail(position, v));
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).showEmptyWithColor(R.drawable.ic_empty_light, R.string.no_annunciate, this.context.getColor(R.color.white));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 gets the placeholder layout, and every other type gets the announce row layout.
        if (viewType == 1) {
            return new EmptyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_empty, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_my_post, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
