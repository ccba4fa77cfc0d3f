/*
 * Shows a team's members in a RecyclerView, or a single placeholder row when there are none.
 * getItemCount and getItemViewType test the same list. An empty list yields one type-1 row
 * (view_empty), and a filled list yields one type-2 row (item_team_member) per member. Each member
 * row shows an avatar, name, points and level badge, plus a kick-out button whose visibility
 * depends on the editable flag and the signed-in user. Taps on that button reach the listener
 * through dispatchItemClick.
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
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.model.TeamMemberModel;
import com.galvovex.game.utils.GlideUtil;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TeamMemberModel> members;
    private OnItemClickListener<TeamMemberModel> itemClickListener;

    /**
     * Every ViewHolder.bindModel reads this flag. Change it only through setEditable so the rows
     * get rebound.
     */
    private boolean editable;

    public MemberAdapter(List<TeamMemberModel> members) {
        this.members = members;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list has members, not on position, so all rows
        // share one type at a time.
        return members != null && !members.isEmpty() ? 2 : 1;
    }

    public void setOnItemClickListener(OnItemClickListener<TeamMemberModel> listener) {
        this.itemClickListener = listener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Rebinds every row so the kick-out buttons appear or disappear at once.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.bindModel(members.get(i));
            // Replaces the listener left by the row's previous binding, and i is the position at
            // bind time.
            holder.ivKickOut.setOnClickListener((v) -> this.dispatchItemClick(i, v));
        } else if (viewHolder instanceof EmptyViewHolder) {
            EmptyViewHolder vh = (EmptyViewHolder) viewHolder;
            // The placeholder row shows the empty icon and the no-member text, drawn in white.
            vh.showEmptyWithColor(R.drawable.ic_empty_light, R.string.no_member, viewHolder.itemView.getContext().getResources().getColor(R.color.white, null));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 is the placeholder, and any other value gets a member row.
        if (i == 1) {
            return new EmptyViewHolder(
                    LayoutInflater.from(viewGroup.getContext()).inflate(
                            R.layout.view_empty,
                            viewGroup,
                            false
                    )
            );
        } else {
            return new ViewHolder(
                    LayoutInflater.from(viewGroup.getContext()).inflate(
                            R.layout.item_team_member,
                            viewGroup,
                            false
                    )
            );
        }
    }

    @Override
    public int getItemCount() {
        // Returns one row even with no members, for the placeholder, and otherwise one row per
        // member.
        return members == null || members.isEmpty() ? 1 : members.size();
    }

    /**
     * Does nothing when no listener is set. Otherwise it passes the tapped view, the position and
     * the member at that position.
     */
    private void dispatchItemClick(int pos, View v) {
        if (this.itemClickListener != null) {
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
        @BindView(R.id.iv_kick_out)
        ImageView ivKickOut;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindModel(TeamMemberModel model) {
            if (model == null) return;

            this.tvName.setText(model.getNickName());
            this.tvPoints.setText(String.valueOf(model.getSportsPoints()));
            if (!TextUtils.isEmpty(model.getHeadimgurl())) {
                // The corner radius is 20 dp, converted to pixels for this screen.
                int pixels = Utils.dpToPx(ivHead.getContext(), 20.0f);
                GlideUtil.loadRoundedCorners(
                        ivHead.getContext(),
                        model.getHeadimgurl(),
                        ivHead,
                        pixels
                );
            } else {
                // This also replaces any avatar left over from a recycled row.
                ivHead.setImageResource(R.drawable.icon_default_head);
            }
            if (editable) {
                ivKickOut.setVisibility(View.VISIBLE);

                // The signed-in user gets no kick-out button on their own row, and an unset stored
                // id reads as 0. INVISIBLE, unlike GONE, keeps the button's space in the layout.
                if (SharedPreferenceHelper.getUserId(this.itemView.getContext(), 0L) == model.getUserId()) {
                    ivKickOut.setVisibility(View.INVISIBLE);
                }
            } else {
                ivKickOut.setVisibility(View.INVISIBLE);
            }
            // Letter grade to badge: S, A, B and C have their own icons, and any other value, such
            // as "D" or "", gets the sd badge.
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
