/*
 * Shows the battle sessions of one team in one room. createIntent packs the room, team, name, logo
 * and points into extras, and onCreate reads them back to fill the header. onCreate then asks
 * WheelSessionPresenter for the sessions, and the presenter answers through showSessions, which
 * fills the list. Tapping a session opens SportsViewActivity for that session.
 */
package com.galvovex.game.ui.sports;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.R;
import com.galvovex.game.adapter.WheelSessionAdapter;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.model.SessionModel;
import com.galvovex.game.presenter.WheelSessionPresenter;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.utils.GlideUtil;
import com.galvovex.game.view.WheelSessionView;

import java.util.List;

public class WheelSessionActivity extends BaseActivity<WheelSessionPresenter> implements WheelSessionView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_session)
    RecyclerView recyclerSession;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.iv_head)
    ImageView ivLogo;

    private long roomId;
    private long teamId;

    /**
     * The extra keys here must match the ones read in onCreate. A key written under a different
     * name would silently read as its default there.
     */
    public static Intent createIntent(Context context, long roomId, long teamId, String teamName, String teamLogo,
                                      int teamPoints) {
        Intent intent = new Intent(context, WheelSessionActivity.class);
        intent.putExtra("KEY_ROOM_ID", roomId);
        intent.putExtra("KEY_TEAM_ID", teamId);
        intent.putExtra("KEY_TEAM_NAME", teamName);
        intent.putExtra("KEY_TEAM_LOGO", teamLogo);
        intent.putExtra("KEY_TEAM_POINTS", teamPoints);
        return intent;
    }

    @Override
    protected WheelSessionPresenter createPresenter() {
        return new WheelSessionPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wheel_session;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call, so it must come before any use of them.
        ButterKnife.bind(this);
        ivBack.setOnClickListener(view -> onBackClick(view));
        tvTitle.setText("对战详情");
        // Missing ids default to 0, and that 0 is passed to the presenter as it is.
        roomId = getIntent().getLongExtra("KEY_ROOM_ID", 0);
        teamId = getIntent().getLongExtra("KEY_TEAM_ID", 0);
        tvName.setText(getIntent().getStringExtra("KEY_TEAM_NAME"));
        tvPoints.setText(String.valueOf(getIntent().getIntExtra("KEY_TEAM_POINTS", 0)));
        String teamLogo = getIntent().getStringExtra("KEY_TEAM_LOGO");
        // The extra is a path appended to baseUrl() plus "/admin". For example, "/img/a.png"
        // becomes baseUrl() + "/admin/img/a.png". A null or empty logo leaves the image view as
        // the layout sets it.
        if (!TextUtils.isEmpty(teamLogo)) {
            GlideUtil.loadUrlWithOptions(context, RetrofitHelper.baseUrl() + "/admin" + teamLogo, ivLogo);
        }

        recyclerSession.setLayoutManager(new LinearLayoutManager(context));
        // The result arrives asynchronously in showSessions.
        presenter.getSessions(roomId, teamId);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void showSessions(List<SessionModel> sessions) {
        // Each call builds a new adapter, so a later result replaces the whole list rather than
        // adding to it.
        WheelSessionAdapter adapter = new WheelSessionAdapter(context, sessions,
                (view, position, data) -> this.onSessionClick(view, position, data));
        recyclerSession.setAdapter(adapter);
    }

    private void onSessionClick(View view, int position, SessionModel model) {
        // Uses the room id carried by the session model rather than this activity's roomId.
        Intent intent = SportsViewActivity.createIntent(context, model.getRoomId(), model.getSessionId());
        startActivity(intent);
    }

    /**
     * Messages from the presenter are ignored.
     */
    @Override
    public void showMessage(String msg) {

    }
}
