/*
 * Shows pending join applications for a team and lets the user approve or reject each one, search
 * for players to invite, or open an invite dialog. Applications are loaded in onResume and
 * reloaded after every review result, success or error, so the list follows the server after each
 * action. Row clicks from both recycler adapters arrive in onItemClick, which tells them apart by
 * the item's type and the clicked view's id. The invite dialog offers either a WeChat web-page
 * share or a move to MemberInviteActivity for the same team.
 */
package com.galvovex.game.ui.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.adapter.MemberApplyAdapter;
import com.galvovex.game.adapter.MemberInviteAdapter;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.model.ApplyMemberModel;
import com.galvovex.game.model.MyInfoModel;
import com.galvovex.game.presenter.MemberApplyPresenter;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.utils.WxUtil;
import com.galvovex.game.view.MemberApplyView;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MemberApplyActivity extends BaseActivity<MemberApplyPresenter>
        implements MemberApplyView, OnItemClickListener {

    @BindView(R.id.member_recycler)
    RecyclerView memberRecycler;
    @BindView(R.id.apply_recycler)
    RecyclerView applyRecycler;
    @BindView(R.id.et_name)
    EditText etName;

    /**
     * Read from the intent, and used unchanged for every request and for the share URL.
     */
    private long teamId;//战队id
    private String teamName;

    /**
     * This is the backing list shared with applyAdapter. It is refilled in place, so the adapter
     * keeps the same reference.
     */
    private List<ApplyMemberModel> applyList;
    private MemberApplyAdapter applyAdapter;

    /**
     * This is the backing list wrapped by memberAdapter, and it is also refilled in place.
     */
    private List<MyInfoModel> memberList;
    private MemberInviteAdapter memberAdapter;

    // 邀请弹窗
    private AlertDialog inviteDialog;

    public static Intent newIntent(Context context, long teamId, String teamName) {
        Intent intent = new Intent(context, MemberApplyActivity.class);
        intent.putExtra("KEY_TEAM_ID", teamId);
        intent.putExtra("KEY_TEAM_NAME", teamName);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_member;
    }

    @Override
    protected MemberApplyPresenter createPresenter() {
        return new MemberApplyPresenter(this);
    }

    @Override
    public void showApplyList(List<ApplyMemberModel> list) {
        // Cleared and refilled instead of reassigned, because the adapter holds this exact list
        // object.
        applyList.clear();
        applyList.addAll(list);
        applyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showApplyMessage(String message) {
        // After a review succeeds, the message is shown and the list reloaded, so the handled
        // application drops out.
        ToastUtils.showToastMessage(message);
        presenter.getApplyList(teamId);
    }

    @Override
    public void showApplyError(String message) {
        // On error no message is shown, but the list is still reloaded.
        presenter.getApplyList(teamId);
    }

    @Override
    public void onInviteSent(String message) {
        ToastUtils.showToastById(R.string.invitation_successful);
    }

    @Override
    public void showInviteCandidates(List<MyInfoModel> list) {
        memberList.clear();
        memberList.addAll(list);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // Defaults to 0 when the extra is missing.
            teamId = getIntent().getLongExtra("KEY_TEAM_ID", 0);
            teamName = getIntent().getStringExtra("KEY_TEAM_NAME");
        }
        // The lists are created before the adapters that wrap them, and before onResume triggers
        // the first load.
        applyList = new ArrayList<>();
        memberList = new ArrayList<>();

        // 申请列表
        applyAdapter = new MemberApplyAdapter(applyList);
        // 邀请列表
        memberAdapter = new MemberInviteAdapter(memberList);
        // Both adapters report to this activity, so onItemClick receives rows from either list.
        applyAdapter.setOnItemClickListener(this);
        applyRecycler.setLayoutManager(new LinearLayoutManager(context));
        applyRecycler.setAdapter(applyAdapter);

        memberAdapter.setOnItemClickListener(this);
        memberRecycler.setLayoutManager(new LinearLayoutManager(context));
        memberRecycler.setAdapter(memberAdapter);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        //邀请
        if (item instanceof MyInfoModel) {
            // Invite rows react only to their invite button; taps on other views in the row are
            // ignored.
            if (view.getId() == R.id.btn_invite) {
                presenter.sendInvite(teamId, ((MyInfoModel) item).getId());
            }
        }
        // Approval and rejection both go through reviewMemberApply and differ only in the boolean.
        if (item instanceof ApplyMemberModel) {
            // 审核通过
            if (view.getId() == R.id.btn_pass) {
                presenter.reviewMemberApply(((ApplyMemberModel) item).getApplyId(), true);
            }
            // 拒绝
            if (view.getId() == R.id.btn_refuse) {
                presenter.reviewMemberApply(((ApplyMemberModel) item).getApplyId(), false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen comes back to the front, including the return from
        // MemberInviteActivity, as well as on first start.
        presenter.getApplyList(teamId);//获取申请列表
    }

    @OnClick({R.id.iv_back, R.id.btn_invite, R.id.iv_search})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_invite://邀请
                showInviteDialog();
                break;
            case R.id.iv_search://搜索
                // An empty search field sends no request.
                if (!TextUtils.isEmpty(etName.getText())) {
                    presenter.getMemberList(etName.getText().toString());
                }
                break;
        }
    }

    /**
     * 分享到微信
     */
    private void shareToWechat(View view) {
        //取消弹窗
        inviteDialog.dismiss();
        //分享调用函数
        String content = getString(R.string.invite_to_join, SharedPreferenceHelper.getNickName(context, ""), teamName);
        String logoUrl = "";
        //地址
        String webUrl = RetrofitHelper.baseUrl() + "/admin" + "/team/wxInvite/" + teamId;
        // With teamId 42, the shared page is the base URL followed by "/admin/team/wxInvite/42".
        WxUtil.shareWebpageToSession(content, logoUrl, webUrl);
    }

    /**
     * 站内邀请
     */
    private void inviteInApp(View view) {
        // Dismissed before moving on, so the dialog is not still showing when the user comes back.
        inviteDialog.dismiss();
        startActivity(MemberInviteActivity.newIntent(context, teamId));
    }

    /**
     * 显示邀请弹窗
     */
    private void showInviteDialog() {
        // The dialog and its click handlers are built once and reused on later taps.
        if (inviteDialog == null) {
            //自定义样式
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogStyle_Match);
            // Inflated with a null parent, so the width and position are set on the window below
            // instead of through layout params.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_invite, null);
            LinearLayout layoutWechat = view.findViewById(R.id.layout_wechat);
            LinearLayout layoutApp = view.findViewById(R.id.layout_app);

            //微信分享 站内邀请
            layoutWechat.setOnClickListener(view1 -> shareToWechat(view1));
            layoutApp.setOnClickListener(view1 -> inviteInApp(view1));
            builder.setView(view);

            inviteDialog = builder.create();
        }
        // The window settings come after show(), once the dialog's window exists, and are applied
        // again on every show.
        inviteDialog.show();
        //布局设置
        Window window = inviteDialog.getWindow();
        if (window != null) {
            // 屏幕居靠下
            window.setGravity(Gravity.BOTTOM);
            // 屏幕宽度100%
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent background leaves only the custom layout visible across the full-width
            // window.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }


}
