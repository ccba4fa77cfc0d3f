/*
 * Runs the personal center screen. It shows the login state, an unread-message badge and an update
 * badge, and routes taps to the account, message, post, feedback, team and policy screens. Each
 * onResume refreshes the header from SharedPreferenceHelper and asks MyCenterPresenter for profile
 * info and a version check. The answers arrive in showCenterInfo, which caches teamId and level
 * for the team tap, and in showCenterVersion. upgradeRequested decides whether a version answer
 * only toggles the badge or starts a download through DownloadManager, which onDestroy releases.
 */
package com.galvovex.game.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.model.MyInfoModel;
import com.galvovex.game.model.VersionModel;
import com.galvovex.game.presenter.MyCenterPresenter;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.ui.WebViewActivity;
import com.galvovex.game.ui.team.MyNoTeamActivity;
import com.galvovex.game.ui.team.MyTeamActivity;
import com.galvovex.game.utils.GlideUtil;
import com.galvovex.game.utils.PackageUtils;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.view.MyCenterView;

public class MyCenterActivity extends BaseActivity<MyCenterPresenter> implements MyCenterView {

    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R.id.tv_message_tips)
    TextView tvMessageTips;
    @BindView(R.id.tv_version_tips)
    TextView tvVersionTips;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    /**
     * Set only by a tap on the upgrade row and cleared on every onResume, so the automatic check
     * never starts a download.
     */
    private boolean upgradeRequested = false;
    /**
     * teamId and level stay null until the first non-null showCenterInfo answer. The team tap
     * treats a null teamId like 0.
     */
    private Long teamId;
    private String level;
    private DownloadManager downloadManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_center;
    }

    @Override
    protected MyCenterPresenter createPresenter() {
         return new MyCenterPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned Unbinder is not kept, so the bound fields stay set for the whole life of
        // the activity.
        ButterKnife.bind(this);

        // The label shows the installed package's version name.
        tvVersionCode.setText(getString(R.string.version_v, PackageUtils.getVersionName(this)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // downloadManager is only set once a manual upgrade found a newer version.
        if(downloadManager != null){
            downloadManager.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a token, the header shows the default avatar and a login prompt. With one, it
        // shows the stored avatar, if any, and the nickname.
        if(Utils.isTokenEmpty(context)){
            GlideUtil.loadResourceWithOptions(this,R. drawable.ic_default_img, ivHead);
            tvNickName.setText(getString(R.string.login_register));
        }else{
            String headUrl = SharedPreferenceHelper.getHeadImageUrl(this,"");
            if(!TextUtils.isEmpty(headUrl)){
                GlideUtil.loadBitmap(this,headUrl,ivHead);
            }
            tvNickName.setText(SharedPreferenceHelper.getNickName(this,""));
        }
        // Clearing the flag before the new check makes this resume's version answer update only
        // the badge.
        upgradeRequested = false;
        presenter.getMyInfo();
        presenter.upgrade(PackageUtils.getVersionName(this));
    }

    @OnClick({R.id.iv_back, R.id.tv_nick_name, R.id.iv_head, R.id.layout_message, R.id.layout_post, R.id.layout_account, R.id.layout_feedback, R.id.layout_upgrade, R.id.layout_team, R.id.tv_privacy_policy, R.id.tv_user_agreement})
    public void onViewClick(View view){
        Intent intent;
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_nick_name:
            case R.id.iv_head:
                // This reads the stored token directly. Only a logged-out tap opens LoginActivity;
                // a logged-in tap does nothing.
                String loginToken = SharedPreferenceHelper.getLoginToken(this,"");
                if(TextUtils.isEmpty(loginToken)){
                    intent  = new Intent(this, LoginActivity.class);
                    intent.putExtra("isLogin",true);
                    startActivity(intent);
                }

                break;
            case R.id.layout_message:
                // Messages, posts and account need a login token. Without one, a login snackbar
                // appears on layoutRoot and nothing opens.
                if (Utils.isTokenEmpty(context)){
                    ToastUtils.showLoginSnackbar(context, layoutRoot);
                    break;
                }
                startActivity(new Intent(context, MyMessageActivity.class));
                break;
            case R.id.layout_post:
                if (Utils.isTokenEmpty(context)){
                    ToastUtils.showLoginSnackbar(context, layoutRoot);
                    break;
                }
                startActivity(new Intent(context, MyPostActivity.class));
                break;
            case R.id.layout_account:
                if (Utils.isTokenEmpty(context)){
                    ToastUtils.showLoginSnackbar(context, layoutRoot);
                    break;
                }
                startActivity(new Intent(context, AccountActivity.class));
                break;
            case R.id.layout_feedback:
                startActivity(new Intent(context, FeedbackActivity.class));
                break;
            case R.id.layout_upgrade:
                // Setting the flag first makes the next showCenterVersion start a download instead
                // of only updating the badge.
                upgradeRequested = true;
                presenter.upgrade(PackageUtils.getVersionName(this));
                break;
            case R.id.tv_privacy_policy:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("WEB_VIEW_URL", RetrofitHelper.baseUrl() + "/admin/app/user/privacy");
                startActivity(intent);
                break;
            case R.id.tv_user_agreement:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("WEB_VIEW_URL", RetrofitHelper.baseUrl() + "/admin/app/user/agreement");
                startActivity(intent);
                break;
            case R.id.layout_team:
                // A teamId of null or 0 counts as no team. MyNoTeamActivity then opens with the
                // cached level, which is still null if no info has arrived.
                if(teamId != null && teamId != 0){
                    startActivity(MyTeamActivity.createIntent(context, teamId));
                }else{
                    startActivity(MyNoTeamActivity.newIntent(context, level));
                }
                break;
        }
    }

    @Override
    public void showCenterInfo(MyInfoModel myInfo) {
        // A null answer hides the unread badge and keeps the previously cached teamId and level.
        if(myInfo == null){
            tvMessageTips.setVisibility(View.GONE);
            return;
        }
        teamId = myInfo.getTeamId();
        level = myInfo.getLevel();
        tvMessageTips.setVisibility(myInfo.getUnreadNum() ==0 ?View.GONE:View.VISIBLE);
    }

    @Override
    public void showCenterVersion(VersionModel versionModel) {
        if(upgradeRequested){
            // During a manual check, a null answer or one without an upgrade shows a
            // latest-version toast and hides the badge.
            if(versionModel == null || !versionModel.getIsUpgrade()){
                ToastUtils.showToastById(R.string.latest_version);
                tvVersionTips.setVisibility(View.GONE);
                return;
            }
            // Whether the update is forced follows the answer's getIsForce value.
            UpdateConfiguration updateConfiguration = new UpdateConfiguration()
                    .setEnableLog(false)
                    .setJumpInstallPage(true)
                    .setShowNotification(true)
                    .setShowBgdToast(true)
                    //强制更新
                    .setForcedUpgrade(versionModel.getIsForce());
            downloadManager = DownloadManager.getInstance(context);
            // The saved file is named after the new version code, for example app-1.2.3.apk.
            downloadManager.setApkName("app-" + versionModel.getVersionCode() + ".apk");
            downloadManager.setApkUrl(versionModel.getDownloadUrl());
            downloadManager.setSmallIcon(R.mipmap.ic_launcher);
            downloadManager.setShowNewerToast(true);
            downloadManager.setConfiguration(updateConfiguration);
            // Dots are stripped to get an integer code: "1.2.3" becomes "123" and then 123. Any
            // other non-digit character makes parseInt throw NumberFormatException.
            downloadManager.setApkVersionCode(Integer.parseInt(versionModel.getVersionCode().replaceAll("\\.","")));
            downloadManager.setApkVersionName(PackageUtils.getVersionName(context));
            downloadManager.setApkSize(versionModel.getVersionCode());
            downloadManager.setApkDescription(versionModel.getFunDesc());
            downloadManager.download();
            // Returning here keeps the badge logic below from running for a manual check.
            return;
        }
        // For the automatic check, the badge shows only when the answer reports an upgrade.
        if(versionModel != null && versionModel.getIsUpgrade()){
            tvVersionTips.setVisibility(View.VISIBLE);
        }else{
            tvVersionTips.setVisibility(View.GONE);
        }
    }
}
