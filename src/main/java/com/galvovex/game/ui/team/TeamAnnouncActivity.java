/*
 * Edits and publishes a team announcement. The editor starts with the text passed in the intent.
 * On publish, the edited text goes to TeamAnnouncPresenter, and the screen closes once success is
 * reported. A failure shows a fixed toast and keeps the screen open so the user can retry.
 */
package com.galvovex.game.ui.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.game.R;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.presenter.TeamAnnouncPresenter;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.view.TeamAnnouncView;

public class TeamAnnouncActivity extends BaseActivity<TeamAnnouncPresenter> implements TeamAnnouncView {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.et_content)
  EditText etContent;
  @BindView(R.id.btn_publish)
  Button btnPublish;

  /**
   * Read from the intent in onCreate; 0 if it is absent.
   */
  private long teamId;

  /**
   * current becomes the editor's starting text; null leaves the editor empty.
   */
  public static Intent createIntent(Context context, long teamId, String current) {
    Intent intent = new Intent(context, TeamAnnouncActivity.class);
    intent.putExtra("KEY_TEAM_ID", teamId);
    intent.putExtra("KEY_ANNOUNC_CONTENT", current);
    return intent;
  }

  /**
   * Every failure shows the same publish-failed text; status and error are not shown.
   */
  @Override
  public void showAnnouncementError(int status, String error) {
    ToastUtils.showToastById(R.string.publish_failed);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_team_announc;
  }

  @Override
  protected TeamAnnouncPresenter createPresenter() {
    return new TeamAnnouncPresenter(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    tvTitle.setText(R.string.team_announcement);
    if (getIntent() != null) {
      teamId = getIntent().getLongExtra("KEY_TEAM_ID", 0);
      etContent.setText(getIntent().getStringExtra("KEY_ANNOUNC_CONTENT"));
    }
  }

  @OnClick({R.id.iv_back, R.id.btn_publish})
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.btn_publish:
        // Empty input is stopped here with a hint toast. Text made only of spaces still passes and
        // is sent.
        if (TextUtils.isEmpty(etContent.getText())) {
          ToastUtils.showToastById(R.string.input_announcement_content);
        } else {
          presenter.sendAnnouncement(teamId, etContent.getText().toString());
        }
        break;
      default:
        break;
    }
  }

  /**
   * The server's msg is not shown.
   */
  @Override
  public void onAnnouncementPublished(String msg) {
    ToastUtils.showToastById(R.string.publish_successful);
    finish();
  }
}
