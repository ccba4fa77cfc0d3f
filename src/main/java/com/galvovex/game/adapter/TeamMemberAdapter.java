/*
 * Lists the members of one team, showing for each an avatar, nickname, owner badge, a name
 * background, a kick icon and shot icons. The rule type, kick permission, role and own-team flag
 * are fixed when the adapter is built and shared by every row. bindMember applies them to one
 * member, then hands the shot count to updateShotIcons. A long click on a row that may be kicked
 * goes through dispatchLongClick to memberLongClickListener, which must be set by then.
 */
package com.galvovex.game.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.MemberModel;
import com.galvovex.game.utils.GlideUtil;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.widget.OnItemLongClickListener;

import java.util.List;

/**
 * 队员列表
 */
public class TeamMemberAdapter extends RecyclerView.Adapter<TeamMemberAdapter.ViewHolder> {


    private Context context;
    private List<MemberModel> members;

    private int ruleType;
    private boolean kickEnabled; //踢人权限：false：不能踢人  true：可踢人
    private String role;
    /**
     * Chooses the name background for every row of this adapter, not for single members.
     */
    private boolean isOwnerTeam; // true：当前用户所在队  false：其他队

    public TeamMemberAdapter(Context context,
                             List<MemberModel> members, int ruleType, boolean kickEnabled, String role, boolean isOwnerTeam) {

        this.context = context;
        // Stored by reference; the adapter makes no copy of the list.
        this.members = members;
        this.ruleType = ruleType;
        this.kickEnabled = kickEnabled;
        this.role = role;
        this.isOwnerTeam = isOwnerTeam;
    }

    @Override
    public int getItemCount() {
        return null == members ? 0 : members.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        MemberModel member = members.get(position);
        // A null entry skips binding, so the holder keeps whatever it showed before.
        if (null == member) {
            return;
        }

        holder.bindMember(member, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_member, parent, false);
        return new ViewHolder(view);

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_owner)
        ImageView ivOwner;
        @BindView(R.id.iv_kick_out)
        ImageView ivKickOut;

        @BindView(R.id.iv_vol_1)
        ImageView ivVol1;
        @BindView(R.id.iv_vol_2)
        ImageView ivVol2;
        @BindView(R.id.iv_vol_3)
        ImageView ivVol3;

        @BindView(R.id.layout_name)
        RelativeLayout layoutName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindMember(MemberModel member, int position) {

            // A null or empty URL falls back to the default avatar; otherwise the image loads with
            // a corner radius of 24dp converted to pixels for the screen density.
            if (!TextUtils.isEmpty(member.getHeadImageUrl())) {
                GlideUtil.loadRoundedCorners(context, member.getHeadImageUrl(), ivHead, Utils.dpToPx(context, 24.0F));
            } else {
                ivHead.setImageResource(R.drawable.icon_default_head);
            }
            tvName.setText(member.getNickName());

            if (member.isOwner()) {
                ivOwner.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, unlike GONE, keeps the badge's space in the layout.
                ivOwner.setVisibility(View.INVISIBLE);
            }

            if (isOwnerTeam) { // 自己所在的队伍
                layoutName.setBackgroundResource(R.drawable.bg_member_owner);
            } else {
                layoutName.setBackgroundResource(R.drawable.bg_member); // 普通队员背景
            }

            // "1".equals(role) treats a null role as no access. For example, role "1", kickEnabled
            // true and a non-owner member show the icon and enable the long press; any other mix
            // hides both.
            if (("1".equals(role) && kickEnabled && !member.isOwner())) { // 当前用户角色为"1" && 可踢人 && 此人不是队长
                ivKickOut.setVisibility(View.VISIBLE);
                itemView.setOnLongClickListener(v -> dispatchLongClick(position, member, v));
            } else {
                ivKickOut.setVisibility(View.GONE);
                // Rows are recycled, so the listener must be cleared here or a row once bound to a
                // kickable member would still respond to long presses.
                itemView.setOnLongClickListener(null);
            }

            updateShotIcons(member.getShotCount());
        }


        // 根据射击次数显示剩余图标
        public void updateShotIcons(int shotCount) {
            if (ruleType == 1) {
                ivVol1.setVisibility(View.VISIBLE);
                ivVol2.setVisibility(View.GONE);
                ivVol3.setVisibility(View.GONE);

                if (shotCount >= 1) {
                    ivVol1.setVisibility(View.GONE);
                } else {
                    ivVol1.setVisibility(View.VISIBLE);
                }

            } else {
                // These defaults are always replaced by one of the branches below.
                ivVol1.setVisibility(View.VISIBLE);
                ivVol2.setVisibility(View.VISIBLE);
                ivVol3.setVisibility(View.VISIBLE);

                if (shotCount == 0) {
                    ivVol1.setVisibility(View.VISIBLE);
                    ivVol2.setVisibility(View.VISIBLE);
                    ivVol3.setVisibility(View.VISIBLE);
                } else if (shotCount == 1) {
                    ivVol1.setVisibility(View.VISIBLE);
                    ivVol2.setVisibility(View.VISIBLE);
                    ivVol3.setVisibility(View.GONE);
                } else if (shotCount == 2) {
                    ivVol1.setVisibility(View.VISIBLE);
                    ivVol2.setVisibility(View.GONE);
                    ivVol3.setVisibility(View.GONE);
                } else {
                    ivVol1.setVisibility(View.GONE);
                    ivVol2.setVisibility(View.GONE);
                    ivVol3.setVisibility(View.GONE);
                }
            }
        }

    }


    /**
     * The listener is called without a null check, so it must be set before a kickable row is
     * long-pressed; returning false reports the long press as not consumed.
     */
    private boolean dispatchLongClick(int position, MemberModel member, View view) {
        memberLongClickListener.onItemLongClick(view, position, member);
        return false;
    }


    private OnItemLongClickListener<MemberModel> memberLongClickListener;

    public void setMemberLongClickListener(OnItemLongClickListener<MemberModel> memberLongClickListener) {
        this.memberLongClickListener = memberLongClickListener;
    }
}
