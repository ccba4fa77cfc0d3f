/*
 * Lists ranked teams and sends a join request for whichever team row the user taps. onCreate
 * connects the adapter to the teams list. onResume asks TeamRankPresenter for the ranking, and
 * showTeamRank refills that same list in place. Results of a join request come back as toasts.
 */
package com.galvovex.game.ui.team;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.game.R;
import com.galvovex.game.adapter.TeamRankAdapter;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.model.TeamModel;
import com.galvovex.game.presenter.TeamRankPresenter;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.view.TeamRankView;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TeamRankActivity extends BaseActivity<TeamRankPresenter> implements TeamRankView,
    OnItemClickListener<TeamModel> {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  /**
   * The adapter keeps the teams list given to it in onCreate, so that list must be updated in
   * place rather than replaced.
   */
  TeamRankAdapter adapter;
  List<TeamModel> teams;

  @Override
  public void showTeamRank(List<TeamModel> teamModels) {
    // Clear then add all; a null teamModels would make addAll throw.
    teams.clear();
    teams.addAll(teamModels);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onJoinApplied(String msg) {
    // Shows the same successful-application toast; msg is not shown.
    ToastUtils.showToastById(R.string.successful_application);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_team_rank;
  }

  @Override
  protected TeamRankPresenter createPresenter() {
    return new TeamRankPresenter(this);
  }

  @Override
  public void onItemClick(View view, int position, TeamModel item) {
    // A click on any view in a row sends a join request for that row's team, with no confirmation.
    presenter.joinTeam(item.getTeamId());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    tvTitle.setText(R.string.join_team);
    teams = new ArrayList<>();
    adapter = new TeamRankAdapter(teams);
    adapter.setItemClickListener(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Refreshes the ranking each time the screen returns to the front.
    presenter.getTeamRankList();
  }

  @OnClick(R.id.iv_back)
  public void onViewClick(View view) {
    finish();
  }

  @Override
  public void showRankMessage(String msg) {
    ToastUtils.showToastMessage(msg);
  }
}
