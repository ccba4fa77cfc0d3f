/*
 * Runs one player's live match screen: a three-second countdown, then the team's health bar, which
 * shot events redraw until a game-over or win/defeat dialog closes the screen. Launch values come
 * from the extras that createIntent writes, and the handler, refreshTeamView and the event code
 * all read the same fields; teamId == teamAId picks team A artwork everywhere, otherwise team B.
 * onCreate and onNewIntent both register for five app-wide event types, reset the views, show the
 * countdown and start the handler chain. performed routes each event: a shot redraws the bar and
 * may open game-over, a game end for this room and session shows the result, and a host exit
 * closes dialogs and the screen.
 */
package com.galvovex.game.ui.sports;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.event.Event;
import com.galvovex.game.model.event.EventListener;
import com.galvovex.game.model.event.GameEvent;
import com.galvovex.game.model.message.ChatMessage;

public class SportsLiveActivity extends BaseActivity implements EventListener<String> {
    private long roomId;
    private long teamId;
    private long sessionId;
    /**
     * Only the values 1 and 3 draw a bar; any other value leaves both bar views hidden after the
     * countdown, because nothing else makes them visible again.
     */
    private int bloodVolume;
    /**
     * Compared with teamId to choose team A or team B artwork; when they are equal the player is
     * styled as team A.
     */
    private long teamAId;

    /**
     * gameOverDialog is built once and reused; victoryDialog is rebuilt on every result.
     */
    private AlertDialog gameOverDialog;
    private AlertDialog victoryDialog;

    @BindView(R.id.iv_level)
    ImageView ivLevel;              // 等级
    @BindView(R.id.iv_team_label)
    ImageView ivTeamLabel;          // 队伍标签
    @BindView(R.id.iv_blood_3)
    ImageView ivBlood3;
    @BindView(R.id.iv_blood_1)
    ImageView ivBlood1;
    @BindView(R.id.bg_cd)
    ImageView bgCountDown;
    @BindView(R.id.iv_num)
    ImageView ivNum;            // 倒计时

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:     // 2
                    ivNum.setImageResource(R.drawable.ic_num2);
                    handler.sendEmptyMessageDelayed(2, 1000);
                    break;
                case 2:// 1
                    ivNum.setImageResource(R.drawable.ic_num1);
                    handler.sendEmptyMessageDelayed(3, 1000);
                    break;
                case 3: // go
                    bgCountDown.setVisibility(View.GONE);
                    ivNum.setVisibility(View.GONE);
                    // Same bar choice as refreshTeamView, repeated here because showCountdown hid
                    // both bar views.
                    if (teamId == teamAId) {
                        if (bloodVolume == 1) {
                            ivBlood1.setVisibility(View.VISIBLE);
                            ivBlood1.setImageResource(R.drawable.ic_ta_n1);
                            ivBlood3.setVisibility(View.GONE);
                        } else if (bloodVolume == 3) {
                            ivBlood1.setVisibility(View.GONE);
                            ivBlood3.setVisibility(View.VISIBLE);
                            ivBlood3.setImageResource(R.drawable.ic_ta_full);
                        }
                    } else {
                        if (bloodVolume == 1) {
                            ivBlood1.setVisibility(View.VISIBLE);
                            ivBlood1.setImageResource(R.drawable.ic_tb_n1);
                            ivBlood3.setVisibility(View.GONE);
                        } else if (bloodVolume == 3) {
                            ivBlood1.setVisibility(View.GONE);
                            ivBlood3.setVisibility(View.VISIBLE);
                            ivBlood3.setImageResource(R.drawable.ic_tb_full);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_live;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        // Keeps the display awake for the whole match.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Missing extras default to 0, so if both team ids are absent they are equal and the
        // screen uses team A artwork.
        if (getIntent() != null) {
            roomId = getIntent().getLongExtra("KEY_ROOM_ID", 0);
            teamId = getIntent().getLongExtra("KEY_TEAM_ID", 0);
            sessionId = getIntent().getLongExtra("KEY_SESSION_ID", 0);
            bloodVolume = getIntent().getIntExtra("KEY_BLOOD_VOLUME", 0);
            teamAId = getIntent().getLongExtra("KEY_TEAM_A_ID", 0);
        }

        // Sets the level badge and team label, which showCountdown leaves untouched; the bar it
        // draws is hidden again at once by showCountdown.
        refreshTeamView();

        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_LOCAL_SHOT", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_GAME_OVER", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_TERMINATE_GAME", this);

        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_LOCAL_SET_VOLUME", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_HOMEOWNER_EXIT", this);

        // Shows "3" now; the delayed message 1 then drives the rest of the countdown through the
        // handler.
        showCountdown();
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity from the app's listeners so events no longer reach a destroyed
        // screen.
        FounderApplication.getInstance().removeEventListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Only the session id is refreshed; room, team, health and team A id keep their launch
            // values.
            sessionId = intent.getLongExtra("KEY_SESSION_ID", 0);
            // Registers again because handleGameEnd removed four of these types by name at the end
            // of the previous round.
            FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_LOCAL_SHOT", this);
            FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_GAME_OVER", this);

            FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_TERMINATE_GAME", this);

            FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_LOCAL_SET_VOLUME", this);
            FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_HOMEOWNER_EXIT", this);
        }

