/*
 * Lists users to invite in a RecyclerView, one item_member_invite row each, with no placeholder,
 * so a null list gives zero rows. onBindViewHolder wires the row's invite button to onInviteClick
 * with the row's position, then fills the avatar, name, points and level badge. The listener gets
 * the tapped view, the position and the user at that position.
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
import com.galvovex.game.model.MyInfoModel;
import com.galvovex.game.utils.GlideUtil;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.List;

public class MemberInviteAdapter extends RecyclerView.Adapter<MemberInviteAdapter.ViewHolder> {
    private List<MyInfoModel> members;
    /**
     * Optional. While it is null, invite taps do nothing.
     */
    private OnItemClickListener<MyInfoModel> itemClickListener;

    public MemberInviteAdapter(List<MyInfoModel> members) {
        this.members = members;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // Rebinding a recycled row replaces its old listener, so a tap reports the position from
        // the latest bind.
        holder.btnInvite.setOnClickListener((v) -> this.onInviteClick(i, v));
        holder.bindModel(members.get(i));
    }

    @Override
    public int getItemCount() {
        // Unlike the other member lists, an empty list shows nothing rather than a placeholder
        // row.
        return this.members == null ? 0 : this.members.size();
    }

    @Override
    public MemberInviteAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.item_member_invite,
                        viewGroup,
                        false
                )
        );
    }

    public void setOnItemClickListener(OnItemClickListener<MyInfoModel> listener) {
        this.itemClickListener = listener;
    }

    private void onInviteClick(int pos, View v) {
        if (this.itemClickListener != null) {
            // Reads the list at tap time, so the user passed on is whichever one now sits at pos.
            this.itemClickListener.onItemClick(v, pos, this.members.get(pos));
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
        @BindView(R.id.btn_invite)
        ImageView btnInvite;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindModel(MyInfoModel model) {
            // A null model leaves the row's views unchanged.
            if (model == null) return;

            this.tvName.setText(model.getNickName());
            this.tvPoints.setText(String.valueOf(model.getSportsPoints()));
            if (!TextUtils.isEmpty(model.getHeadimgurl())) {
                // The corner radius is 20 dp, converted to pixels for the device.
                int pixels = Utils.dpToPx(ivHead.getContext(), 20.0f);
                GlideUtil.loadRoundedCorners(
                        ivHead.getContext(),
                        model.getHeadimgurl(),
                        ivHead,
                        pixels
                );
            } else {
                // This also clears an avatar that a recycled row may still show.
                ivHead.setImageResource(R.drawable.icon_default_head);
            }
            // S, A, B and C pick their own badges, and any other grade, such as "D", gets the sd
            // badge.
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
