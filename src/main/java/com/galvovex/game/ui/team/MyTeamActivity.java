/*
 * Shows one team's details and member list, and lets the user edit, invite, disband, quit, kick
 * members or accept an invite. onCreate reads the team id and invite flag from the intent and
 * connects the adapter to the members list. onResume asks TeamPresenter for info and members,
 * which come back through showTeamInfo and showTeamMembers. showTeamInfo stores the model in team;
 * the edit and disband clicks depend on it, and isIsMgtAuth chooses between manager and member
 * controls. The dialog callbacks start presenter requests whose results either close the screen or
 * reload the data.
 */
package com.galvovex.game.ui.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.game.R;
import com.galvovex.game.adapter.MemberAdapter;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.dialog.DialogFragmentDisband;
import com.galvovex.game.dialog.DialogFragmentKickOut;
import com.galvovex.game.dialog.DialogFragmentQuit;
import com.galvovex.game.model.TeamMemberModel;
import com.galvovex.game.model.TeamModel;
import com.galvovex.game.presenter.TeamPresenter;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.utils.GlideUtil;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.view.TeamView;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MyTeamActivity extends BaseActivity<TeamPresenter> implements TeamView,
    OnItemClickListener<TeamMemberModel>, DialogFragmentDisband.DialogFragmentDisbandListener,
    DialogFragmentQuit.DialogFragmentQuitListener, DialogFragmentKickOut.DialogFragmentKickOutListener {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_team_logo)
  ImageView ivTeamLogo;
  @BindView(R.id.tv_team_name)
  TextView tvTeamName;
  @BindView(R.id.tv_team_rank)
  TextView tvTeamRank;
  @BindView(R.id.tv_team_num)
  TextView tvTeamNum;
  @BindView(R.id.tv_create_date)
  TextView tvCreateDate;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.tv_content)
  TextView tvContent;
  @BindView(R.id.iv_edit_info)
  ImageView ivEditInfo;
  @BindView(R.id.iv_edit_announc)
  ImageView ivEditAnnounc;
  @BindView(R.id.btn_invite)
  Button btnInvite;
  @BindView(R.id.btn_disband)
  Button btnDisband;

  /**
   * showTeamMembers refills this same list instance in place, because the adapter holds it.
   */
  private MemberAdapter memberAdapter;
  private List<TeamMemberModel> members;

  /**
   * 0 when the intent carries no team id. Every presenter call uses this value.
   */
  private long teamId;
  private TeamModel team;

  /**
   * Built on the first show and then reused, so its text and logo keep the team as it was at that
   * moment.
   */
  private AlertDialog inviteDialog;
  /**
   * Read from the intent. The first showTeamInfo call opens the invite dialog and clears it.
   */
  private boolean inviteOnOpen = false;

  public static Intent createIntent(Context context, long teamId) {
    Intent intent = new Intent(context, MyTeamActivity.class);
    intent.putExtra("KEY_TEAM_ID", teamId);
    return intent;
  }

  /**
   * A true isInvite makes the first showTeamInfo open the accept dialog.
   */
  public static Intent createInviteIntent(Context context, long teamId, boolean isInvite) {
    Intent intent = new Intent(context, MyTeamActivity.class);
    intent.putExtra("KEY_TEAM_ID", teamId);
    intent.putExtra("KEY_TEAM_INVITE", isInvite);
    return intent;
  }

  private void dismissInviteDialog(View v) {
    inviteDialog.dismiss();
  }

  /**
   * Sends the join request and closes the dialog without waiting; onTeamJoined reloads the screen
   * on success.
   */
  private void acceptInvite(View v) {
    presenter.joinTeam(teamId);
    inviteDialog.dismiss();
  }

  private void showDisbandDialog() {
    // showNow adds the fragment at once, with no tag.
    DialogFragmentDisband.newInstance().showNow(getSupportFragmentManager(), null);
  }

  private void showKickOutDialog(long playerId) {
    DialogFragmentKickOut.newInstance(playerId).showNow(getSupportFragmentManager(), null);
  }

  private void showQuitDialog() {
    DialogFragmentQuit.newInstance().showNow(getSupportFragmentManager(), null);
  }

  /**
   * Reads team, which showTeamInfo sets just before calling this. The dialog is not cancelable, so
   * only the close icon or the agree button dismisses it. Any exception is printed and swallowed,
   * and the screen stays open without the prompt.
   */
  private void showInviteDialog() {
    try {
      if (inviteDialog == null) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_team_invite, null);
        ImageView ivTeamLogo = view.findViewById(R.id.iv_team_logo);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvContent = view.findViewById(R.id.tv_content);
        Button btnAgree = view.findViewById(R.id.btn_agree);
        ivClose.setOnClickListener(v -> dismissInviteDialog(v));
        // The first format argument is an empty string; the team name fills the second.
        tvContent.setText(getString(R.string.invite_to_join, "", team.getTeamName()));
        // The URL is the service base URL, then "/admin", then the team's logo path.
        GlideUtil.loadUrlWithOptions(context, RetrofitHelper.baseUrl() + "/admin" + team.getTeamLogo(), ivTeamLogo);
        btnAgree.setOnClickListener(v -> acceptInvite(v));
        builder.setView(view);
        inviteDialog = builder.create();
      }
      // Not shown while the activity is finishing.
      if (!isFinishing()) {
        inviteDialog.show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Quit succeeded: shows a fixed toast, ignores msg and closes the screen.
   */
  @Override
  public void showTeamMessage(String msg) {
    hideLoading();
    ToastUtils.showToastById(R.string.exit_successfully);
    finish();
  }

  @Override
  public void onKickOut(long memberId) {
    // onMemberKickedOut hides this indicator again.
    showLoading();
    presenter.kickOutMember(teamId, memberId);
  }

  @Override
  public void onDisband() {
    showLoading();
    presenter.disbandTeam(teamId);
  }

  @Override
  public void showTeamHint(String msg) {
    ToastUtils.showToastMessage(msg);
  }

  @Override
  public void onQuitConfirmed() {
    // Unlike kick-out and disband, no loading indicator is shown before this request.
    presenter.quitTeam(teamId);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_team;
  }

  /**
   * Reloads both info and members so that the count and the list reflect the removal.
   */
  @Override
  public void onMemberKickedOut(String msg) {
    hideLoading();
    ToastUtils.showToastById(R.string.kicked_out_successful);
    presenter.getTeamInfo(teamId);
    presenter.getTeamMembers(teamId);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    tvTitle.setText(R.string.my_team);
    // Without an intent, teamId stays 0 and the invite flag stays false.
    if (getIntent() != null) {
      teamId = getIntent().getLongExtra("KEY_TEAM_ID", 0);
      inviteOnOpen = getIntent().getBooleanExtra("KEY_TEAM_INVITE", false);
    }

    members = new ArrayList<>();
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    memberAdapter = new MemberAdapter(members);
    memberAdapter.setOnItemClickListener(this);
    recyclerView.setAdapter(memberAdapter);
  }

  /**
   * Runs on every resume, including the return from the edit, announcement and invite screens, so
   * changes made there appear.
   */
  @Override
  protected void onResume() {
    super.onResume();
    presenter.getTeamInfo(teamId);
    presenter.getTeamMembers(teamId);
  }

  @OnClick({
      R.id.iv_back,
      R.id.iv_edit_info,
      R.id.iv_edit_announc,
      R.id.btn_invite,
      R.id.btn_disband
  })
  public void onViewClick(View v) {
    Intent intent = null;
    switch (v.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_edit_info:
        // Does nothing until showTeamInfo has set team: a null team would open the create mode.
        if (team == null) {
          break;
        }
        intent = CreateTeamActivity.newIntent(context, team);
        startActivity(intent);
        break;
      case R.id.iv_edit_announc:
        // Passes the announcement currently shown, so the editor starts with that text.
        intent = TeamAnnouncActivity.createIntent(context, teamId, tvContent.getText().toString());
        startActivity(intent);
        break;
      case R.id.btn_invite:
        // Passes whatever the name view currently shows.
        intent = MemberApplyActivity.
            newIntent(context, teamId, tvTeamName.getText().toString());
        startActivity(intent);
        break;
      case R.id.btn_disband:
        // Does nothing until team has loaded. Managers get the disband dialog; everyone else gets
        // the quit dialog.
        if (team == null) {
          break;
        }
        if (team.isIsMgtAuth()) {
          showDisbandDialog();
        } else {
          showQuitDialog();
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected TeamPresenter createPresenter() {
    return new TeamPresenter(this);
  }

  /**
   * Only the error text is shown; status is unused.
   */
  @Override
  public void showTeamStatus(int status, String error) {
    ToastUtils.showToastMessage(error);
  }

  @Override
  public void onTeamDisbanded(String msg) {
    hideLoading();
    ToastUtils.showToastById(R.string.disbanded_successfully);
    finish();
  }

  @Override
  public void onTeamJoined(String msg) {
    // An accepted invite asks for team info and members again; no message is shown.
    presenter.getTeamInfo(teamId);
    presenter.getTeamMembers(teamId);
  }

  @Override
  public void onItemClick(View view, int position, TeamMemberModel item) {
    // Only the kick-out icon inside a row reacts; other views in the row fall to default.
    switch (view.getId()) {
      case R.id.iv_kick_out:
        showKickOutDialog(item.getMemberId());
        break;
      default:
        break;
    }
  }

  @Override
  public void showTeamInfo(TeamModel teamModel) {
    // A null model leaves team unchanged, and a pending invite prompt stays pending.
    if (teamModel == null) {
      return;
    }
    team = teamModel;
    memberAdapter.setEditable(team.isIsMgtAuth());

    tvTeamName.setText(team.getTeamName());
    tvTeamRank.setText(String.valueOf(team.getTeamRankNo()));
    tvTeamNum.setText(String.valueOf(team.getTeamNumber()));
    // Four-digit year, two-digit month and two-digit day, separated by slashes.
    tvCreateDate.setText(DateFormat.format("yyyy/MM/dd", team.getCreateDate()));
    tvContent.setText(team.getAnnounc());
    // The corner value is 96 dp converted to pixels for the current screen density.
    GlideUtil.loadRoundedCorners(context, RetrofitHelper.baseUrl() + "/admin" + team.getTeamLogo(), ivTeamLogo, Utils.dpToPx(context, 96.0F));
    // Shown first; only a non-manager whose getIsMyTeam is false ends up with it hidden.
    btnDisband.setVisibility(View.VISIBLE);
    if (team.isIsMgtAuth()) {
      ivEditInfo.setVisibility(View.VISIBLE);
      ivEditAnnounc.setVisibility(View.VISIBLE);
      btnInvite.setVisibility(View.VISIBLE);
      btnDisband.setText(R.string.disband_team);
    } else {
      ivEditInfo.setVisibility(View.GONE);
      // INVISIBLE keeps the icon's space in the layout, whereas GONE on the other two controls
      // frees theirs.
      ivEditAnnounc.setVisibility(View.INVISIBLE);
      btnInvite.setVisibility(View.GONE);
      btnDisband.setText(R.string.quit_team);
      if (team.getIsMyTeam()) {
        btnDisband.setVisibility(View.VISIBLE);
      } else {
        btnDisband.setVisibility(View.GONE);
      }
    }

    // showTeamInfo runs after every resume; the invite dialog opens only on the first one.
    if (inviteOnOpen) {
      inviteOnOpen = false;
      showInviteDialog();
    }
  }

  @Override
  public void showTeamMembers(List<TeamMemberModel> memberModels) {
    // Replaces the contents in place; a null memberModels would make addAll throw.
    members.clear();
    members.addAll(memberModels);
    memberAdapter.notifyDataSetChanged();
  }
}
