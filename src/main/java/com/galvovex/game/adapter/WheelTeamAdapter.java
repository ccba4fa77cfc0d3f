/*
 * Shows two team panels: the first with a red background, A points and a start-aligned name, the
 * second with a blue background, B points and an end-aligned name. getItemCount() returns 2
 * whatever the list size, and onBindViewHolder reads teamList by position, leaving a panel styled
 * but empty when that entry is missing. Each bound panel gets a new nested member list built by
 * TeamMemberAdapter, which is told whether that team matches currentTeamId.
 */
package com.galvovex.game.adapter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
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
import com.galvovex.game.model.TeamInfoModel;

import java.util.List;

public class WheelTeamAdapter extends RecyclerView.Adapter<WheelTeamAdapter.ViewHolder> {

    private Context context;

    private List<TeamInfoModel> teamList;

    private int viewMode;

    /**
     * Compared with each team's id in onBindViewHolder to set the last TeamMemberAdapter argument.
     */
    private long currentTeamId;

    public WheelTeamAdapter(Context context, List<TeamInfoModel> teamList, int viewMode, long currentTeamId) {
        this.context = context;
        this.teamList = teamList;
        this.viewMode = viewMode;
        this.currentTeamId = currentTeamId;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // Position 0 takes the red style; every other position, here only 1, takes the blue style.
        if (position == 0) {
            holder.tvAPoints.setVisibility(View.VISIBLE);
            holder.tvBPoints.setVisibility(View.GONE);
            holder.layoutTeam.setBackgroundResource(R.drawable.bg_team_red);
            holder.tvName.setGravity(Gravity.START);
        } else {
            holder.tvBPoints.setVisibility(View.VISIBLE);
            holder.tvAPoints.setVisibility(View.GONE);
            holder.layoutTeam.setBackgroundResource(R.drawable.bg_team_blue);
            holder.tvName.setGravity(Gravity.END);
        }


        // Cleared before the lookup so a recycled row shows no stale name if the method returns
        // early.
        holder.tvName.setText("");


        TeamInfoModel teamInfoModel = null;

        // With one team, position 1 makes get throw; the exception is logged and teamInfoModel
        // stays null.
        try {
            teamInfoModel = teamList.get(position);
        } catch (Exception e) {
            Log.e("TAG", "onBindViewHolder: ");
        }

        if (teamInfoModel == null) {
            return;
        }

        // With two teams, 0 % 2 is 0 and 1 % 2 is 1, matching the styling above. Null points
        // display as 0.
        if (position % teamList.size() == 0) {
            holder.tvAPoints.setText(String.valueOf(teamInfoModel.getPoints() != null ? teamInfoModel.getPoints() : 0));
        } else {
            holder.tvBPoints.setText(String.valueOf(teamInfoModel.getPoints() != null ? teamInfoModel.getPoints() : 0));
        }
        holder.tvName.setText(teamInfoModel.getTeamName());


        // A new layout manager and member adapter are made on every bind, replacing whatever the
        // recycled row held.
        holder.recyclerViewMember.setLayoutManager(new LinearLayoutManager(context));

        TeamMemberAdapter teamMemberAdapter = new TeamMemberAdapter(context, teamInfoModel.getMemberList(), viewMode, false, "2", currentTeamId == teamInfoModel.getTeamId());
        holder.recyclerViewMember.setAdapter(teamMemberAdapter);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wheel_team, parent, false));
    }

    @Override
    public int getItemCount() {
        // Fixed at two panels, so list entries past index 1 are never shown.
        return 2;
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
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
