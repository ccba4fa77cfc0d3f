/*
 * Lets a user either create a team or edit an existing one, picking the mode from whether a
 * TeamModel extra came with the launch intent. In create mode a badge image and a name are both
 * required. Pressing the button then shows loading and uploads the picked image through the
 * presenter, and onLogoUploaded calls createTeam or updateTeam with the returned URL. In edit mode
 * the upload is skipped when no new image was picked, and updateTeam gets the team's existing logo
 * path instead. The presenter answers through showTeamCreated or showTeamUpdated, which hide
 * loading and either report failure or leave the screen.
 */
package com.galvovex.game.ui.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.game.R;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.model.TeamModel;
import com.galvovex.game.presenter.CreateTeamPresenter;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.utils.GlideUtil;
import com.galvovex.game.utils.MatisseUtil;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.view.CreateTeamView;
import com.zhihu.matisse.Matisse;

/**
 * 组队管理--创建战队
 */
public class CreateTeamActivity extends BaseActivity<CreateTeamPresenter> implements CreateTeamView {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_team_logo)
    ImageView ivTeamLogo;

    @BindView(R.id.tv_upload_logo)
    TextView tvUpload;

    @BindView(R.id.et_team_name)
    EditText etTeamName;

    @BindView(R.id.btn_create)
    Button btnCreate;

    @BindView(R.id.tv_team_name)
    TextView tvTeamName;

    @BindView(R.id.tv_team_rank)
    TextView tvTeamRank;

    @BindView(R.id.tv_team_num)
    TextView tvTeamNum;

    @BindView(R.id.tv_create_date)
    TextView tvCreateDate;

    @BindView(R.id.layout_team_info)
    RelativeLayout layoutTeamInfo;

    @BindView(R.id.layout_team_name)
    LinearLayout layoutTeamName;

    // 是否编辑模式
    private boolean editMode = true;
    // 图片是否被改变
    private boolean logoChanged = false;
    // 队伍信息
    private TeamModel teamModel;
    // 战队logo路径
    private String logoPath;

    /**
     * Passing a team opens the screen in edit mode. Starting CreateTeamActivity without the
     * "KEY_TEAM_INFO" extra, as MyNoTeamActivity does, opens it in create mode.
     */
    public static Intent newIntent(Context context, TeamModel teamModel) {
        Intent intent = new Intent(context, CreateTeamActivity.class);
        intent.putExtra("KEY_TEAM_INFO", teamModel);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_team;
    }

    @Override
    protected CreateTeamPresenter createPresenter() {
        return new CreateTeamPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 获取图片路径
        if (requestCode == 11 && resultCode == RESULT_OK) {
            // Request code 11 is the one given to the picker in onViewClick. Only the first
            // returned path is used, and logoChanged tells the save button that edit mode now
            // needs an upload.
            logoChanged = true;
            logoPath = Matisse.obtainPathResult(data).get(0);
            GlideUtil.loadBitmap(context, logoPath, ivTeamLogo);
        }
    }

    /**
     * 上传函数回调
     */
    @Override
    public void onLogoUploaded(String logoUrl) {
        // An empty URL means the upload gave nothing usable, so loading is hidden here, because no
        // create or update call will follow to hide it.
        if (TextUtils.isEmpty(logoUrl)) {
            ToastUtils.showToastById(R.string.team_badge_upload_failed);
            hideLoading();
            return;
        }
        // 上传函数回调
        if (editMode) {
            // Both branches read the name from the field again now, after the upload, not the
            // value checked at click time.
            presenter.updateTeam(teamModel.getTeamId(), etTeamName.getText().toString(), logoUrl);
        } else {
            presenter.createTeam(etTeamName.getText().toString(), logoUrl);
        }
    }

    @Override
    public void showTeamCreated(TeamModel team) {
        hideLoading();
        // A null team is treated as failure. On success the new team's detail screen opens and
        // this one finishes, so Back does not return to the filled form.
        if (team == null) {
            ToastUtils.showToastById(R.string.creation_failed);
        } else {
            // 跳转到战队详情
            startActivity(MyTeamActivity.createIntent(context, team.getTeamId()));
            finish();
        }
    }

    @Override
    public void showTeamUpdated(TeamModel team) {
        hideLoading();
        // On success the screen just closes, returning to whatever screen launched the edit.
        if (team == null) {
            ToastUtils.showToastById(R.string.fail_to_edit);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // The cast result is null when the extra is absent, which selects create mode below.
            teamModel = (TeamModel) getIntent().getSerializableExtra("KEY_TEAM_INFO");
            // 如果有队伍信息，表示编辑模式
            if (teamModel != null) {
                editMode = true;
                tvTitle.setText(R.string.edit_team);
                etTeamName.setText(teamModel.getTeamName());
                tvTeamName.setText(teamModel.getTeamName());
                tvTeamRank.setText(String.valueOf(teamModel.getTeamRankNo()));
                tvTeamNum.setText(String.valueOf(teamModel.getTeamNumber()));
                // The creation date is shown as a four-digit year, two-digit month and two-digit
                // day, separated by slashes.
                tvCreateDate.setText(DateFormat.format("yyyy/MM/dd", teamModel.getCreateDate()));
                // The stored logo is a relative path, so the base URL and "/admin" are put in
                // front before loading. The same relative path is what updateTeam receives when
                // the logo is left unchanged.
                GlideUtil.loadBitmap(context, RetrofitHelper.baseUrl() + "/admin" + teamModel.getTeamLogo(), ivTeamLogo);
                etTeamName.setHint(R.string.please_input_new_team_name);
                btnCreate.setText(R.string.save_changes);
            } else {
                editMode = false;
                tvTitle.setText(R.string.create_team);
                etTeamName.setHint(R.string.input_team_name);
                btnCreate.setText(R.string.create_team);
                // A new team has no name to show yet, so the name row is hidden.
                layoutTeamName.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.iv_team_logo, R.id.tv_upload_logo, R.id.btn_create, R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://退出
                finish();
                break;
            case R.id.tv_upload_logo://上传图片
            case R.id.iv_team_logo:
                // Request code 11 ties the picker result back to onActivityResult.
                MatisseUtil.openPickerFromActivity(this, 1, 11);
                break;
            case R.id.btn_create://创建
                // 创建
                if (!editMode) {
                    // Create mode checks for a picked badge first, then for a name. Each failed
                    // check shows a toast and breaks before loading is shown.
                    if (TextUtils.isEmpty(logoPath)) {
                        ToastUtils.showToastById(R.string.upload_team_badge);
                        break;
                    }
                    if (TextUtils.isEmpty(etTeamName.getText())) {
                        ToastUtils.showToastById(R.string.input_team_name);
                        break;
                    }
                    // Control falls through to the upload below. The team is created only in
                    // onLogoUploaded, once the URL comes back.
                    showLoading();
                } else {
                    // 编辑
                    showLoading();
                    // 未更改logo
                    if (!logoChanged) {
                        // With no new image there is nothing to upload, so the update goes out at
                        // once with the current logo path and the name as typed.
                        presenter.updateTeam(teamModel.getTeamId(),
                                etTeamName.getText().toString(), teamModel.getTeamLogo());
                        break;
                    }
                }
                // 上传成功后回调
                presenter.uploadFile(logoPath);
                break;
        }
    }


}
