/*
 * Shows a list of SetVolumeMemberModel members, each as a rounded head image, a nickname and an
 * outer ring image that is visible only for selected members. The owner flag is fixed at
 * construction and applies to every row, choosing the owner or ordinary name background for the
 * whole list. Clicking anywhere on a row passes that row's view, position and model to the
 * listener set through setItemClickListener, if one is set.
 */
package com.galvovex.game.adapter;

import android.text.TextUtils;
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
import com.galvovex.game.model.SetVolumeMemberModel;
import com.galvovex.game.utils.GlideUtil;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.List;

public class SetVolumeAdapter extends RecyclerView.Adapter<SetVolumeAdapter.ViewHolder> {
    private List<SetVolumeMemberModel> members;
    /**
     * Applies to all rows alike rather than per member, and has no setter, so changing it takes a
     * new adapter.
     */
    private boolean owner;
    private OnItemClickListener<SetVolumeMemberModel> itemClickListener;

    public SetVolumeAdapter(List<SetVolumeMemberModel> members, boolean owner) {
        this.members = members;
        this.owner = owner;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(members.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        return members == null ? 0 : members.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_set_volume, parent, false));
    }

    public void setItemClickListener(OnItemClickListener<SetVolumeMemberModel> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.bg_out)
        ImageView bgOut;
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onMemberClick(int position, SetVolumeMemberModel model, View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, position, model);
            }
        }

        public void bind(SetVolumeMemberModel model, int position) {
            // Set on each bind so a recycled row reports its current position and model.
            itemView.setOnClickListener(v -> {
                onMemberClick(position, model, v);
            });
            if (!TextUtils.isEmpty(model.getHeadImageUrl())) {
                // The radius is 24dp in pixels; a null or empty URL falls back to the default head
                // drawable.
                GlideUtil.loadRoundedCorners(itemView.getContext(), model.getHeadImageUrl(), ivHead, Utils.dpToPx(itemView.getContext(), 24.0F));
            } else {
                ivHead.setImageResource(R.drawable.icon_default_head);
            }
            tvName.setText(model.getNickName());
            if (owner) {
                tvName.setBackgroundResource(R.drawable.bg_member_owner);
            } else {
                tvName.setBackgroundResource(R.drawable.bg_member);
            }
            // Both states are set explicitly because a recycled holder may still carry the
            // previous row's visibility.
            if (model.isSelected()) {
                bgOut.setVisibility(View.VISIBLE);
            } else {
                bgOut.setVisibility(View.INVISIBLE);
            }

        }
    }
}
