/*
 * Lists member applies in a RecyclerView, each with pass and refuse buttons, or one placeholder
 * row when the list is null or empty. The view type and the item count test the same condition. A
 * single type-1 row (view_empty) stands in for an empty list, and otherwise every apply gets a
 * type-2 row (item_apply_member). Both buttons report to one listener with the row's position and
 * apply, and only the tapped view tells the listener which button it was.
 */
package com.galvovex.game.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.ApplyMemberModel;
import com.galvovex.game.utils.GlideUtil;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.List;

public class MemberApplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ApplyMemberModel> applies;
    /**
     * Receives both pass and refuse taps. While it is null, taps are ignored.
     */
    private OnItemClickListener<ApplyMemberModel> itemClickListener;

    public MemberApplyAdapter(List<ApplyMemberModel> applies) {
        this.applies = applies;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type: 2 when there are applies, and 1 for the placeholder.
        return applies != null && !applies.isEmpty() ? 2 : 1;
    }

    public void setOnItemClickListener(OnItemClickListener<ApplyMemberModel> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        if (vh instanceof MemberApplyAdapter.ViewHolder) {
            MemberApplyAdapter.ViewHolder viewHolder = (MemberApplyAdapter.ViewHolder) vh;
            // These listeners are set on every bind, replacing those of the row's earlier binding,
            // and i is captured as the position.
            viewHolder.btnPass.setOnClickListener((view) -> this.onPassClick(i, view));
            viewHolder.btnRefuse.setOnClickListener((view) -> this.onRefuseClick(i, view));
            viewHolder.bindModel(applies.get(i));
        } else if (vh instanceof EmptyViewHolder) {
            EmptyViewHolder holder = (EmptyViewHolder) vh;
            // The placeholder row shows the no-apply text, colored white.
            holder.showEmptyWithColor(R.drawable.ic_empty_light, R.string.no_apply, vh.itemView.getContext().getResources().getColor(R.color.white, null));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 is the placeholder, and any other type inflates an apply row.
        if (i == 1) {
            return new EmptyViewHolder(
                    LayoutInflater.from(viewGroup.getContext()).inflate(
                            R.layout.view_empty,
                            viewGroup,
                            false
                    )
            );
        } else {
            return new MemberApplyAdapter.ViewHolder(
                    LayoutInflater.from(viewGroup.getContext()).inflate(
                            R.layout.item_apply_member,
                            viewGroup,
                            false
                    )
            );
        }
    }

    @Override
    public int getItemCount() {
        // Never zero, because the placeholder counts as one row.
        return applies == null || applies.isEmpty() ? 1 : applies.size();
    }

    /**
     * Makes the same call as onRefuseClick. The listener must compare v with the pass or refuse
     * button to know which one was tapped.
     */
    private void onPassClick(int pos, View v) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(v, pos, this.applies.get(pos));
        }
    }

    private void onRefuseClick(int pos, View v) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(v, pos, this.applies.get(pos));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_points)
        TextView tvPoints;
        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.btn_pass)
        ImageView btnPass;
        @BindView(R.id.btn_refuse)
        ImageView btnRefuse;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindModel(ApplyMemberModel model) {
            // A null apply leaves the row's views as they were.
            if (model == null) return;

            this.tvName.setText(model.getNickName());
            this.tvPoints.setText(String.valueOf(model.getSportsPoints()));
            if (!TextUtils.isEmpty(model.getHeadimgurl())) {
                // The avatar corners are rounded by 20 dp, converted to pixels.
                int pixels = Utils.dpToPx(ivHead.getContext(), 20.0f);
                GlideUtil.loadRoundedCorners(
                        ivHead.getContext(),
                        model.getHeadimgurl(),
                        ivHead,
                        pixels
                );
            } else {
                // Covers rows with no avatar URL, including recycled rows that still show an older
                // avatar.
                ivHead.setImageResource(R.drawable.icon_default_head);
            }
            // S, A, B and C map to their own badges, and every other grade, for example "E", falls
            // to the sd badge.
            switch (model.getLevel()) {
                case "S":
                    this.ivLevel.setImageResource(R.drawable.ic_level_ss);
                    break;
                case "A":
                    this.ivLevel.setImageResource(R.drawable.ic_level_sa);
                    break;
                case "B":
                    this.ivLevel.setImageResource(R.drawable.ic_level_sb);
                    break;
                case "C":
                    this.ivLevel.setImageResource(R.drawable.ic_level_sc);
                    break;
                default:
                    this.ivLevel.setImageResource(R.drawable.ic_level_sd);
                    break;
            }
        }
    }
}
