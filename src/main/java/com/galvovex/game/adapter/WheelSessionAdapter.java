/*
 * Lists the sessions of a match, numbered from the list size down to 1, or a single empty-state
 * row when there are none. getItemCount and getItemViewType share one test on the list. An empty
 * or null list yields one row of type 1, which onCreateViewHolder turns into an EmptyViewHolder,
 * while a non-empty list yields session rows of type 2. Each session row decodes its two teams
 * from a JSON string, marks the winner by comparing the session's team id with each team's, and
 * reports row taps to the listener.
 */
package com.galvovex.game.adapter;

import android.content.Context;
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
import com.galvovex.game.model.SessionModel;
import com.galvovex.game.model.TeamMiniModel;
import com.galvovex.game.widget.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class WheelSessionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SessionModel> sessions;
    private OnItemClickListener<SessionModel> itemClickListener;

    public WheelSessionAdapter(Context context, List<SessionModel> sessions, OnItemClickListener<SessionModel> itemClickListener) {
        this.context = context;
        this.sessions = sessions;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty or null list still returns 1 so that the empty-state row has a slot.
        return sessions != null && !sessions.isEmpty() ? sessions.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, since the rows are either all sessions or the single
        // empty row.
        return sessions != null && !sessions.isEmpty() ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            SessionModel model = sessions.get(position);
            // A null entry leaves the recycled holder showing whatever it last displayed.
            if(model == null) return;
            ((ViewHolder) holder).bind(model, position);
        }else if(holder instanceof EmptyViewHolder){
            ((EmptyViewHolder) holder).showEmptyWithColor(R.drawable.ic_empty_light, R.string.no_sports_detail, context.getResources().getColor(R.color.white, null));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the shared empty layout, and any other type inflates a session row.
        if(viewType == 1){
            View v = LayoutInflater.from(context).inflate(R.layout.view_empty, parent, false);
            return new EmptyViewHolder(v);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.item_wheel_session, parent, false);
            return new ViewHolder(view);
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_index)
        TextView tvIndex;

        @BindView(R.id.iv_a_win)
        ImageView ivAWin;

        @BindView(R.id.iv_b_win)
        ImageView ivBWin;

        @BindView(R.id.iv_view)
        ImageView ivView;

        @BindView(R.id.iv_team_a)
        ImageView ivTeamA;

        @BindView(R.id.iv_team_b)
        ImageView ivTeamB;

        @BindView(R.id.tv_name_a)
        TextView tvTeamAName;

        @BindView(R.id.tv_name_b)
        TextView tvTeamBName;

        @BindView(R.id.tv_a_points)
        TextView tvAPoint;

        @BindView(R.id.tv_b_points)
        TextView tvBPoint;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onRowClick(int position, SessionModel model, View view) {
            if(itemClickListener != null){
                itemClickListener.onItemClick(view, position, model);
            }
        }

        public void bind(SessionModel model, int position) {
            // Rows count down: with 5 sessions, position 0 shows 5 and position 4 shows 1.
            tvIndex.setText(String.valueOf(sessions.size() - position));

            itemView.setOnClickListener(view ->
                onRowClick(position, model, view));

            // The teams are stored as a JSON array and decoded on every bind. The TypeToken keeps
            // the List element type that erasure would otherwise lose.
            String strTeams = model.getTeams();
            Gson gson = new Gson();
            List<TeamMiniModel> teamMiniModels = gson.fromJson(strTeams
                    , new TypeToken<List<TeamMiniModel>>(){}.getType());

            // A parse with fewer than two teams keeps whatever names and points the recycled views
            // last showed.
            if(teamMiniModels == null || teamMiniModels.size() < 2) return;

            // The first entry fills the A side, drawn with red backgrounds, and the second fills
            // the B side, drawn with blue.
            TeamMiniModel teamModelA = teamMiniModels.get(0);
            tvTeamAName.setText(teamModelA.getTeamName());

            TeamMiniModel teamModelB = teamMiniModels.get(1);
            tvTeamBName.setText(teamModelB.getTeamName());

            // A session team id of 0 shows neither side as the winner: both markers are hidden,
            // both points read 0 and both backgrounds show defeat.
            if(model.getTeamId() == 0){
                ivAWin.setVisibility(View.GONE);
                ivBWin.setVisibility(View.GONE);
                tvAPoint.setText("0");
                tvBPoint.setText("0");

                ivTeamA.setImageResource(R.drawable.bg_red_defeated);
                ivTeamB.setImageResource(R.drawable.bg_blue_defeated);
            }else{
                // Any non-zero id that is not team A's, including one that matches neither team,
                // is shown as a win for team B.
                if(model.getTeamId() == teamModelA.getTeamId()){
                    ivAWin.setVisibility(View.VISIBLE);
                    ivBWin.setVisibility(View.GONE);
                    tvAPoint.setText("+1");
                    tvBPoint.setText("0");
                    ivTeamA.setImageResource(R.drawable.bg_red_victory);
                    ivTeamB.setImageResource(R.drawable.bg_blue_defeated);
                }else{
                    ivAWin.setVisibility(View.GONE);
                    ivBWin.setVisibility(View.VISIBLE);
                    tvAPoint.setText("0");
                    tvBPoint.setText("+1");
                    ivTeamA.setImageResource(R.drawable.bg_red_defeated);
                    ivTeamB.setImageResource(R.drawable.bg_blue_victory);
                }
            }

        }
    }
}
