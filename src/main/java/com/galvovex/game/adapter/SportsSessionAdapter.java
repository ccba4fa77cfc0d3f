/*
 * Lists sessions in two row styles chosen by each session's sports status. A status of "1" gets
 * the in-progress layout with only an index and a view image. Any other status, or a null entry,
 * gets the full layout, which marks team A or team B as the winner. Both styles number rows from 1
 * and pass taps on the view image, with the position and the session, to the listener given at
 * construction. getItemViewType and onCreateViewHolder must agree on the codes 1 and 2.
 */
package com.galvovex.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class SportsSessionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;
  private List<SessionModel> sessions;
  private OnItemClickListener<SessionModel> itemClickListener;

  public SportsSessionAdapter(Context context, List<SessionModel> sessions, OnItemClickListener<SessionModel> itemClickListener) {
    this.context = context;
    this.sessions = sessions;
    this.itemClickListener = itemClickListener;
  }

  @Override
  public int getItemCount() {
    return null == sessions ? 0 : sessions.size();
  }

  @Override
  public int getItemViewType(int position) {
    // sessions is non-null here, since this is called only for positions below getItemCount.
    SessionModel sessionModel = sessions.get(position);
    if (null == sessionModel) {
      // 为null暂时不考虑是否运动中
      return 2;
    } else {
      // Comparing from the constant side means a null status gives type 2 instead of throwing.
      if ("1".equals(sessionModel.getSportsStatus())) {
        return 1;
      } else {
        return 2;
      }
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    SessionModel model = sessions.get(position);
    // A null session leaves a recycled row with its previous text and click handler.
    if (null == model) {
      return;
    }
    // Chooses by the holder's class rather than the view type. The two match because
    // onCreateViewHolder builds the class from that type.
    if (holder instanceof ViewHolder) {
      ((ViewHolder) holder).bind(model, position);
    } else if (holder instanceof GamingViewHolder) {
      ((GamingViewHolder) holder).tvIndex.setText(String.valueOf(position + 1));
      ((GamingViewHolder) holder).ivView.setOnClickListener(view -> notifyItemClick(position, model, view));
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Any type other than 1 builds the full row.
    if (viewType == 1) {
      return new GamingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_session_gaming, parent, false));
    } else {
      return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_session, parent, false));
    }
  }

  /**
   * With no listener, taps are ignored.
   */
  private void notifyItemClick(int position, SessionModel model, View view) {
    if (null != itemClickListener) {
      itemClickListener.onItemClick(view, position, model);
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

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    private void onViewClick(int position, SessionModel model, View view) {
      if (null != itemClickListener) {
        itemClickListener.onItemClick(view, position, model);
      }
    }

    public void bind(SessionModel model, int position) {
      // Rows are numbered from 1; position 0 shows "1".
      tvIndex.setText(String.valueOf(position + 1));
      // 查看大屏
      ivView.setOnClickListener(view -> onViewClick(position, model, view));
      String teams = model.getTeams();

      // Parses the session's teams JSON on every bind. A null teams string gives a null list, and
      // malformed JSON makes Gson throw.
      List<TeamMiniModel> teamsList = new Gson().fromJson(teams, new TypeToken<List<TeamMiniModel>>() {
      }.getType());
      // A team id of 0 means no winner: both win markers are hidden and both team images use the
      // lose drawable.
      if (0 == model.getTeamId()) {
        ivAWin.setVisibility(View.GONE);
        ivBWin.setVisibility(View.GONE);
        ivTeamA.setImageResource(R.drawable.bg_a_lose);
        ivTeamB.setImageResource(R.drawable.bg_b_lose);
      } else {
        // With a nonzero team id but no parsed teams, no view is touched, so a recycled row keeps
        // its previous result.
        if (null != teamsList && !teamsList.isEmpty()) {
          TeamMiniModel teamMiniModel = teamsList.get(0);
          // The first team in the list counts as team A. A matching id makes A the winner, and any
          // other id makes B the winner. Example: with teams [7, 9] and teamId 9, B's win marker
          // shows.
          if (model.getTeamId() == teamMiniModel.getTeamId()) {
            ivAWin.setVisibility(View.VISIBLE);
            ivBWin.setVisibility(View.GONE);
            ivTeamA.setImageResource(R.drawable.bg_a_win);
            ivTeamB.setImageResource(R.drawable.bg_b_lose);
          } else {
            ivBWin.setVisibility(View.VISIBLE);
            ivAWin.setVisibility(View.GONE);
            ivTeamB.setImageResource(R.drawable.bg_b_win);
            ivTeamA.setImageResource(R.drawable.bg_a_lose);
          }
        }
      }
    }
  }

  /**
   * Holder for in-progress sessions. Its text and click handler are set directly in
   * onBindViewHolder rather than through a bind method.
   */
  class GamingViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.iv_view)
    ImageView ivView;

    public GamingViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
