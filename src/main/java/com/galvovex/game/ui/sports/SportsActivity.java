/*
 * Runs a sports room screen: it loads room info and the bound devices through the presenter, shows
 * teams and sessions in two lists, and reacts to application events from the room service and the
 * Bluetooth layer. Joining follows a fixed chain: a team click sets teamId, then Bluetooth is
 * enabled, location permission is granted, unconnected devices are scanned, and finally the bound
 * service joins the team with that teamId and deviceIndex. When the game starts, the owner runs a
 * pausable chronometer, and the devices get start commands spaced 100 ms apart. Shots arriving
 * over Bluetooth are counted against the team volume and reported to the server. Shared fields
 * such as gameState, teamId, sessionId and deviceList decide which events and clicks have any
 * effect, and serviceBinder must be bound before any server call.
 */
package com.galvovex.game.ui.sports;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.adapter.SportsSessionAdapter;
import com.galvovex.game.adapter.TeamInfoAdapter;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.ble.MyBleManager;
import com.galvovex.game.dialog.DialogFragmentCheckDeviceStatus;
import com.galvovex.game.dialog.DialogFragmentExitSport;
import com.galvovex.game.dialog.DialogFragmentSetVolume;
import com.galvovex.game.dialog.DialogFragmentStop;
import com.galvovex.game.model.DeviceModel;
import com.galvovex.game.model.MemberModel;
import com.galvovex.game.model.SessionModel;
import com.galvovex.game.model.SportsModel;
import com.galvovex.game.model.TeamInfoModel;
import com.galvovex.game.model.event.ConnectEvent;
import com.galvovex.game.model.event.DataEvent;
import com.galvovex.game.model.event.Event;
import com.galvovex.game.model.event.EventListener;
import com.galvovex.game.model.event.GameEvent;
import com.galvovex.game.model.message.ChatMessage;
import com.galvovex.game.model.message.DeviceOverMessage;
import com.galvovex.game.model.message.GameOverMessage;
import com.galvovex.game.model.message.StartPlayMessage;
import com.galvovex.game.model.message.VendorMessage;
import com.galvovex.game.presenter.SportsPresenter;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.view.SportsView;
import com.galvovex.game.widget.GridSpaceItemDecoration;
import com.galvovex.game.widget.OnItemClickListener;
import com.galvovex.game.widget.OnItemLongClickListener;
import com.galvovex.game.widget.chronometer.ChronometerWithMillis;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The activity is itself the callback for the adapters, the dialogs, the application event bus and
 * its own SportsService binding, so all of these report back into the shared fields below.
 */
