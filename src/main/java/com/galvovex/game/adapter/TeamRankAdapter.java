/*
 * Lists teams in rank order, or a single empty-state row when the list is null or empty.
 * getItemCount and getItemViewType both test for emptiness: type 1 inflates the empty view, type 2
 * a team row. onBindViewHolder fills whichever holder it gets, and a click on a row's apply icon
 * passes that row's team to itemClickListener.
 */
package com.galvovex.game.adapter;

import android.text.format.DateFormat;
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
import com.galvovex.game.model.TeamModel;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.List;

/**
 * 战队排名适配器
 */
public class TeamRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TeamModel> teams;

    public TeamRankAdapter(List<TeamModel> teams) {
        this.teams = teams;
    }

    @Override
    public int getItemCount() {
        // An empty or null list still counts as one row, which holds the empty-state view.
        return null == teams || teams.isEmpty() ? 1 : teams.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so the list is either all team rows or the one empty
        // row.
        return null == teams || teams.isEmpty() ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder) {

            ViewHolder viewHolder = (ViewHolder) holder;
            // Only the apply icon gets a click listener, not the whole row.
            viewHolder.ivApply.setOnClickListener(v -> {
                dispatchItemClick(position, v);
            });

            viewHolder.bindTeam(teams.get(position), position);
        } else if (holder instanceof EmptyViewHolder) {

            ((EmptyViewHolder) holder).showEmptyWithColor(R.drawable.ic_empty_light, R.string.no_team,
                    holder.itemView.getContext().getResources().getColor(R.color.white, null));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any type other than 1 produces a team row.
        if(viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_empty, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_rank, parent, false);
        return new ViewHolder(view);
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_captain)
        TextView tvCaptain;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_create_date)
        TextView tvCreateDate;
        @BindView(R.id.iv_apply)
        ImageView ivApply;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bindTeam(TeamModel team, int position) {
            // Rank is one-based: position 0 shows "1".
            tvRank.setText(String.valueOf(position + 1));
            tvName.setText(team.getTeamName());
            tvCaptain.setText(team.getCaption());
            tvNumber.setText(String.valueOf(team.getTeamNumber()));
            // The pattern gives a four-digit year, then a two-digit month and day, separated by
            // slashes.
            tvCreateDate.setText(DateFormat.format("yyyy/MM/dd", team.getCreateDate()));
        }
    }

    private void dispatchItemClick(int position, View view) {
        if (null != itemClickListener) {
            // The position captured at bind time picks the team passed to the listener.
            itemClickListener.onItemClick(view, position, teams.get(position));
        }
    }


    private OnItemClickListener<TeamModel> itemClickListener;

    public void setItemClickListener(OnItemClickListener<TeamModel> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
