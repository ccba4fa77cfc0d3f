/*
 * Shows teams as rows, each with a points label, a team background and a nested list of members.
 * onBindViewHolder picks A or B styling from the row position and builds a fresh TeamMemberAdapter
 * for the row. That adapter gets the rule type, kick permission and role unchanged, plus whether
 * the row's team id matches the current user's team. Row clicks go through dispatchItemClick to
 * itemClickListener. The member long-click listener is handed to each member adapter at bind time,
 * so it should be set before rows bind.
 */
package com.galvovex.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.MemberModel;
import com.galvovex.game.model.TeamInfoModel;
import com.galvovex.game.widget.OnItemClickListener;
import com.galvovex.game.widget.OnItemLongClickListener;

import java.util.List;

/**
 * 队伍信息适配器
 */
public class TeamInfoAdapter extends RecyclerView.Adapter<TeamInfoAdapter.ViewHolder> {


    private Context context;
    private List<TeamInfoModel> teams;

    /**
     * Passed unchanged to every member adapter, where a value of 1 selects the single shot icon.
     */
    private int ruleType;
    private boolean kickEnabled; //踢人权限：false：不能踢人  true：可踢人

    private String role;

    /**
     * Compared with each row's team id to tell the member adapter whether that team is the user's
     * own.
     */
    private long currentTeamId; // 当前用户所在队伍id

    public TeamInfoAdapter(Context context,
                           List<TeamInfoModel> teams, int ruleType, boolean kickEnabled, String role, long currentTeamId) {
        this.context = context;
        // The list is stored by reference, so later changes to it show only after the adapter is
        // notified.
        this.teams = teams;
        this.ruleType = ruleType;
        this.kickEnabled = kickEnabled;
        this.role = role;
        this.currentTeamId = currentTeamId;
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_team_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TeamInfoModel team = teams.get(position);
        // position runs from 0 to size - 1, so the modulo leaves it unchanged and only row 0 gets
        // A styling; with 3 teams the rows are A, B, B.
        int order = position % teams.size(); // 0：A队  1：B队
        if (order == 0) {
            holder.tvAPoints.setVisibility(View.VISIBLE);
            holder.tvBPoints.setVisibility(View.GONE);
            // A null points value is shown as "0".
            holder.tvAPoints.setText(String.valueOf(null == team.getPoints() ? 0 : team.getPoints()));
            holder.layoutTeam.setBackgroundResource(R.drawable.bg_team_a); // A队
        } else {
            holder.tvBPoints.setVisibility(View.VISIBLE);
            holder.tvAPoints.setVisibility(View.GONE);
            holder.tvBPoints.setText(String.valueOf(null == team.getPoints() ? 0 : team.getPoints()));
            holder.layoutTeam.setBackgroundResource(R.drawable.bg_team_b); // B队
        }

        // The lambda captures the position and team as they were at bind time.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(position, team, v));

        // 队员列表
        holder.recyclerViewMember.setLayoutManager(new LinearLayoutManager(context));
        TeamMemberAdapter memberAdapter = new TeamMemberAdapter(context,
                team.getMemberList(), ruleType, kickEnabled, role, currentTeamId == team.getTeamId());
        // The listener is read now, so a later setMemberLongClickListener call reaches only rows
        // bound after it.
        memberAdapter.setMemberLongClickListener(memberLongClickListener);
        holder.recyclerViewMember.setAdapter(memberAdapter);
    }


    @Override
    public int getItemCount() {
        // A null list yields no rows, so onBindViewHolder never reads it.
        return null == teams ? 0 : teams.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_a_points)
        TextView tvAPoints;
        @BindView(R.id.tv_b_points)
        TextView tvBPoints;
        @BindView(R.id.recycler_view_member)
        RecyclerView recyclerViewMember;
        @BindView(R.id.layout_team)
        RelativeLayout layoutTeam;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    private void dispatchItemClick(int position, TeamInfoModel team, View view) {
        // Clicks are ignored while no listener is set.
        if (null != itemClickListener) {
            itemClickListener.onItemClick(view, position, team);
        }
    }


    private OnItemClickListener<TeamInfoModel> itemClickListener;

    public void setItemClickListener(OnItemClickListener<TeamInfoModel> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private OnItemLongClickListener<MemberModel> memberLongClickListener;

    public void setMemberLongClickListener(OnItemLongClickListener<MemberModel> memberLongClickListener) {
        this.memberLongClickListener = memberLongClickListener;
    }

}