        // Leftover result dialogs from the last round are closed before the new countdown starts.
        if (null != gameOverDialog && gameOverDialog.isShowing()) {
            gameOverDialog.dismiss();
        }

        if (null != victoryDialog && victoryDialog.isShowing()) {
            victoryDialog.dismiss();
        }

        refreshTeamView();
        showCountdown();
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    private void refreshTeamView() {
        // Defaults to "D" when no level is stored, and any unrecognised level also falls through
        // to the D badge.
        String level = SharedPreferenceHelper.getUserLevel(context, "D");

        switch (level) {
            case "C":
                ivLevel.setImageResource(R.drawable.ic_level_c);
                break;
            case "B":
                ivLevel.setImageResource(R.drawable.ic_level_b);
                break;
            case "A":
                ivLevel.setImageResource(R.drawable.ic_level_a);
                break;
            case "S":
                ivLevel.setImageResource(R.drawable.ic_level_s);
                break;
            case "D":
            default:
                ivLevel.setImageResource(R.drawable.ic_level_d);
                break;
        }

        if (teamId == teamAId) {
            ivTeamLabel.setImageResource(R.drawable.ic_sport_ta);
            if (bloodVolume == 1) {
                ivBlood1.setVisibility(View.VISIBLE);
                ivBlood1.setImageResource(R.drawable.ic_ta_n1);
                ivBlood3.setVisibility(View.GONE);
            } else if (bloodVolume == 3) {
                ivBlood1.setVisibility(View.GONE);
                ivBlood3.setVisibility(View.VISIBLE);
                ivBlood3.setImageResource(R.drawable.ic_ta_full);
            }
        } else {
            ivTeamLabel.setImageResource(R.drawable.ic_sport_tb);
            if (bloodVolume == 1) {
                ivBlood1.setVisibility(View.VISIBLE);
                ivBlood1.setImageResource(R.drawable.ic_tb_n1);
                ivBlood3.setVisibility(View.GONE);
            } else if (bloodVolume == 3) {
                ivBlood1.setVisibility(View.GONE);
                ivBlood3.setVisibility(View.VISIBLE);
                ivBlood3.setImageResource(R.drawable.ic_tb_full);
            }
        }
    }

    private void showCountdown() {
        // Both bar views stay hidden until message 3 of the handler reveals the right one.
        ivBlood1.setVisibility(View.GONE);
        ivBlood3.setVisibility(View.GONE);
        bgCountDown.setVisibility(View.VISIBLE);
        if (teamId == teamAId) {
            bgCountDown.setImageResource(R.drawable.bg_ta_cd);
        } else {
            bgCountDown.setImageResource(R.drawable.bg_tb_cd);
        }
        ivNum.setVisibility(View.VISIBLE);
        ivNum.setImageResource(R.drawable.ic_num3);
    }

