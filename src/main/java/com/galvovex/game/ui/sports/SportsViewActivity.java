/*
 * Shows one sports session. On each resume it asks the presenter for the session detail, fills a
 * two-column team grid from it, and then requests the kill list. The newest kill is drawn as a
 * hitter-versus-receiver banner above a list that can be expanded. While the session status is "1"
 * it subscribes to five game event types on the application; shots trigger fresh detail or kill
 * requests, and game-over or terminate trigger a last detail request. The chronometer starts from
 * the time passed in the intent, only for the owner.
 */
package com.galvovex.game.ui.sports;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.adapter.KillDataAdapter;
import com.galvovex.game.adapter.SportsDetailAdapter;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.model.KillDataModel;
import com.galvovex.game.model.SportsDetailModel;
import com.galvovex.game.model.event.Event;
import com.galvovex.game.model.event.EventListener;
import com.galvovex.game.model.event.GameEvent;
import com.galvovex.game.presenter.SportsDetailPresenter;
import com.galvovex.game.utils.GlideUtil;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.view.SportsDetailView;
import com.galvovex.game.widget.GridSpaceItemDecoration;
import com.galvovex.game.widget.chronometer.ChronometerWithMillis;

import java.util.ArrayList;
import java.util.List;

public class SportsViewActivity extends BaseActivity<SportsDetailPresenter> implements SportsDetailView, EventListener<String> {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.chronometer)
    ChronometerWithMillis mChronometer;

    @BindView(R.id.recycler_view_team)
    RecyclerView recyclerViewTeam;

    @BindView(R.id.layout_data)
    ConstraintLayout dataLayout;

    @BindView(R.id.recycler_view_data)
    RecyclerView dataRecycler;

    @BindView(R.id.iv_expand)
    ImageView ivExpand;

    @BindView(R.id.iv_launcher)
    ImageView ivLauncher;

    @BindView(R.id.tv_launcher)
    TextView tvLauncher;

    @BindView(R.id.iv_receiver)
    ImageView ivReceiver;

    @BindView(R.id.tv_receiver)
    TextView tvReceiver;

    @BindView(R.id.iv_shot)
    ImageView ivShot;

    /**
     * Read from intent extras with 0 as the default; the session id keys both presenter requests,
     * the room id only the kill-data request.
     */
    private long roomId;
    private int sessionId;
    /**
     * Decides which way the next click on the expand icon animates; set as each animation begins,
     * not when it ends.
     */
    private boolean isExpanded;
    /**
     * Id of the first team in the latest detail; it picks the banner side for the receiver and is
     * handed to the kill adapter.
     */
    private long myTeamId;
    private KillDataAdapter killDataAdapter;
    /**
     * Shared with the kill adapter, so it is cleared and refilled in place and never replaced.
     */
    private List<KillDataModel> killDataList;
    /**
     * Chronometer base from KEY_START_TIME; stays 0 when the intent came from createIntent.
     */
    private long startTime = 0;
    private boolean isRunning;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sports_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Keeps the display from sleeping while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ivBack.setOnClickListener(this::onBackClicked);
        roomId = getIntent().getLongExtra("KEY_ROOM_ID", 0L);
        sessionId = getIntent().getIntExtra("KEY_SESSION_ID", 0);
        startTime = getIntent().getLongExtra("KEY_START_TIME", 0L);
        isRunning = getIntent().getBooleanExtra("KEY_IS_RUNNING", false);

        mChronometer.setShowCentiseconds(true, false);

        recyclerViewTeam.setLayoutManager(new GridLayoutManager(context, 2));
        // The 4 dp spacing decoration is told about the same two columns as the grid layout
        // manager.
        recyclerViewTeam.addItemDecoration(new GridSpaceItemDecoration(context, Utils.dpToPx(context, 4), 2));

        killDataList = new ArrayList<>();
        // No adapter yet; showSportsDetail attaches one once the team id is known.
        dataRecycler.setLayoutManager(new LinearLayoutManager(context));

        ivExpand.setOnClickListener(this::onExpandClicked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity from the application's event listeners so performed is no longer
        // called after destruction.
        FounderApplication.getInstance().removeEventListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Detail is fetched again every time the activity returns to the foreground; loading stays
        // up until one of the three view callbacks hides it.
        showLoading();
        presenter.getSportsDetail(sessionId);
    }

    @Override
    protected SportsDetailPresenter createPresenter() {
        return new SportsDetailPresenter(this);
    }

    @Override
    public void showKillData(List<KillDataModel> kills) {
        // Null or empty input hides the whole kill panel and leaves the previous list contents
        // untouched.
        if (kills == null || kills.isEmpty()) {
            dataLayout.setVisibility(View.GONE);
            return;
        }
        dataLayout.setVisibility(View.VISIBLE);
        killDataList.clear();
        killDataList.addAll(kills);
        // Uses the adapter that showSportsDetail creates before it first requests kill data.
        killDataAdapter.notifyDataSetChanged();

        // With a single kill there is nothing to expand, and the expanded height formula would
        // give 0 dp.
        if (kills.size() == 1) {
            ivExpand.setVisibility(View.GONE);
        } else {
            ivExpand.setVisibility(View.VISIBLE);
        }

        // The last entry in the list is the one drawn in the banner.
        KillDataModel killDataModel = kills.get(kills.size() - 1);

        List<KillDataModel.SportsHitBean> hitList = killDataModel.getHitList();
        // Both heads show again, the default one until a picture loads; only several hitters hide
        // theirs below.
        ivLauncher.setImageResource(R.drawable.icon_default_head);
        ivReceiver.setImageResource(R.drawable.icon_default_head);
        ivLauncher.setVisibility(View.VISIBLE);
        ivReceiver.setVisibility(View.VISIBLE);
        // The receiver is shown on its team's side; the hitters go on the other side
        TextView tvHitters;
        ImageView ivHittersHead;
        // Example: if the receiver's team equals myTeamId, the receiver goes into the launcher
        // views with ic_b_k_a and the hitters into the receiver views; otherwise the receiver
        // stays in the receiver views with ic_a_k_b.
        if (myTeamId == killDataModel.getReceiverTeam()){
            ivShot.setImageResource(R.drawable.ic_b_k_a);
            tvLauncher.setText(killDataModel.getReceiverName());
            if (!TextUtils.isEmpty(killDataModel.getReceiverHead()))
                GlideUtil.loadUrlWithOptions(ivLauncher.getContext(), killDataModel.getReceiverHead(), ivLauncher);
            tvHitters  = tvReceiver;
            ivHittersHead = ivReceiver;
        } else {
            ivShot.setImageResource(R.drawable.ic_a_k_b);
            tvReceiver.setText(killDataModel.getReceiverName());
            if (!TextUtils.isEmpty(killDataModel.getReceiverHead()))
                GlideUtil.loadUrlWithOptions(ivReceiver.getContext(), killDataModel.getReceiverHead(), ivReceiver);

            tvHitters  = tvLauncher;
            ivHittersHead = ivLauncher;
        }
        bindLauncherView(hitList, tvHitters, ivHittersHead);
    }

    private void bindLauncherView(List<KillDataModel.SportsHitBean> hitBeanList, TextView textView, ImageView ivHead){
        // Exactly one hitter gets name and head. Zero or several get joined names and a hidden
        // head, e.g. A, B, C gives "A + B + C", and an empty list gives an empty name.
        if (hitBeanList.size() == 1) {
            textView.setText(hitBeanList.get(0).getLauncherName());
            if (!TextUtils.isEmpty(hitBeanList.get(0).getLauncherHead()))
                GlideUtil.loadUrlWithOptions(ivHead.getContext(), hitBeanList.get(0).getLauncherHead(), ivHead);
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            hitBeanList.forEach(sportsHitBean -> {
                // The separator goes only between names, never before the first.
                if (stringBuffer.length() != 0) {
                    stringBuffer.append(" + ");
                }
                stringBuffer.append(sportsHitBean.getLauncherName());
            });
            textView.setText(stringBuffer.toString());
            ivHead.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSportsMessage(String msg) {
        hideLoading();
    }

    @Override
    public void showSportsDetailError(String errorType) {
        hideLoading();
    }

    @Override
    public void showSportsDetail(SportsDetailModel model) {
        hideLoading();

        // A new team adapter is built from each detail response.
        recyclerViewTeam.setAdapter(new SportsDetailAdapter(context, model));

        // Status "1" subscribes to events and may start the chronometer; any other status hides
        // the chronometer and shows the total time in the title instead.
        if("1".equals(model.getSportsStatus())){
            FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_SHOT", this);
            FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_GAME_OVER", this);
            FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_TERMINATE_GAME", this);
            FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_PAUSE_GAME", this);
            FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_CONTINUE_GAME", this);
            // For a non-owner in status "1" the chronometer keeps whatever visibility it already
            // had.
            if (model.getIsOwner()) {
                mChronometer.setVisibility(View.VISIBLE);
                startChronometer();
            }
        }else {
            mChronometer.setVisibility(View.GONE);
            tvTitle.setText(Utils.formatTime(model.getTotalTime()));
        }
        // Takes the first team in the list, so the detail must hold at least one team.
        myTeamId = model.getTeamList().get(0).getTeamId();
        // A new kill adapter is bound to the same killDataList on every detail response.
        killDataAdapter = new KillDataAdapter(myTeamId, killDataList);
        dataRecycler.setAdapter(killDataAdapter);

        // Kill data is requested only after myTeamId and the adapter are set, since showKillData
        // needs both.
        presenter.getKillData(roomId, sessionId);
    }

    private void startChronometer() {
        mChronometer.setBase(startTime);
        // Without the running flag the base is set but the chronometer is not started.
        if (isRunning) {
            mChronometer.start();
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onExpandClicked(View view) {
        if (isExpanded) {
            collapseDataLayout();
        } else {
            expandDataLayout();
        }
    }

    private void expandDataLayout() {
        isExpanded = true;
        // Each kill after the first adds 40 dp, capped at 360 dp: 5 kills give 160 dp, and 10 or
        // more give 360 dp.
        int height = Math.min((killDataList.size() - 1) * 40, 360);
        // Animates from the current pixel height to the target converted from dp.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(dataRecycler.getHeight(), Utils.dpToPx(context, height));
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(this::onExpandAnimationUpdate);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ivExpand.setVisibility(View.VISIBLE);
                ivExpand.setImageResource(R.drawable.ic_collapse);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivExpand.getLayoutParams();
                // Lifts the icon to the expanded list's height plus 16 dp; the padding on the next
                // line is in raw pixels, not dp.
                layoutParams.setMargins(0, 0, 0, Utils.dpToPx(context, height + 16));
                dataRecycler.setPadding(4, 0, 4, 12);

            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The icon stays hidden for the whole animation and reappears in onAnimationEnd
                // with the other drawable.
                ivExpand.setVisibility(View.GONE);
            }
        });
        valueAnimator.start();
    }

    private void collapseDataLayout() {
        isExpanded = false;
        // Shrinks toward 0.5 dp, converted to pixels by Utils.dpToPx, not to zero.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(dataRecycler.getHeight(), Utils.dpToPx(context, 0.5f));
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(this::onCollapseAnimationUpdate);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ivExpand.setVisibility(View.VISIBLE);
                ivExpand.setImageResource(R.drawable.ic_expand);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivExpand.getLayoutParams();
                // Returns the icon to its collapsed 26 dp bottom margin and drops the extra bottom
                // padding.
                layoutParams.setMargins(0, 0, 0, Utils.dpToPx(context, 26));
                dataRecycler.setPadding(4, 0, 4, 0);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ivExpand.setVisibility(View.GONE);
            }
        });
        valueAnimator.start();
    }

    private void onExpandAnimationUpdate(ValueAnimator valueAnimator) {
        ViewGroup.LayoutParams layoutParams = dataRecycler.getLayoutParams();
        // ofInt yields Integer values; the string round trip turns each into the new layout height
        // in pixels.
        layoutParams.height = Integer.parseInt(valueAnimator.getAnimatedValue().toString());
        dataRecycler.setLayoutParams(layoutParams);
    }

    private void onCollapseAnimationUpdate(ValueAnimator valueAnimator) {
        ViewGroup.LayoutParams layoutParams = dataRecycler.getLayoutParams();
        layoutParams.height = Integer.parseInt(valueAnimator.getAnimatedValue().toString());
        dataRecycler.setLayoutParams(layoutParams);
    }

    /**
     * Carries no start time or running flag, so the activity sees startTime 0 and isRunning false.
     */
    public static Intent createIntent(Context context, long roomId, int sessionId) {
        Intent intent = new Intent(context, SportsViewActivity.class);
        intent.putExtra("KEY_ROOM_ID", roomId);
        intent.putExtra("KEY_SESSION_ID", sessionId);
        return intent;
    }

    /**
     * The millis value becomes the chronometer base and isRunning decides whether it starts
     * ticking.
     */
    public static Intent createTimedIntent(Context context, long roomId, int sessionId, long millis, boolean isRunning) {
        Intent intent = new Intent(context, SportsViewActivity.class);
        intent.putExtra("KEY_ROOM_ID", roomId);
        intent.putExtra("KEY_SESSION_ID", sessionId);
        intent.putExtra("KEY_START_TIME", millis);
        intent.putExtra("KEY_IS_RUNNING", isRunning);
        return intent;
    }

    @Override
    public void performed(Event<String> event) {
        // Pause and continue events are subscribed but match no case, so they are ignored.
        switch (event.getType()) {
            case "com.galvovex.game.EVENT_TYPE_SHOT":
                presenter.getSportsDetail(sessionId);
                // Shot events are cast to GameEvent; kill data is refetched only when the message
                // reports a kill.
                if (((GameEvent) event).getChatMessage().getIsKilled()) {
                    presenter.getKillData(roomId, sessionId);
                }
                break;
            case "com.galvovex.game.EVENT_TYPE_GAME_OVER":
            case "com.galvovex.game.EVENT_TYPE_TERMINATE_GAME":
                presenter.getSportsDetail(sessionId);
                // After the game ends no further events are wanted; the detail refetch above still
                // runs.
                FounderApplication.getInstance().removeEventListener(this);
                break;
        }
    }
}
