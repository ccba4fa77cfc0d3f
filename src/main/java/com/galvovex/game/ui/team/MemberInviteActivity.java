/*
 * Lets the user search for players by name and invite each one to the team whose id came in the
 * launch intent. The search button asks the presenter for matching players, and showInviteList
 * replaces the list contents. A tap on a row's invite button sends that player an invitation.
 * Success is reported with a toast only, and the list is not reloaded.
 */
package com.galvovex.game.ui.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.game.R;
import com.galvovex.game.adapter.MemberInviteAdapter;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.model.MyInfoModel;
import com.galvovex.game.presenter.MemberInvitePresenter;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.view.MemberInviteView;
import com.galvovex.game.widget.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请成员
 */
public class MemberInviteActivity extends BaseActivity<MemberInvitePresenter>
        implements MemberInviteView, OnItemClickListener {

    @BindView(R.id.member_recycler)
    RecyclerView memberRecycler;
    @BindView(R.id.et_name)
    EditText etName;

    /**
     * Defaults to 0 if the activity was started without the extra.
     */
    private long teamId;//队伍id
    private List<MyInfoModel> members;//成员列表

    private MemberInviteAdapter memberAdapter;

    public static Intent newIntent(Context context, long teamId) {
        Intent intent = new Intent(context, MemberInviteActivity.class);
        intent.putExtra("KEY_TEAM_ID", teamId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_member;
    }

    @Override
    protected MemberInvitePresenter createPresenter() {
        return new MemberInvitePresenter(this);
    }

    @Override
    public void showInviteList(List<MyInfoModel> list) {
        // Refilled in place because memberAdapter wraps this same list object.
        members.clear();
        members.addAll(list);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInviteSent(String message) {
        // The message argument is not shown; a fixed string is used instead.
        ToastUtils.showToastById(R.string.invitation_successful);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            teamId = getIntent().getLongExtra("KEY_TEAM_ID", 0);
        }
        // Must exist before the adapter is built around it.
        members = new ArrayList<>();
        memberAdapter = new MemberInviteAdapter(members);
        memberAdapter.setOnItemClickListener(this);
        memberRecycler.setLayoutManager(new LinearLayoutManager(context));
        memberRecycler.setAdapter(memberAdapter);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // Only the invite button of a player row sends a request; taps elsewhere on the row do
        // nothing.
        if (item instanceof MyInfoModel && view.getId() == R.id.btn_invite) {
            presenter.sendInvite(teamId, ((MyInfoModel) item).getId());
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // Blank input sends no search.
                if (!TextUtils.isEmpty(etName.getText())) {
                    presenter.getMemberList(etName.getText().toString());
                }
                break;
        }
    }


}
