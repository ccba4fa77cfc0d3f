/*
 * Shown to a user who has no team, offering to create one or join one. Whether creating is allowed
 * depends on a level string from the intent. Allowed levels get the active styling with the tip
 * hidden, while other levels get greyed styling, a visible tip, and a create tap that does
 * nothing. Both choices open the next screen and close this one.
 */
package com.galvovex.game.ui.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.game.R;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.base.BasePresenter;

/**
 * 组队管理-->我没有队伍
 */
public class MyNoTeamActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_create)
    TextView tvCreate;

    @BindView(R.id.tv_join)
    TextView tvJoin;

    @BindView(R.id.layout_create)
    LinearLayout layoutCreate;

    @BindView(R.id.layout_join)
    LinearLayout layoutJoin;

    @BindView(R.id.tv_create_tips)
    TextView tvCreateTips;

    private String userLevel;

    public static Intent newIntent(Context context, String userLevel) {
        Intent intent = new Intent(context, MyNoTeamActivity.class);
        intent.putExtra("KEY_USER_LEVEL", userLevel);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_no_team;
    }

    /**
     * No presenter is used on this screen.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.team_mgt);

        if (getIntent() != null) {
            userLevel = getIntent().getStringExtra("KEY_USER_LEVEL");
            // This check only sets the styling; the same check runs again on click.
            if (canCreateTeam(userLevel)) {//判断是否可以创建小组
                tvCreate.setTextColor(getResources().getColor(R.color.white, null));
                layoutCreate.setBackgroundResource(R.drawable.bg_create_team);
                tvCreateTips.setVisibility(View.GONE);
            } else {
                //不可以创建小组
                tvCreate.setTextColor(getResources().getColor(R.color.text_66fe, null));
                layoutCreate.setBackgroundResource(R.drawable.bg_cannot_create);
                tvCreateTips.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.layout_create, R.id.layout_join, R.id.iv_back})
    public void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back://退出
                finish();
                break;
            case R.id.layout_create://创建战队
                // Checked again here, so a disallowed level makes the tap do nothing instead of
                // relying on how the button looks.
                if (!canCreateTeam(userLevel)) {//判断分类等级
                    break;
                }
                // Started without a team extra, so CreateTeamActivity opens in create mode.
                intent = new Intent(this, CreateTeamActivity.class);
                startActivity(intent);
                // Finished so that Back from the next screen skips this chooser.
                finish();
                break;
            case R.id.layout_join:
                intent = new Intent(this, TeamRankActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 是否可以创建战队
     *
     * @param userLevel 分级
     */
    private boolean canCreateTeam(String userLevel) {
        // Matching is exact and case-sensitive: "A" passes, while "a", "C", null or an empty
        // string return false.
        if (!TextUtils.isEmpty(userLevel)) {
            switch (userLevel) {
                case "S":
                case "A":
                case "B":
                    return true;
            }
        }
        return false;
    }


}