    /**
     * Builds a full-screen result dialog whose image picks victory or defeat art; tapping it
     * closes the dialog and the activity. Any exception is printed and swallowed, so a failure
     * here leaves no dialog while the screen keeps running.
     */
    private void showVictoryDialog(boolean isVictory) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogStyle);
            View view = LayoutInflater.from(SportsLiveActivity.this).inflate(R.layout.dialog_victory, null);
            ImageView ivVictory = view.findViewById(R.id.iv_victory);
            if (isVictory) {
                ivVictory.setImageResource(R.drawable.bg_victory);
            } else {
                ivVictory.setImageResource(R.drawable.bg_defeat);
            }
            ivVictory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onVictoryClick(view);
                }
            });
            builder.setView(view);

            victoryDialog = builder.create();

            // Once the activity is finishing, the dialog is still created and its window sized,
            // but it is not shown.
            if (!isFinishing()) {
                victoryDialog.show();
            }

            // The window is made match-parent and padding-free after show, so the dialog fills the
            // screen.
            Window window = victoryDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showGameOverDialog() {
        try {
            // The views and click listeners are set up only on the first call; later calls show
            // the same dialog again.
            if (null == gameOverDialog) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogStyle);
                View view = LayoutInflater.from(SportsLiveActivity.this).inflate(R.layout.dialog_game_over, null);
                View ivBg = view.findViewById(R.id.iv_bg);
                View ivFlag = view.findViewById(R.id.iv_flag);

                ivBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onGameOverBgClick(view);
                    }
                });

                ivFlag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onGameOverFlagClick(view);
                    }
                });
                builder.setView(view);

                gameOverDialog = builder.create();
            }
            if (!isFinishing()) {
                gameOverDialog.show();
            }

            Window window = gameOverDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void performed(Event<String> event) {
        String eventType = event.getType();
        switch (eventType) {
            case "com.galvovex.game.EVENT_TYPE_LOCAL_SHOT":
                // The cast assumes every event of this type is a GameEvent carrying a ChatMessage.
                GameEvent gameEvent = (GameEvent) event;
                ChatMessage chatMessage = gameEvent.getChatMessage();
                updateBloodByShot(chatMessage.getShotCount());
                // The dialog opens once the count reaches the health: with bloodVolume 3, a count
                // of 2 only redraws the bar, while 3 redraws and opens game-over.
                if (chatMessage.getShotCount() >= bloodVolume) {
                    showGameOverDialog();
                }
                break;
            case "com.galvovex.game.EVENT_TYPE_GAME_OVER":
            case "com.galvovex.game.EVENT_TYPE_TERMINATE_GAME":
                GameEvent gameEndEvent = (GameEvent) event;
                handleGameEnd(gameEndEvent.getChatMessage());
                break;
            // Opens the game-over dialog directly, without any shot count check.
            case "com.galvovex.game.EVENT_TYPE_LOCAL_SET_VOLUME":
                showGameOverDialog();
                break;
            // This type stays registered after handleGameEnd, so a host exit still closes dialogs
            // and finishes the screen after the result.
            case "com.galvovex.game.EVENT_TYPE_HOMEOWNER_EXIT":
                if (null != gameOverDialog && gameOverDialog.isShowing()) {
                    gameOverDialog.dismiss();
                }

                if (null != victoryDialog && victoryDialog.isShowing()) {
                    victoryDialog.dismiss();
                }

                finish();
                break;
        }
    }

    /**
     * With one point of health any shot swaps to the spent single image whatever the count; with
     * more, the count picks one of four bar images.
     */
    private void updateBloodByShot(int shotCount) {
        if (teamId == teamAId) {
            if (bloodVolume == 1) {
                ivBlood1.setImageResource(R.drawable.ic_ta_ns1);
            } else {
                ivBlood3.setImageResource(getTeamABloodDrawable(shotCount));
            }
        } else {
            if (bloodVolume == 1) {
                ivBlood1.setImageResource(R.drawable.ic_tb_ns1);
            } else {
                ivBlood3.setImageResource(getTeamBBloodDrawable(shotCount));
            }
        }
    }

    /**
     * Writes the same extra keys that onCreate and onNewIntent read back.
     */
    public static Intent createIntent(Context context, long roomId, long teamId, long sessionId, int bloodVolume, long teamAId) {
        Intent intent = new Intent(context, SportsLiveActivity.class);
        intent.putExtra("KEY_ROOM_ID", roomId);
        intent.putExtra("KEY_TEAM_ID", teamId);
        intent.putExtra("KEY_SESSION_ID", sessionId);
        intent.putExtra("KEY_BLOOD_VOLUME", bloodVolume);
        intent.putExtra("KEY_TEAM_A_ID", teamAId);
        return intent;
    }


    private int getTeamABloodDrawable(int shotCount) {
        // Maps 0 to full, 1 and 2 to their own images, and every other value, including counts
        // above 3 or negative ones, to the emptied bar.
        return shotCount == 0 ? R.drawable.ic_ta_full
                : shotCount == 1 ? R.drawable.ic_ta_1
                : shotCount == 2 ? R.drawable.ic_ta_2
                : R.drawable.ic_ta_3;
    }

    private int getTeamBBloodDrawable(int shotCount) {
        return shotCount == 0 ? R.drawable.ic_tb_full
                : shotCount == 1 ? R.drawable.ic_tb_1
                : shotCount == 2 ? R.drawable.ic_tb_2
                : R.drawable.ic_tb_3;
    }

    private void handleGameEnd(ChatMessage chatMessage) {
        // Events for another room or an older session are ignored, so a stale end message cannot
        // close the current round.
        if (roomId != chatMessage.getRoomId() || sessionId != chatMessage.getSessionId()) {
            return;
        }

        // Four of the five types are removed by name so later shots or end events do not touch
        // this finished round; the host exit type is kept.
        FounderApplication.getInstance().removeNamedEventListener("com.galvovex.game.EVENT_TYPE_LOCAL_SHOT", this);
        FounderApplication.getInstance().removeNamedEventListener("com.galvovex.game.EVENT_TYPE_GAME_OVER", this);
        FounderApplication.getInstance().removeNamedEventListener("com.galvovex.game.EVENT_TYPE_TERMINATE_GAME", this);
        FounderApplication.getInstance().removeNamedEventListener("com.galvovex.game.EVENT_TYPE_LOCAL_SET_VOLUME", this);

        long winnerTeamId = chatMessage.getTeamId();
        // When the other team won, the local team's bar is drawn empty; for example, if the winner
        // is team A, this player is team B and gets the tb images.
        if (winnerTeamId != teamId) {
            if (winnerTeamId == teamAId) {
                if (bloodVolume == 1) {
                    ivBlood1.setImageResource(R.drawable.ic_tb_ns1);
                } else if (bloodVolume == 3) {
                    ivBlood3.setImageResource(R.drawable.ic_tb_3);
                }
            } else {
                if (bloodVolume == 1) {
                    ivBlood1.setImageResource(R.drawable.ic_ta_ns1);
                } else if (bloodVolume == 3) {
                    ivBlood3.setImageResource(R.drawable.ic_ta_3);
                }
            }
        }
        // True only when the winner's team id matches this player's team.
        showVictoryDialog(winnerTeamId == teamId);
        // The game-over dialog is closed after the result dialog is shown, so the result replaces
        // it.
        if (gameOverDialog != null && gameOverDialog.isShowing()) {
            gameOverDialog.dismiss();
        }
    }

    /**
     * Each dialog tap handler closes its dialog and then finishes the activity.
     */
    private void onVictoryClick(View view) {
        victoryDialog.dismiss();
        finish();
    }

    private void onGameOverBgClick(View view) {
        gameOverDialog.dismiss();
        finish();
    }

    private void onGameOverFlagClick(View view) {
        gameOverDialog.dismiss();
        finish();
    }
}
