/*
 * Renders one card per team in a SportsDetailModel, giving the first card an A background and the
 * rest a B background, and marking the team whose id matches the detail when the sports status is
 * not "1". Each card builds its own nested member list by attaching a fresh LinearLayoutManager
 * and SportsDetailMemberAdapter on every bind, passing the detail's team volume, that team's
 * members and whether the card is on the A side. The detail object is set once in the constructor
 * and read on every call.
 */
package com.galvovex.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.model.SportsDetailModel;
import com.galvovex.game.model.TeamInfoModel;

public class SportsDetailAdapter extends RecyclerView.Adapter<SportsDetailAdapter.ViewHolder> {

    private Context context;
    private SportsDetailModel detail;

    public SportsDetailAdapter(Context context, SportsDetailModel detail) {
        this.context = context;
        this.detail = detail;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position is always below the list size here, since getItemCount returns that size.
        TeamInfoModel model = detail.getTeamList().get(position);
        // Both point texts are hidden on every bind and never shown again anywhere in this
        // adapter.
        holder.tvAPoints.setVisibility(View.GONE);
        holder.tvBPoints.setVisibility(View.GONE);
        // With n teams and position below n, position % n is 0 only at position 0; for three
        // teams, positions 0, 1 and 2 give A, B, B.
        if (position % detail.getTeamList().size() == 0) {
            holder.layoutTeam.setBackgroundResource(R.drawable.bg_team_a);
        } else {
            holder.layoutTeam.setBackgroundResource(R.drawable.bg_team_b);
        }

        // Status "1" hides both win marks; otherwise only the team whose id equals
        // detail.getTeamId() shows the A or B win mark matching its side, and every other team
        // hides both.
        if ("1".equals(detail.getSportsStatus())) {
            holder.ivAWin.setVisibility(View.GONE);
            holder.ivBWin.setVisibility(View.GONE);
        } else if (model.getTeamId() == detail.getTeamId()) {
            (position % detail.getTeamList().size() == 0 ? holder.ivAWin : holder.ivBWin).setVisibility(View.VISIBLE);
        } else {
            holder.ivAWin.setVisibility(View.GONE);
            holder.ivBWin.setVisibility(View.GONE);
        }
        holder.recyclerViewMember.setLayoutManager(new LinearLayoutManager(context));
        // A new adapter on each bind replaces whatever the recycled holder showed; the flag is
        // true only for the first team, matching its A background.
        holder.recyclerViewMember.setAdapter(new SportsDetailMemberAdapter(context, detail.getTeamVolume(), model.getMemberList(), position % detail.getTeamList().size() == 0));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sports_detail, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null team list gives zero rows, but the detail itself must be non-null since it is
        // dereferenced here.
        return detail.getTeamList() == null ? 0 : detail.getTeamList().size();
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
        @BindView(R.id.iv_a_win)
        ImageView ivAWin;
        @BindView(R.id.iv_b_win)
        ImageView ivBWin;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