public class SportsActivity extends BaseActivity<SportsPresenter> implements SportsView,
        EventListener<String>, OnItemClickListener<TeamInfoModel>, OnItemLongClickListener<MemberModel>,
        DialogFragmentCheckDeviceStatus.CheckDeviceStatusListener, DialogFragmentExitSport.DialogFragmentExitSportListener,
        DialogFragmentSetVolume.DialogFragmentSetVolumeListener, DialogFragmentStop.DialogFragmentStopListener, ServiceConnection {

    private static final String logTag = SportsActivity.class.getSimpleName();

    // Handler messages
    private static final int START_GAME_PLAY = 1;
    /**
     * Codes for the handler below; START_GAME_PLAY comes 3 s after a start event, while
     * SEND_REJOIN and SEND_GAME_OVER are sent at once.
     */
    private static final int SEND_REJOIN = 4;
    private static final int SEND_GAME_OVER = 5;

    // Game states
    private static final int NONE = 0;
    /**
     * Values for gameState; handleShot counts a shot only in PLAYING, and the join chain clears
     * teamId on failure only while in JOIN_GAME.
     */
    private static final int JOIN_GAME = 2;
    private static final int PLAYING = 4;
    private static final int GAME_OVER = 5;
    /**
     * Set when the owner taps start, so a second tap before the start event only shows a
     * please-wait toast.
     */
    private static final int STARTING = 6;
    /**
     * Set by a pause event from the server; shots are ignored until a continue event sets PLAYING
     * again.
     */
    private static final int PAUSED = 7;
    /**
     * Set when this player's shot count reaches the team volume, so further shots are ignored
     * until startGamePlay or a continue event sets PLAYING.
     */
    private static final int CONTROLLER_OVER = 8;

    /**
     * Identifies the Bluetooth-enable request when its result comes back in onActivityResult.
     */
    private static final int REQUEST_ENABLE_BT = 13;

    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.btn_quit)
    ImageView btnQuit;
    @BindView(R.id.tv_place_name)
    TextView tvPlaceName;
    @BindView(R.id.tv_sport_name)
    TextView tvSportName;
    @BindView(R.id.tv_sport_num)
    TextView tvSportNum;
    @BindView(R.id.chronometer)
    ChronometerWithMillis mChronometer;
    @BindView(R.id.recycler_view_team)
    RecyclerView recyclerViewTeam;
    @BindView(R.id.recycler_view_session)
    RecyclerView recyclerViewSession;
    @BindView(R.id.fab_referee)
    FloatingActionButton fabReferee;
    @BindView(R.id.fab_out)
    FloatingActionButton fabOut;
    @BindView(R.id.fab_pause)
    FloatingActionButton fabPause;
    @BindView(R.id.fab_stop)
    FloatingActionButton fabStop;
    @BindView(R.id.layout_referee)
    LinearLayout layoutReferee;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.layout_low_power)
    RelativeLayout layoutLowPower;

    /**
     * Last room info given to showSportsInfo; it stays null until the first response, and most
     * click and event handlers dereference it.
     */
    private SportsModel sportsModel;
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;
    private AlertDialog dialog;
    private AlertDialog tipDialog;
    /**
     * Read from the launch intent's KEY_ROOM_ID extra, 0 when absent; every server call for this
     * room uses it.
     */
    private long roomId;
    /**
     * Passed to startGame, joinTeam and the device list request; joinTeam resets it to 0, and a
     * rejoin takes it from the server.
     */
    private int deviceIndex = 0;
    /**
     * 0 means no team is joined: shots are ignored, a start event does not open the live screen,
     * and team clicks are accepted.
     */
    private long teamId;
    /**
     * Taken from the first session only while that session's status is "1", otherwise 0; pause and
     * stop do nothing while it is 0.
     */
    private long sessionId;
    /**
     * Null until showSportsDevices; the join chain, the start and over commands and the connect
     * handling all iterate it.
     */
    private List<DeviceModel> deviceList;
    private LoadingCache<String, Integer> lockCache;
    private RxPermissions rxPermissions;
    private Unbinder unbinder;
    private DialogFragmentCheckDeviceStatus deviceStatusDialog;
    /**
     * The application's Bluetooth managers keyed by MAC address, used to check connections and
     * send commands.
     */
    private Map<String, MyBleManager> bleManagers;
    /**
     * Null until onServiceConnected; showSportsInfo and onResume check for null, but click and
     * event handlers assume it is bound.
     */
    private SportsService.SimpleBinder serviceBinder;
    /**
     * Keeps the connect handler from posting the join more than once when further connect events
     * arrive.
     */
    private boolean devicesReady = false;

    /**
     * True from onCreate until the rejoin message is sent, so an app reopened mid-game reconnects
     * only once.
     */
    private boolean rejoinPending = false;

    private int gameState = NONE;

    /**
     * The owner's game length in milliseconds, for example 10 minutes gives 600000; the tick
     * listener vibrates once this is passed.
     */
    private long gameTimeMillis;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_GAME_PLAY:
                    // Played 3 s after the start event, which gives the live screen opened by that
                    // event time to appear first.
                    playSound(R.raw.start);
                    startGamePlay();
                    break;
                // Sent by game-over and terminate events, so the over commands go out from the
                // handler's queue.
                case SEND_GAME_OVER:
                    sendGameOver();
                    break;
                case SEND_REJOIN:
                    // Takes team and device index from the server before reconnecting, because the
                    // Bluetooth chain ends in joinTeam(teamId, deviceIndex).
                    deviceIndex = sportsModel.getDeviceIndex();
                    teamId = sportsModel.getTeamId();
                    ensureBluetoothEnabled();
                    break;
            }
        }
    };

    /**
     * 是否可以加入时
     *
     * @param teamId 队伍id
     * @return true => 已经满了   false => 未满;
     */
    private boolean isTeamFull(int teamId) {
        // Scans every team entry, and a matching id whose member count equals the room's people
        // number means full. For example, with peopleNum 3, team 7 holding 3 members gives true,
        // and an id absent from the list gives false.
        List<TeamInfoModel> list = sportsModel.getTeamInfo();
        boolean notFull = true;
        for (TeamInfoModel model : list) {
            if (model.getTeamId() == teamId && model.getTeamNum() == sportsModel.getPeopleNum()) {
                notFull = false;
            }
        }
        return !notFull;
    }

    /**
     * 重置计时器
     */
    private void resetChronometer() {
        // With both values zeroed, the next startChronometer computes elapsedBase as now minus 0,
        // so the display restarts from zero.
        elapsedBase = 0;
        pauseStartTime = 0;
        mChronometer.reset();
    }

    /**
     * 前置判断人数是否合法
     *
     * @return false => 合法(至少一对) true => 不合法
     */
    private boolean isStaffingIncomplete() {
        // Each of the three rules below overwrites this starting value, so the default only
        // documents intent.
        boolean isPeopleNumIllegal = true;
        List<TeamInfoModel> list = sportsModel.getTeamInfo();
        // In a scoring room every team must hold exactly peopleNum members; an empty team list
        // counts as complete here.
        if ("SCORING".equals(sportsModel.getSportType())) {
            isPeopleNumIllegal = false;
            for (TeamInfoModel model : list) {
                if (model.getTeamNum() != sportsModel.getPeopleNum()) {
                    isPeopleNumIllegal = true;
                }
            }
        } else if ("9".equals(sportsModel.getPlaceType())) {
            isPeopleNumIllegal = false;
            for (TeamInfoModel model : list) {
                if (model.getTeamNum() == 0) {
                    isPeopleNumIllegal = true;
                }
            }
        } else {
            // Otherwise only teams A and B are compared: 2 against 2 is complete, while 2 against
            // 1, or a missing team, which leaves a count at 0, is incomplete. Other teams are
            // ignored.
            int numA = 0, numB = 0;
            for (TeamInfoModel model : list) {
                if (model.getTeamId() == sportsModel.getTeamA()) {
                    numA = model.getTeamNum();
                }
                if (model.getTeamId() == sportsModel.getTeamB()) {
                    numB = model.getTeamNum();
                }
            }
            isPeopleNumIllegal = numA == 0 || numB == 0 || numA != numB;
        }
        return isPeopleNumIllegal;
    }

    private void showLowPower() {
        layoutLowPower.setVisibility(View.VISIBLE);
    }

    private void handleDeviceMessage(String macAddress, VendorMessage message) {
        // The raw message id is mapped to a type, and each type is routed to its own handler; a
        // low-power message only shows the banner, which stays until the close icon is tapped.
        VendorMessage.MsgType msgType = VendorMessage.MsgType.valueOfMsg(message.msgId);
        switch (msgType) {
            case DEVICE_SHOT:
                Log.e(logTag, "handleMessage: 击中时间 == " + System.currentTimeMillis());
                handleShot(macAddress);
                break;
            case DEVICE_LOCK_MAG:
                Log.e(logTag, "handleMessage: 瞄准时间 == " + System.currentTimeMillis());
                // The hex of the payload is the key. Entries expire 1 s after their last write, so
                // the key set sent next holds only the locks seen in the last second.
                lockCache.put(Utils.bytesToHex(message.values), 1);
                serviceBinder.sendLock(roomId, sportsModel.getUserId().intValue(), sessionId, lockCache.asMap().keySet());
                break;
            case DEVICE_INDENTIFY_REQ:
                handleIdentify(macAddress);
                break;
            case DEVICE_LOW_POWER:
                showLowPower();
        }
    }

    /**
     * A shot counts only after a team is joined, a session exists and the game is PLAYING; the
     * checks below return silently otherwise.
     */
    private void handleShot(String macAddress) {
        //没加入小组
        if (teamId == 0) {
            return;
        }
        //未创建Session
        if (sessionId == 0) {
            return;
        }
        //未处在对局阶段
        if (gameState != PLAYING) {
            return;
        }
        // The count starts at 0 in startGamePlay, and a volume event can overwrite it.
        shotCount++;
        playSound(R.raw.shot);
        //震动100毫秒
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A 100 ms pulse at amplitude 5 of 255 on newer systems, and a plain 100 ms vibration
            // before API 26.
            vibrator.vibrate(VibrationEffect.createOneShot(100, 5));
        } else {
            vibrator.vibrate(100);
        }
        //本地通知击中设备事件
        GameEvent gameEvent = new GameEvent(this, "com.galvovex.game.EVENT_TYPE_LOCAL_SHOT");
        gameEvent.setChatMessage(new ChatMessage(shotCount));
        FounderApplication.getInstance().onEventHandle(gameEvent);
        // For example, with a team volume of 10 the tenth shot sets CONTROLLER_OVER and tells
        // every controller device, and that shot is still reported below.
        if (shotCount >= sportsModel.getTeamVolume()) {
            gameState = CONTROLLER_OVER;
            sendControllerOverToAll();
        }
        // The shot is reported with the device that sent it, found by MAC address; a MAC not in
        // the list sends nothing. The lock keys from the last second go with it.
        for (DeviceModel model : deviceList) {
            if (macAddress.equals(model.getMacAddress())) {
                serviceBinder.sendGameEventToUsers(roomId, teamId, sportsModel.getUserId().intValue(), sessionId, model.getDeviceId(),
                        model.getRelateMap().getOrDefault("FSC", "UNKNOWN"),
                        lockCache.asMap().keySet());
                break;
            }
        }
    }

    /**
     * Answers a device's identify request by marking it on and redrawing the check dialog, which
     * must already exist.
     */
    private void handleIdentify(String macAddress) {
        for (DeviceModel model : deviceList) {
            if (macAddress.equals(model.getMacAddress())) {
                model.setOnOffState(1);
                break;
            }
        }
        deviceStatusDialog.refreshList();
    }

    @Override
    public boolean onItemLongClick(View view, int position, MemberModel item) {
        // Members can be removed only when no game is playing; returning false leaves the long
        // click unconsumed.
        if (gameState != PLAYING) {
            serviceBinder.kickOutMember(item.getUserId());
        }
        return false;
    }

    @Override
    public void onItemClick(View view, int position, TeamInfoModel model) {
        // A team click starts a join only while room status is "1", the room info has loaded and
        // no team is joined yet.
        if (sportsModel != null && "1".equals(sportsModel.getRoomStatus()) && teamId == 0) {
            joinTeam(model);
        }
    }

    /**
     * JOIN_GAME and teamId are set before the Bluetooth chain. Cancel, a declined Bluetooth or
     * location request, scan failure or a failed join event set teamId back to 0.
     */
    private void joinTeam(TeamInfoModel model) {
        // The checks run in this order and each stops the join with a toast: no bound devices, a
        // game playing, then a full team.
        if (deviceList == null || deviceList.isEmpty()) {
            ToastUtils.showToastById(R.string.please_bind_device_first);
            return;
        }
        if (gameState == PLAYING) {
            ToastUtils.showToastById(R.string.gaming_not_join);
            return;
        }
        if (isTeamFull(model.getTeamId())) {
            ToastUtils.showToastById(R.string.team_full);
            return;
        }
        // The state and team are set before the Bluetooth chain, so the failure paths can
        // recognize a join and undo teamId.
        gameState = JOIN_GAME;
        teamId = model.getTeamId();
        deviceIndex = 0;
        ensureBluetoothEnabled();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sports;
    }

    @Override
    public void showSportsDevices(List<DeviceModel> deviceModels) {
        // A join started before the list arrived waits in JOIN_GAME and is resumed here through
        // the Bluetooth step.
        hideLoading();
        deviceList = deviceModels;
        if (gameState == JOIN_GAME) {
            ensureBluetoothEnabled();
        } else if (rejoinPending && sportsModel != null) {
            // The room info came first, and its rejoin waits for this list. That info is used, since one
            // fetched now would find this app's own socket, opened meanwhile, online.
            showSportsInfo(sportsModel);
        }
    }

    private void ensureBluetoothEnabled() {
        // With no adapter the join stops at the toast; an enabled adapter goes straight to the
        // permission step, otherwise the system enable dialog answers in onActivityResult.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //判断当前设备是否支持蓝牙功能
        if (mBluetoothAdapter == null) {
            ToastUtils.showToastById(R.string.device_not_support_ble);
            return;
        }
        if (mBluetoothAdapter.isEnabled()) {
            //确保有定位权限
            requestLocationPermission();
        } else {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    @Override
    public void showSportsInfo(SportsModel sportsModel) {
        if (sportsModel == null) {
            return;
        }
        // Kept for the click and event handlers; only the owner gets a game time and the referee
        // button.
        this.sportsModel = sportsModel;
        if (sportsModel.isOwner()) {
            // A null game time counts as 0 minutes, and 60000L keeps the product in long
            // arithmetic.
            gameTimeMillis = (sportsModel.getGameTime() == null ? 0 : sportsModel.getGameTime()) * 60000L;
            fabReferee.setVisibility(View.VISIBLE);
        } else {
            fabReferee.setVisibility(View.GONE);
        }
        tvPlaceName.setText(sportsModel.getPlaceName());
        tvSportName.setText(sportsModel.getSportsName());
        // The people number fills both placeholders of the format string.
        tvSportNum.setText(getString(R.string.sport_people_num, sportsModel.getPeopleNum(), sportsModel.getPeopleNum()));
        List<TeamInfoModel> teams = sportsModel.getTeamInfo();
        // The adapter is rebuilt on every refresh, with owner, room status and team A passed in so
        // it can decide how teams and members are shown.
        TeamInfoAdapter infoAdapter = new TeamInfoAdapter(context, teams, sportsModel.getTeamVolume(),
                sportsModel.isOwner(), sportsModel.getRoomStatus(), sportsModel.getTeamA());
        infoAdapter.setItemClickListener(this);
        infoAdapter.setMemberLongClickListener(this);
        recyclerViewTeam.setAdapter(infoAdapter);
        List<SessionModel> sessionList = sportsModel.getSessionList();
        // Reset first, so a first session whose status is no longer "1" clears the previous id and
        // disables pause and stop.
        sessionId = 0;
        if (sessionList != null && !sessionList.isEmpty()) {
            if (sessionList.get(0).getSportsStatus().equals("1")) {
                sessionId = sessionList.get(0).getSessionId();
            }
        }
        SportsSessionAdapter adapter = new SportsSessionAdapter(context, sessionList, (view, position, item) -> openSessionView(view, position, item));
        recyclerViewSession.setAdapter(adapter);
        // A rejoin needs the device list loaded, a team known to the server, online status "2" and
        // room status "1"; the handler then copies the team and device index from this info.
        if (rejoinPending && deviceList != null && sportsModel.getTeamId() != null
                && "2".equals(sportsModel.getOnlineStatus())
                && "1".equals(sportsModel.getRoomStatus())) {
            //当掉线重连时，主动发送重连信号
            rejoinPending = false;
            handler.sendEmptyMessage(SEND_REJOIN);
        }
        if ("2".equals(sportsModel.getRoomStatus())) {
            //关闭状态  不允许重新开始
            tvStatus.setEnabled(false);
            return;
        }
        // A binder bound before this info arrived leaves the socket to be started here; a room
        // with status "2" has already returned above and never starts one.
        if (serviceBinder != null) {
            if (!serviceBinder.isConnected() && sportsModel.getUserId() != null) {
                serviceBinder.startSession(roomId, sportsModel.getUserId());
            }
        }
        if ("1".equals(sportsModel.getSportsStatus())) {
            //对局创建中禁止点击
            tvStatus.setEnabled(false);
            return;
        }
        //房主点击开始对局
        tvStatus.setEnabled(sportsModel.isOwner());
    }

    private void openSessionView(View view, int position, SessionModel item) {
        // While paused, the pause so far is added to the base. For example, with base 1000 and
        // paused at 5000, a viewer reading now minus the passed base sees a frozen 4000 ms.
        startActivity(SportsViewActivity.createTimedIntent(
                context, item.getRoomId(), item.getSessionId(),
                mChronometer.isRunning() ? elapsedBase : elapsedBase + (SystemClock.elapsedRealtime() - pauseStartTime),
                mChronometer.isRunning()));
    }

    @Override
    public void onExitSport() {
        // The owner only asks the server to close the room and stays on screen, while a member
        // leaves its team and finishes.
        if (sportsModel.isOwner()) {
            serviceBinder.closeRoom();
        } else {
            serviceBinder.leaveRoom(teamId);
            finish();
        }
    }

    @Override
    public void onResultSelected(int stopType) {
        // A stop type of 0 sends nothing and keeps the chronometer running.
        if (stopType == 0) {
            return;
        }
        // While paused, this reduces to pauseStartTime minus elapsedBase, so the paused span is
        // excluded. For example, base 1000, paused at 5000, sends 4000.
        long duration = pauseStartTime == 0 ? SystemClock.elapsedRealtime() - elapsedBase
                : SystemClock.elapsedRealtime() - elapsedBase - (SystemClock.elapsedRealtime() - pauseStartTime);
        serviceBinder.sendStopGame(roomId, sessionId, stopType, duration);
        resetChronometer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any declined request ends here; only the Bluetooth request continues the chain.
        if (resultCode != Activity.RESULT_OK) {
            // Bluetooth left off during a join drops the chosen team, as a cancelled check does.
            if (requestCode == REQUEST_ENABLE_BT && gameState == JOIN_GAME) {
                teamId = 0;
            }
            return;
        }
        if (requestCode == REQUEST_ENABLE_BT) {
            //请求定位权限
            requestLocationPermission();
        }
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    @Override
    public void onCancel() {
        //取消扫描设备
        deviceStatusDialog.dismiss();
        // Stops the scan that startDeviceCheck began, so no later connect event finishes a join
        // the user abandoned.
        FounderApplication.getInstance().stopBleScan();
        if (gameState == JOIN_GAME) {
            teamId = 0;
        }
    }

    /**
     * 当前击中数量
     */
    private int shotCount = 0;
    /**
     * Base for the chronometer in elapsedRealtime terms; startChronometer shifts it forward by
     * each pause, so elapsed time is now minus this value.
     */
    private long elapsedBase = 0;
    /**
     * Holds the elapsedRealtime at which the game was paused, and 0 while running or reset; the
     * duration formulas switch on it.
     */
    private long pauseStartTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound first, because the chronometer and lists are set up right after.
        unbinder = ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        rxPermissions = new RxPermissions(this);
        roomId = getIntent().getLongExtra("KEY_ROOM_ID", 0L);
        mChronometer.setShowCentiseconds(true, false);
        recyclerViewTeam.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerViewTeam.addItemDecoration(new GridSpaceItemDecoration(context,
                Utils.dpToPx(context, 6), 2));
        recyclerViewSession.setLayoutManager(new LinearLayoutManager(context));
        // Seventeen event types are routed to performed; all are removed together in onDestroy.
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_SCAN_TIMEOUT", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_SCAN_FAIL", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_START_GAME", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_JOIN_GAME", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_HOMEOWNER_EXIT", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_MEMBER_EXIT", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_GAME_OVER", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_TERMINATE_GAME", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_SHOT", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_KICK_OUT", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_HEART_BEAT", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_SET_VOLUME", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_PAUSE_GAME", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_CONTINUE_GAME", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_DATA", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_CONNECT", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_DISCONNECT", this);
        // Marks a possible rejoin so that the first room info showing this user still online in a
        // room with status "1" reconnects the devices.
        this.rejoinPending = true;
        // Locks are kept for 1 s after each write and at most 10000 at a time; the loader's -1 is
        // returned only by get, which this class does not call.
        CacheBuilder<Object, Object> builder = CacheBuilder.newBuilder();
        builder.maximumSize(10000);
        builder.expireAfterWrite(1000, TimeUnit.MILLISECONDS);
        lockCache = builder.build(new CacheLoader<String, Integer>() {
            @Override
            public Integer load(String key) {
                return -1;
            }
        });
        Intent sportsService = new Intent(context, SportsService.class);
        sportsService.putExtra("EXTRA_DATA", "1");
        // Binding, not starting, ties the service to this activity; onServiceConnected stores the
        // binder once the bind completes.
        bindService(sportsService, this, Context.BIND_AUTO_CREATE);
        mediaPlayer = new MediaPlayer();
        AudioAttributes.Builder attributesBuilder = new AudioAttributes.Builder();
        // The alarm stream lets start, shot and over sounds follow the alarm volume rather than
        // the media volume.
        attributesBuilder.setLegacyStreamType(AudioManager.STREAM_ALARM);
        mediaPlayer.setAudioAttributes(attributesBuilder.build());
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        bleManagers = FounderApplication.getInstance().getBleManagers();
        //是否第一次进入运动首页
        if (SharedPreferenceHelper.isFirst(context)) {
            showTipDialog();
        }
        mChronometer.setOnChronometerTickListener(chronometer -> {
            // While running, pauseStartTime is 0, so this equals the displayed time. The device
            // vibrates on every tick in the 5 s after the game time, e.g. from 600000 to 605000 ms
            // for 10 minutes.
            long elapsedMillis = SystemClock.elapsedRealtime() - elapsedBase - pauseStartTime;
            if (elapsedMillis >= gameTimeMillis && elapsedMillis < gameTimeMillis + 5000) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(1000, 5));
                } else {
                    vibrator.vibrate(1000);
                }
            }
        });
        // Requested with deviceIndex still 0; room info follows from onResume, and the rejoin
        // logic handles either reply arriving first.
        presenter.getDeviceList(deviceIndex, "FSC");
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Drops the pending start, over and join runnables, so none reaches a device after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (serviceBinder != null) {
            serviceBinder.stopSocket();
        }
        // Detaches every event type registered in onCreate with a single call.
        FounderApplication.getInstance().removeEventListener(this);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Unbinding after stopSocket releases the service only once its socket has been told to
        // stop.
        unbindService(this);
        lockCache.invalidateAll();
        if (mediaPlayer != null) {
            // The player is released here, so no sound is played after destroy.
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_quit, R.id.iv_back, R.id.fab_referee, R.id.tv_status, R.id.fab_out, R.id.fab_pause,
            R.id.fab_stop, R.id.iv_close})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_quit:
            case R.id.iv_back:
                handleExit();
                break;
            case R.id.fab_referee:
                // Visibility is read before the toggles below, so the panel expands when the
                // buttons are hidden and collapses when they are shown.
                if (fabPause.isShown()) {
                    collapseReferee();
                } else {
                    expandReferee();
                }
                fabPause.setVisibility(fabPause.isShown() ? View.GONE : View.VISIBLE);
                fabStop.setVisibility(fabStop.isShown() ? View.GONE : View.VISIBLE);
                fabOut.setVisibility(fabOut.isShown() ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_close:
                layoutLowPower.setVisibility(View.GONE);
                break;
            case R.id.tv_status:
                // Starting is refused for room status "2" or sports status "1", for a start
                // already pending, for non-owners and for incomplete teams, in that order.
                if ("2".equals(sportsModel.getRoomStatus()) || "1".equals(sportsModel.getSportsStatus())) {
                    return;
                }
                if (gameState == STARTING) {
                    ToastUtils.showToastById(R.string.please_wait);
                    return;
                }
                if (!sportsModel.isOwner()) {
                    return;
                }
                if (isStaffingIncomplete()) {
                    ToastUtils.showToastById(R.string.not_fully_staffed);
                    return;
                }
                // The state moves to STARTING before the server answers; the start event that
                // follows drives the rest.
                gameState = STARTING;
                serviceBinder.startGame(roomId, deviceIndex);
                break;
            case R.id.fab_out:
                DialogFragmentSetVolume.newInstance(sportsModel.getTeamInfo()).show(getSupportFragmentManager(), "TAG_SET_VOLUME");
                break;
            case R.id.fab_stop:
                if (sessionId == 0) {
                    return;
                }
                DialogFragmentStop.newInstance().show(getSupportFragmentManager(), "TAG_STOP_GAME");
                break;
            case R.id.fab_pause:
                if (sessionId == 0) {
                    return;
                }
                // Makes the display visible, since the first press may come before a start event
                // has shown it.
                mChronometer.setVisibility(View.VISIBLE);
                if (mChronometer.isRunning()) {
                    pauseChronometer();
                } else {
                    resumeChronometer();
                }
                break;
        }
    }

    private void pauseChronometer() {
        // Records when the pause began and clears the display; the base is left alone until resume
        // shifts it.
        pauseStartTime = SystemClock.elapsedRealtime();
        mChronometer.reset();
        fabPause.setImageResource(R.drawable.referee_start_selector);
        serviceBinder.pauseGame(roomId);
    }

    private void startChronometer() {
        // The paused span is added to the base. For example, started at 1000 and paused at 5000
        // then resumed at 8000, the base becomes 4000 and the display resumes at 4000 ms.
        elapsedBase += SystemClock.elapsedRealtime() - pauseStartTime;
        Log.e(logTag, "startChronometer: " + elapsedBase);
        pauseStartTime = 0;
        mChronometer.setBase(elapsedBase);
        mChronometer.start();
        fabPause.setImageResource(R.drawable.referee_pause_selector);
    }

    private void resumeChronometer() {
        startChronometer();
        // The local clock restarts before the server is told, so the owner's display does not wait
        // for the reply.
        serviceBinder.continueGame(roomId);
    }

    @Override
    public void performed(Event<String> event) {
        switch (event.getType()) {
            case "com.galvovex.game.EVENT_TYPE_JOIN_GAME":
                ChatMessage chatMessage = ((GameEvent) event).getChatMessage();
                // A failed join resets teamId only when the failure names this user, so another
                // player's refusal leaves this join alone.
                if (!chatMessage.getIsSuccess() && chatMessage.getUserId().equals(sportsModel.getUserId())) {
                    this.teamId = 0;
                    ToastUtils.showToastById(R.string.team_full);
                }
                presenter.getSportsInfo(roomId);
                break;
            case "com.galvovex.game.EVENT_TYPE_HOMEOWNER_EXIT":
                // The toast is posted to the UI thread, while finish is called directly.
                runOnUiThread(() -> ToastUtils.showToastById(R.string.the_host_has_exited));
                finish();
                break;
            case "com.galvovex.game.EVENT_TYPE_SCAN_TIMEOUT":
            case "com.galvovex.game.EVENT_TYPE_SCAN_FAIL":
                hideLoading();
                ToastUtils.showToastById(R.string.connecting_timed_out);
                // A scan that times out or fails ends a pending join, so the team can be picked
                // again.
                if (gameState == JOIN_GAME) {
                    teamId = 0;
                }
                break;
            case "com.galvovex.game.EVENT_TYPE_START_GAME":
                hideLoading();
                ChatMessage startMessage = ((GameEvent) event).getChatMessage();
                // Reacts only when the cached info does not already show sports status "1" and the
                // event is for this room, so a repeated start event does not open a second live
                // screen.
                if (!"1".equals(sportsModel.getSportsStatus()) && roomId == startMessage.getRoomId()) {
                    if (teamId != 0) {
                        context.startActivity(SportsLiveActivity.createIntent(context,
                                roomId,
                                teamId,
                                startMessage.getSessionId(),
                                sportsModel.getTeamVolume(),
                                sportsModel.getTeamA()));
                        handler.sendEmptyMessageDelayed(START_GAME_PLAY, 3000);
                    }
                }
                // Only the owner runs the clock; it starts here for every owner, whether or not
                // the owner joined a team.
                if (sportsModel.isOwner()) {
                    tvStatus.setVisibility(View.GONE);
                    mChronometer.setVisibility(View.VISIBLE);
                    startChronometer();
                }
                presenter.getSportsInfo(roomId);
                break;
            case "com.galvovex.game.EVENT_TYPE_GAME_OVER":
            case "com.galvovex.game.EVENT_TYPE_TERMINATE_GAME":
                handler.sendEmptyMessage(SEND_GAME_OVER);
                playSound(R.raw.over);
                if (sportsModel.isOwner()) {
                    // The timing is sent only for a natural game over; a terminate event only
                    // resets, because a stop already sent its duration with sendStopGame.
                    if ("com.galvovex.game.EVENT_TYPE_GAME_OVER".equals(event.getType())) {
                        long duration = pauseStartTime == 0 ? SystemClock.elapsedRealtime() - elapsedBase
                                : SystemClock.elapsedRealtime() - elapsedBase - (SystemClock.elapsedRealtime() - pauseStartTime);
                        serviceBinder.sendSportTiming(roomId, sessionId, duration);
                    }
                    resetChronometer();
                    tvStatus.setVisibility(View.VISIBLE);
                    mChronometer.setVisibility(View.GONE);
                }
                presenter.getSportsInfo(roomId);
                break;
            case "com.galvovex.game.EVENT_TYPE_MEMBER_EXIT":
            case "com.galvovex.game.EVENT_TYPE_SHOT":
                presenter.getSportsInfo(roomId);
                break;
            case "com.galvovex.game.EVENT_TYPE_SET_VOLUME":
                ChatMessage volumeMessage = ((GameEvent) event).getChatMessage();
                if (volumeMessage.getIsSuccess()) {
                    List<String> volumes = volumeMessage.getSetVolume();
                    if (volumes != null && !volumes.isEmpty()) {
                        for (String s : volumes) {
                            // Each entry has the form userId:value. For example, with team volume
                            // 10, entry 42:3 for this user sets shotCount to 7, so three more
                            // shots reach the volume.
                            String[] split = s.split(":");
                            if (Integer.parseInt(split[0]) == sportsModel.getUserId()) {
                                this.shotCount = sportsModel.getTeamVolume() - Integer.parseInt(split[1]);
                                // Controller devices are told they are over at once, whatever the
                                // new count.
                                sendControllerOverToAll();
                                GameEvent gameEvent = new GameEvent(this, "com.galvovex.game.EVENT_TYPE_LOCAL_SET_VOLUME");
                                gameEvent.setChatMessage(new ChatMessage(this.shotCount));
                                FounderApplication.getInstance().onEventHandle(gameEvent);
                                // Stops at this user's entry; the switch still continues to the
                                // refresh below.
                                break;
                            }
                        }
                    }
                } else if (sportsModel.isOwner()) {
                    ToastUtils.showToastById(R.string.set_volume_fail);
                }
                presenter.getSportsInfo(roomId);
                break;
            case "com.galvovex.game.EVENT_TYPE_PAUSE_GAME":
                this.gameState = PAUSED;
                break;
            case "com.galvovex.game.EVENT_TYPE_CONTINUE_GAME":
                this.gameState = PLAYING;
                break;
            case "com.galvovex.game.EVENT_TYPE_KICK_OUT":
                // Being kicked finishes the screen and skips the refresh, while a kick of another
                // member only refreshes the teams.
                if (((GameEvent) event).getChatMessage().getUserId().equals(sportsModel.getUserId())) {
                    ToastUtils.showToastById(R.string.asked_out_room);
                    finish();
                    break;
                }
                presenter.getSportsInfo(roomId);
                break;
            case "com.galvovex.game.EVENT_TYPE_CONNECT":
                ConnectEvent connectEvent = (ConnectEvent) event;
                // Before the device list has come there is nothing to mark and no check waiting.
                if (deviceList == null) {
                    break;
                }
                // Every device entry with the event's MAC is marked on.
                for (DeviceModel model : deviceList) {
                    if (connectEvent.getMacAddress().equals(model.getMacAddress())) {
                        model.setOnOffState(1);
                    }
                }
                // During play a reconnected device gets the start command again, so a dropped
                // controller rejoins the running game.
                if (gameState == PLAYING && teamId != 0L) {
                    byte[] startCmd = StartPlayMessage.getParams();
                    MyBleManager bleManager = bleManagers.get(connectEvent.getMacAddress());
                    if (bleManager != null && bleManager.isConnected()) {
                        sendBleMessage(bleManager, startCmd);
                    }
                } else if (deviceStatusDialog != null) {
                    // Only a device check (its dialog) waits for connections; without one no team is joined.
                    //刷新弹框列表
                    deviceStatusDialog.refreshList();
                    //所有设备打开状态
                    int onCount = (int) deviceList.stream().filter(deviceModel -> deviceModel.getOnOffState() == 1).count();
                    if (onCount == deviceList.size() && !devicesReady) {
                        devicesReady = true;
                        // The join waits 500 ms, and the scan stops at once because no device is
                        // still missing.
                        handler.postDelayed(() -> retryJoinGame(), 500L);
                        FounderApplication.getInstance().stopBleScan();
                    }
                }
                break;
            case "com.galvovex.game.EVENT_TYPE_DISCONNECT":
                // Each device's state is recomputed from its manager rather than from the MAC in
                // the event, so one disconnect refreshes the whole list.
                deviceList.forEach(this::updateDeviceOnOff);
                break;
            case "com.galvovex.game.EVENT_TYPE_DATA":
                DataEvent dataEvent = (DataEvent) event;
                handleDeviceMessage(dataEvent.getMacAddress(), dataEvent.getVendorMessage());
                break;
        }
    }

    private void retryJoinGame() {
        // The dialog closes before the join is sent, the reverse of joinGameAndHide.
        deviceStatusDialog.dismiss();
        serviceBinder.joinTeam(teamId, deviceIndex);
    }

    private void updateDeviceOnOff(DeviceModel deviceModel) {
        MyBleManager bleManager = bleManagers.get(deviceModel.getMacAddress());
        // A missing manager counts as off, the same as a disconnected one.
        deviceModel.setOnOffState(bleManager != null && bleManager.isConnected() ? 1 : 0);
    }

    private void startDeviceCheck() {
        // Only unconnected devices are scanned for. When none are missing, the dialog is shown
        // briefly and the join goes out after 300 ms without any scan.
        List<String> list = new ArrayList<>();
        deviceList.forEach(model -> collectUnconnected(list, model));
        if (list.isEmpty()) {
            devicesReady = true;
            deviceStatusDialog = DialogFragmentCheckDeviceStatus.newInstance(deviceList, "FSC");
            deviceStatusDialog.show(getSupportFragmentManager(), "TAG_DEVICE_STATUS");
            handler.postDelayed(() -> joinGameAndHide(), 300L);
            return;
        }
        // The connect events for these MACs complete the check in performed; a timeout, a failure
        // or a cancel ends it instead.
        FounderApplication.getInstance().startBleScan(list);
        deviceStatusDialog = DialogFragmentCheckDeviceStatus.newInstance(deviceList, "FSC");
        deviceStatusDialog.show(getSupportFragmentManager(), "TAG_DEVICE_STATUS");
    }

    private void collectUnconnected(List<String> list, DeviceModel model) {
        MyBleManager manager = bleManagers.get(model.getMacAddress());
        // Besides collecting, this marks already-connected devices on, so the dialog lists them as
        // ready.
        if (manager == null || !manager.isConnected()) {
            list.add(model.getMacAddress());
        } else {
            model.setOnOffState(1);
        }
    }

    private void joinGameAndHide() {
        // Uses the teamId and deviceIndex set earlier by joinTeam or the rejoin message.
        serviceBinder.joinTeam(teamId, deviceIndex);
        deviceStatusDialog.dismiss();
    }

    private void playSound(int id) {
        AssetFileDescriptor afd = null;
        try {
            // Resetting first stops any sound still playing, so a new sound replaces the old one.
            mediaPlayer.reset();
            afd = getResources().openRawResourceFd(id);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // Playback starts from the prepared callback; the listener is set right after this
            // call and runs later on the looper.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> startPlayback(mp));
        } catch (Exception e) {
            Log.w(logTag, e);
            // A failed load releases the shared player.
            mediaPlayer.release();
        } finally {
            // The resource descriptor is closed on every path, success or failure.
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void startPlayback(MediaPlayer mp) {
        // Starts the shared field, which is the same player the callback passes in.
        mediaPlayer.start();
    }

    private void sendControllerOverToAll() {
        deviceList.forEach(model -> sendControllerOver(model));
    }

    private void sendControllerOver(DeviceModel deviceModel) {
        // Only devices whose type equals the localized controller string get the over command.
        if (getString(R.string.controller).equals(deviceModel.getDeviceType())) {
            sendBleMessage(bleManagers.get(deviceModel.getMacAddress()), DeviceOverMessage.getParams());
        }
    }

    private void startGamePlay() {
        // Moves into PLAYING and zeroes the shot count before any device gets the start command.
        gameState = PLAYING;
        shotCount = 0;
        byte[] startCmd = StartPlayMessage.getParams();
        // The delay is held in an AtomicLong because the lambda cannot change a local; three
        // devices get the command at 50, 150 and 250 ms.
        AtomicLong delayMs = new AtomicLong(50L);
        deviceList.forEach(model -> scheduleStartPlay(startCmd, delayMs, model));
    }

    private void scheduleStartPlay(byte[] startCmd, AtomicLong delayMs, DeviceModel model) {
        handler.postDelayed(() -> sendStartPlayTo(model, startCmd), delayMs.get());
        delayMs.addAndGet(100L);
    }

    private void sendStartPlayTo(DeviceModel model, byte[] startCmd) {
        sendBleMessage(bleManagers.get(model.getMacAddress()), startCmd);
    }

    private void sendGameOver() {
        // Sets GAME_OVER before sending, so shots that arrive during the spaced sends are no
        // longer counted.
        gameState = GAME_OVER;
        byte[] overCmd = GameOverMessage.getParams();
        // Uses the same spacing as the start commands: 50 ms, then 100 ms more for each further
        // device.
        AtomicLong delayMs = new AtomicLong(50L);
        deviceList.forEach(model -> scheduleGameOver(overCmd, delayMs, model));
    }

    private void scheduleGameOver(byte[] overCmd, AtomicLong delayMs, DeviceModel model) {
        handler.postDelayed(() -> sendGameOverTo(model, overCmd), delayMs.get());
        delayMs.addAndGet(100L);
    }

    private void sendGameOverTo(DeviceModel model, byte[] overCmd) {
        sendBleMessage(bleManagers.get(model.getMacAddress()), overCmd);
    }

    private void showTipDialog() {
        try {
            // Built once per activity; it is shown only while the activity is not finishing.
            if (tipDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                //设置是否点击外面界面会消失
                builder.setCancelable(false);
                View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_sport_tip, null);
                Button btnOk = inflate.findViewById(R.id.btn_ok);
                btnOk.setOnClickListener(v -> onTipOkClick(v));
                builder.setView(inflate);
                tipDialog = builder.create();
                if (!isFinishing()) {
                    tipDialog.show();
                    Window window = tipDialog.getWindow();
                    if (window != null) {
                        // The tip fills the screen.
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        window.setBackgroundDrawableResource(R.color.sport_tips);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onTipOkClick(View v) {
        // The flag is cleared before dismissing, so the tip is not shown on later visits.
        SharedPreferenceHelper.setFirst(context, false);
        tipDialog.dismiss();
    }

    private void collapseReferee() {
        // Animates from the current height to 42 dp over 300 ms, setting the height on each frame.
        ValueAnimator va = ValueAnimator.ofInt(layoutReferee.getHeight(), Utils.dpToPx(context, 42));
        va.setDuration(300L);
        va.addUpdateListener(animation -> collapseRefereeHeight(animation));
        va.start();
    }

    private void expandReferee() {
        // Animates to 169 dp, which leaves room for the three referee buttons shown by the click
        // handler.
        ValueAnimator va = ValueAnimator.ofInt(layoutReferee.getHeight(), Utils.dpToPx(context, 169));
        va.setDuration(300L);
        va.addUpdateListener(animation -> expandRefereeHeight(animation));
        va.start();
    }

    private void expandRefereeHeight(ValueAnimator animation) {
        ViewGroup.LayoutParams params = layoutReferee.getLayoutParams();
        // The animated value is an Integer, and it is parsed back through its string form.
        params.height = Integer.parseInt(animation.getAnimatedValue().toString());
        layoutReferee.setLayoutParams(params);
    }

    private void collapseRefereeHeight(ValueAnimator animation) {
        ViewGroup.LayoutParams params = layoutReferee.getLayoutParams();
        params.height = Integer.parseInt(animation.getAnimatedValue().toString());
        layoutReferee.setLayoutParams(params);
    }

    private void handleExit() {
        // A room with status other than "2" asks for confirmation first, and the dialog answers
        // through onExitSport; without room info, the screen simply finishes.
        if (sportsModel != null && !"2".equals(sportsModel.getRoomStatus())) {
            DialogFragmentExitSport.newInstance().show(getSupportFragmentManager(), null);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen refreshes the room, so changes made while it was in the
        // background show up.
        presenter.getSportsInfo(roomId);
        // Uses the cached info from before this refresh to restart a socket that dropped while the
        // screen was away.
        if (sportsModel != null && "1".equals(sportsModel.getRoomStatus()) && serviceBinder != null &&
                !serviceBinder.isConnected() && sportsModel.getUserId() != null) {
            serviceBinder.startSession(roomId, sportsModel.getUserId());
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast directly to the service's own type, which means the service runs in
        // this process.
        serviceBinder = (SportsService.SimpleBinder) service;
        // Starts the session here only if room info came first; otherwise showSportsInfo starts it
        // once the info arrives.
        if (sportsModel != null && "1".equals(sportsModel.getRoomStatus()) &&
                !serviceBinder.isConnected() && sportsModel.getUserId() != null) {
            serviceBinder.startSession(roomId, sportsModel.getUserId());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onVolumeConfirmed(List<String> volumes) {
        // An empty selection sends nothing to the server.
        if (volumes.isEmpty()) {
            return;
        }
        serviceBinder.setVolume(roomId, volumes);
    }

    @Override
    protected SportsPresenter createPresenter() {
        return new SportsPresenter(this);
    }

    @SuppressLint("CheckResult")
    public void requestLocationPermission() {
        // requestEach emits one result per permission, so onPermissionResult runs twice, once for
        // the fine permission and once for the coarse one.
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(permission -> onPermissionResult(permission));
    }

    private void onPermissionResult(Permission permission) {
        // A location permission denied during a join drops the chosen team, as a cancelled check does.
        if (!permission.granted && gameState == JOIN_GAME) {
            teamId = 0;
        }
        if (permission.granted) {
            // requestEach answers once per permission; the device check runs once, on the fine one.
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission.name)) {
                startDeviceCheck();
            }
        } else if (!permission.shouldShowRequestPermissionRationale) {
            onPermissionDenied();
        }
    }

    public static Intent newIntent(Context context, long roomId) {
        Intent intent = new Intent(context, SportsActivity.class);
        // Uses the same key that onCreate reads for roomId.
        intent.putExtra("KEY_ROOM_ID", roomId);
        return intent;
    }
}
