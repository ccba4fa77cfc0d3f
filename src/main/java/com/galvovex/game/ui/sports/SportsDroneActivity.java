/*
 * Runs the drone match screen for one room, from choosing a player and checking the drones to
 * timing the match and ending it. Room info and the device list come back from the presenter
 * through showDroneSports and showDroneDevices, while socket actions go through the SportsService
 * binder and drone commands go through the application's map of BLE managers keyed by MAC address.
 * When the owner presses start, the chain is: enable Bluetooth, then request location permission,
 * then run the device check, then call startGame on the binder. Application events, routed into
 * performed by type string, then drive the countdown, timing, shots and game over through the
 * shared fields gamePhase, gameTiming, sessionId and devicesReady.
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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.adapter.DroneSessionAdapter;
import com.galvovex.game.adapter.SportsDroneAdapter;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.ble.MyBleManager;
import com.galvovex.game.dialog.DialogFragmentCheckDeviceStatus;
import com.galvovex.game.dialog.DialogFragmentExitSport;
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
import com.galvovex.game.model.message.GameOverMessage;
import com.galvovex.game.model.message.StartPlayMessage;
import com.galvovex.game.model.message.VendorMessage;
import com.galvovex.game.presenter.SportsDronePresenter;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.view.SportsDroneView;
import com.galvovex.game.widget.OnItemClickListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 无人机比赛
 */

public class SportsDroneActivity extends BaseActivity<SportsDronePresenter> implements SportsDroneView,
        EventListener<String>, OnItemClickListener,
        DialogFragmentCheckDeviceStatus.CheckDeviceStatusListener,
        DialogFragmentExitSport.DialogFragmentExitSportListener,
        ServiceConnection {

    private static final String TAG = SportsDroneActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_place_name)
    TextView tvPlaceName;
    @BindView(R.id.tv_sport_name)
    TextView tvSportName;
    @BindView(R.id.recycler_view_member)
    RecyclerView recyclerMember;
    @BindView(R.id.recycler_view_session)
    RecyclerView recyclerSession;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.fab_referee)
    FloatingActionButton fabReferee;
    @BindView(R.id.tv_drone_num)
    TextView tvDroneNum;
    @BindView(R.id.fab_stop)
    FloatingActionButton fabStop;
    @BindView(R.id.layout_referee)
    LinearLayout layoutReferee;
    @BindView(R.id.layout_low_power)
    RelativeLayout layoutLowPower;

    /**
     * Team of this user, taken from the first team in the room info; handleStartGame opens the
     * live screen only while it is non-zero.
     */
    private long teamId;
    /**
     * Read from the KEY_DEVICE_INDEX intent extra with a default of 0 and passed unchanged to
     * startGame and joinTeam.
     */
    private long deviceIndex = 0;
    /**
     * Null until onServiceConnected delivers it; every socket action in this class goes through
     * it.
     */
    private SportsService.SimpleBinder binder;
    private long roomId;
    /**
     * Null until the first showDroneSports call, yet most click and event handlers read it
     * directly.
     */
    private SportsModel sportsModel;
    /**
     * 0 means no running session; shot reports and both stop actions return early while it is 0.
     */
    private long sessionId;
    private List<MemberModel> memberList;
    /**
     * Player picked by the owner in the member grid; when null, startGame is sent with the owner's
     * own user id.
     */
    private MemberModel selectedMember;
    private SportsDroneAdapter memberAdapter;
    private List<SessionModel> sessionList;
    private DroneSessionAdapter sessionAdapter;
    /**
     * An onOffState of 1 marks a device as online for the device check and its dialog.
     */
    private List<DeviceModel> deviceModels;
    private Map<String, MyBleManager> bleManagers;
    private RxPermissions rxPermissions;
    /**
     * Created by startDeviceCheck; CONNECT events only advance a check while this dialog exists.
     */
    private DialogFragmentCheckDeviceStatus checkStatusDialog;
    /**
     * Once true, further start taps skip Bluetooth, permission and the scan and call startGame
     * directly; it also stops a repeated connect from starting the game twice.
     */
    private boolean devicesReady = false;
    /**
     * Phase 6 makes further start taps only show a wait toast, and phase 4 makes a reconnecting
     * device receive the start command instead of being counted for the check.
     */
    private int gamePhase = 0;// 开始游戏页面：  0 - 未开始，2 - 连接异常，4 - 游戏开始，5 - 游戏结束，6 - 等待中
    private MediaPlayer mediaPlayer;
    /**
     * Elapsed game time in milliseconds, grown by 45 per timer tick and sent with shot events and
     * stop requests.
     */
    private long gameTiming = 0L;
    /**
     * Replaced by a new executor on each startTimingTask call.
     */
    ScheduledExecutorService scheduler;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Delayed steps of the start sequence run on this handler, so they can be cancelled
            // together in onDestroy.
            switch (msg.what) {
                case 4:
                    // Takes the index and team from the loaded room info before starting the
                    // Bluetooth and permission chain.
                    deviceIndex = sportsModel.getDeviceIndex();
                    teamId = sportsModel.getTeamId();
                    enableBluetoothThenLocate();
                    break;
                case 1:
                    sendStartMessageToAll();
                    break;
                case 2:
                    // Owner path, posted 3000 ms after START_GAME: timing restarts from zero here,
                    // and only the owner plays the start cue.
                    gameTiming = 0L;
                    startTimingTask();
                    if (sportsModel.isOwner()) {
                        playSound(R.raw.start);
                    }
                    break;
                // Non-owner counterpart of message 2: the timer restarts without the sound.
                case 6:
                    gameTiming = 0L;
                    startTimingTask();
            }
        }
    };

    /**
     * Only the room id is put in the intent, so onCreate reads a device index of 0 unless the
     * caller adds KEY_DEVICE_INDEX itself.
     */
    public static Intent newIntent(Context context, long roomId) {
        Intent intent = new Intent(context, SportsDroneActivity.class);
        intent.putExtra("KEY_ROOM_ID", roomId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sports_drone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Keeps the display on for the length of the match.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        rxPermissions = new RxPermissions(this);
        tvTitle.setText(getResources().getString(R.string.drone_game));
        roomId = getIntent().getLongExtra("KEY_ROOM_ID", 0);
        deviceIndex = getIntent().getLongExtra("KEY_DEVICE_INDEX", 0);
        // The member grid shows four players per row, and the sessions are shown as a vertical
        // list.
        recyclerMember.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerSession.setLayoutManager(new LinearLayoutManager(context));
        // Each registered type is delivered to performed; onDestroy removes all of them with a
        // single removeEventListener call.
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
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_TIMING", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_DRONE_LIVE_TERMINATE", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_DATA", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_CONNECT", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_DISCONNECT", this);
        memberList = new ArrayList<>();
        sessionList = new ArrayList<>();
        memberAdapter = new SportsDroneAdapter(memberList);
        memberAdapter.setItemClickListener(this);
        recyclerMember.setAdapter(memberAdapter);
        sessionAdapter = new DroneSessionAdapter(sessionList);
        sessionAdapter.setOnItemClickListener(this);
        recyclerSession.setAdapter(sessionAdapter);
        // Both results come back through the view callbacks, and the device list is required
        // before a device check or any drone command can run.
        presenter.getDeviceList(roomId);
        presenter.getSportsInfo(roomId);
        bleManagers = FounderApplication.getInstance().getBleManagers();
        // The player is reused for every cue; the alarm stream type makes the cues follow the
        // alarm volume.
        mediaPlayer = new MediaPlayer();
        AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder();
        audioAttributesBuilder.setLegacyStreamType(AudioManager.STREAM_ALARM);
        mediaPlayer.setAudioAttributes(audioAttributesBuilder.build());
        Intent sportsServiceIntent = new Intent(context, SportsService.class);
        sportsServiceIntent.putExtra("EXTRA_DATA", "4");
        // BIND_AUTO_CREATE creates the service if it is not running; the binder arrives later in
        // onServiceConnected.
        bindService(sportsServiceIntent, this, Context.BIND_AUTO_CREATE);
    }

    /**
     * 游戏结束时发消息指令到各设备
     */
    private void sendGameOverToDevices(byte[] params, AtomicLong delay, DeviceModel deviceModel) {
        // The shared counter spaces the BLE writes: starting from 50, the devices are sent the
        // command at 50, 150, 250 ms and so on.
        handler.postDelayed(() -> sendGameOverBle(deviceModel, params), delay.get());
        delay.addAndGet(100L);
    }

    /**
     * 游戏结束时发消息指令
     */
    private void sendGameOverBle(DeviceModel model, byte[] params) {
        // The manager is looked up by MAC address and passed on as found.
        MyBleManager manager = bleManagers.get(model.getMacAddress());
        sendBleMessage(manager, params);
    }

    private void joinGame() {
        // Runs 500 ms after the last device comes online; it closes the check dialog before
        // starting the game.
        checkStatusDialog.dismissAllowingStateLoss();
        binder.startGame(roomId, this.selectedMember == null ? sportsModel.getUserId() : this.selectedMember.getUserId(), deviceIndex);
    }

    /**
     * 开始游戏时发消息指令到各设备
     */
    private void sendStartToDevices(byte[] params, AtomicLong delay, DeviceModel deviceModel) {
        // Same spacing as the game-over sends: each device is scheduled 100 ms after the previous
        // one.
        handler.postDelayed(() -> sendStartBle(deviceModel, params), delay.get());
        delay.addAndGet(100L);
    }

    /**
     * 开始游戏时发消息指令
     */
    private void sendStartBle(DeviceModel model, byte[] params) {
        MyBleManager manager = bleManagers.get(model.getMacAddress());
        sendBleMessage(manager, params);
    }

    /**
     * The combined result counts as granted only when both location permissions were granted.
     */
    private void onPermissionResult(Permission permission) {
        if (permission.granted) {
            startDeviceCheck(); // 权限被授予
        } else {
            gamePhase = 2;
            // With no rationale to show after a denial, the user has chosen not to be asked again,
            // so onPermissionDenied takes over; otherwise the phase is just left at 2.
            if (!permission.shouldShowRequestPermissionRationale) {
                onPermissionDenied(); // 权限被拒绝
            }
        }
    }

    private void handleVendorMessage(String macAddress, VendorMessage vendorMessage) {
        // Only the owner's app acts on device data, so each shot is reported to the server from
        // one side only.
        if (!sportsModel.isOwner()) {
            return;
        }
        Log.i(TAG, vendorMessage.toString());
        // Message types other than the three below are ignored.
        VendorMessage.MsgType msgType = VendorMessage.MsgType.valueOfMsg(vendorMessage.msgId);
        switch (msgType) {
            case DEVICE_SHOT:
                sendShotToDevice(macAddress);
                break;
            case DEVICE_INDENTIFY_REQ:
                markDeviceIdentified(macAddress);
                break;
            case DEVICE_LOW_POWER:
                showLowPowerWarning();
                break;
        }
    }

    /**
     * 打开低电量提示弹窗
     */
    private void showLowPowerWarning() {
        layoutLowPower.setVisibility(View.VISIBLE);
    }

    private void sendShotToDevice(String macAddress) {
        // A shot that arrives with no running session or no device list is dropped.
        if (this.sessionId == 0) {
            return;
        }
        if (deviceModels == null || deviceModels.isEmpty()) {
            return;
        }
        for (DeviceModel model : deviceModels) {
            if (macAddress.equals(model.getMacAddress())) {
                // Only the first device with a matching MAC is reported, with its related "TD"
                // value or "UNKNOWN" and the current gameTiming.
                binder.sendGameEvent(roomId, this.teamId, sportsModel.getUserId(), sessionId, model.getDeviceId(), model.getRelateMap().getOrDefault("TD", "UNKNOWN"), gameTiming);
                break;
            }
        }
    }

    private void markDeviceIdentified(String macAddress) {
        for (DeviceModel model : deviceModels) {
            if (macAddress.equals(model.getMacAddress())) {
                // Marking the device online and refreshing the check dialog shows the user which
                // drone answered.
                model.setOnOffState(1);
                break;
            }
        }
        checkStatusDialog.refreshList();
    }

    @OnClick({R.id.iv_back, R.id.btn_quit, R.id.tv_status, R.id.iv_close, R.id.fab_referee, R.id.fab_stop})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.btn_quit:
                exitRoom();
                break;
            case R.id.tv_status:
                // A room status of "2" means the room has ended and a sports status of "1" means
                // the game has started; either makes the button inert.
                if ("2".equals(sportsModel.getRoomStatus()) || "1".equals(sportsModel.getSportsStatus())) {
                    // 房间已结束或比赛已开始，不可点击
                    return;
                }
                if (gamePhase == 6) {
                    ToastUtils.showToastById(R.string.please_wait);
                    return;
                }
                // Non-owners only join the team; they never start the game.
                if (!sportsModel.isOwner()) {
                    binder.joinTeam(teamId, this.deviceIndex);
                    return;
                }
                // Drone matches need a chosen player, while other sport types fall back to the
                // owner's id.
                if (sportsModel.getSportType().equals("DRONE") && this.selectedMember == null) {
                    ToastUtils.showToastById(R.string.please_choose_a_player);
                    return;
                }
                // The phase is set before the slow Bluetooth and permission chain begins, so a
                // second tap gets the wait toast.
                gamePhase = 6;
                // The first start runs the full check; after the devices were once ready, the game
                // starts directly.
                if (!devicesReady) {
                    enableBluetoothThenLocate();
                } else {
                    binder.startGame(roomId, this.selectedMember == null ? sportsModel.getUserId() : this.selectedMember.getUserId(), deviceIndex);
                }
                break;
            case R.id.iv_close:
                layoutLowPower.setVisibility(View.GONE);
                break;
            case R.id.fab_referee:
                // The stop button's visibility holds the toggle state: if it is visible, the panel
                // collapses and the button is then hidden; otherwise the panel expands and the
                // button is shown.
                if (fabStop.isShown()) {
                    collapseRefereeLayout();
                } else {
                    expandRefereeLayout();
                }
                fabStop.setVisibility(fabStop.isShown() ? View.GONE : View.VISIBLE);
                break;
            case R.id.fab_stop:
                // Stopping needs a running session; the request carries code 3 and the current
                // game time.
                if (sessionId == 0) {
                    return;
                }
                binder.sendStopGame(this.roomId, sessionId, 3, gameTiming);
                break;
        }
    }

    private void expandRefereeLayout() {
        // Animates from the current height to 85 dp over 300 ms; collapsing uses the same pattern
        // down to 42 dp.
        ValueAnimator animator = ValueAnimator.ofInt(layoutReferee.getHeight(), Utils.dpToPx(context, 85F));
        animator.setDuration(300);
        animator.addUpdateListener(animation -> applyRefereeHeightExpand(animation));
        animator.start();
    }

    private void collapseRefereeLayout() {
        ValueAnimator animator = ValueAnimator.ofInt(layoutReferee.getHeight(), Utils.dpToPx(context, 42F));
        animator.setDuration(300);
        animator.addUpdateListener(animation -> applyRefereeHeightCollapse(animation));
        animator.start();
    }

    private void applyRefereeHeightCollapse(ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = layoutReferee.getLayoutParams();
        // ofInt produces Integer values, which are passed through toString and parsed back to set
        // the pixel height on each frame.
        layoutParams.height = Integer.parseInt(animation.getAnimatedValue().toString());
        layoutReferee.setLayoutParams(layoutParams);
    }

    private void applyRefereeHeightExpand(ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = layoutReferee.getLayoutParams();
        layoutParams.height = Integer.parseInt(animation.getAnimatedValue().toString());
        layoutReferee.setLayoutParams(layoutParams);
    }

    @Override
    public void showDroneSports(SportsModel value) {
        // A null result leaves the screen and every field unchanged.
        if (value == null) {
            return;
        }
        // Runs again whenever the room info is reloaded, which most events request, so it rebuilds
        // everything from the new model.
        this.sportsModel = value;
        tvPlaceName.setText(value.getPlaceName());
        tvSportName.setText(value.getSportsName());
        tvDroneNum.setText(getResources().getString(R.string.tips_bind_drone, value.getTdNum(), value.getTdBindNum()));
        fabReferee.setVisibility(value.isOwner() ? View.VISIBLE : View.GONE);
        // Only the first team is used, and at least one team is assumed.
        TeamInfoModel teamInfo = value.getTeamInfo().get(0);
        this.teamId = teamInfo.getTeamId();
        if (teamInfo.getMemberList() != null) {
            memberList.clear();
            memberList.addAll(teamInfo.getMemberList());
            memberAdapter.notifyDataSetChanged();
        }
        sessionList.clear();
        // The session id is cleared on every refresh and set again only while the first session is
        // running, so shot reports and stop actions end once a refresh shows the game over.
        sessionId = 0L;
        sessionList.addAll(value.getSessionList());
        if (!sessionList.isEmpty() && sessionList.get(0).getSportsStatus().equals("1")) {
            sessionId = sessionList.get(0).getSessionId();
            // The resume happens only on a screen that has not yet seen any phase, so later
            // refreshes do not restart the timer.
            if (gamePhase == 0 && value.getRoomStatus().equals("1")) {
                // 界面未初始化，房间已开始，计时
                this.gameTiming = System.currentTimeMillis() - sessionList.get(0).getStartTime() - 3000;
                startTimingTask();
                gamePhase = 4;
            }
        }
        sessionAdapter.setGameMode(value.getSportType());
        sessionAdapter.setBestTime(value.getBestResult());
        sessionAdapter.notifyDataSetChanged();
        // An ended room disables the button and skips reconnecting the socket.
        if ("2".equals(value.getRoomStatus())) {
            tvStatus.setEnabled(false);
            return;
        }
        // This covers the case where the room info arrives after the binder, and
        // onServiceConnected covers the opposite order.
        if (this.binder != null && !this.binder.isConnected() && value.getUserId() != null) {
            binder.startSession(roomId, value.getUserId());
        }
        if ("1".equals(value.getSportsStatus())) { // 游戏已开始
            tvStatus.setEnabled(false);
        } else {
            if (value.isOwner()) { // 游戏未开始，用户是主持人
                tvStatus.setText(R.string.start);
                tvStatus.setEnabled(true);
            } else { // 游戏未开始，用户不是主持人
                // Outside drone matches, non-owners see Join but cannot press it.
                if (!"DRONE".equals(value.getSportType())) {
                    tvStatus.setText(R.string.join);
                    tvStatus.setEnabled(false);
                } else {
                    tvStatus.setText(R.string.join);
                    tvStatus.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void showDroneDevices(List<DeviceModel> deviceModels) {
        // The list is stored as given, so later online marks change the caller's models too.
        this.deviceModels = deviceModels;
    }

    /**
     * 申请定位权限
     */
    @SuppressLint("CheckResult")
    public void requestLocationPermission() {
        // Both location permissions are requested together and produce one combined result.
        rxPermissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(permission -> onPermissionResult(permission));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 13 is the Bluetooth enable prompt; any result that is not OK, for any request,
        // leaves the phase at 2.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 13:
                    requestLocationPermission();
                    break;
            }
        } else {
            gamePhase = 2;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the back and quit buttons.
        exitRoom();
    }

    /**
     * 开启蓝牙
     */
    private void enableBluetoothThenLocate() {
        // The default adapter is null on hardware without Bluetooth.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            ToastUtils.showToastById(R.string.device_not_support_ble);
            return;
        }
        if (!adapter.isEnabled()) {// 如果蓝牙未打开，提示打开
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 13);
        } else {
            requestLocationPermission();
        }
    }

    private void sendStartMessageToAll() {
        byte[] params = StartPlayMessage.getParams();
        // Sent 2000 ms after the owner's START_GAME, starting at 50 ms and then 100 ms apart per
        // device.
        AtomicLong delay = new AtomicLong(50);
        deviceModels.forEach(deviceModel -> sendStartToDevices(params, delay, deviceModel));
    }

    private void handleStartGame(ChatMessage chatMessage) {
        // A game already marked as started in the cached model is not started again.
        if ("1".equals(sportsModel.getSportsStatus())) {
            return;
        }
        if (sportsModel.isOwner()) {
            gamePhase = 4;
            // 主持人启动游戏
            handler.sendEmptyMessageDelayed(2, 3000);
            // The live screen opens only for this room and while teamId is set; the start command
            // follows at 2000 ms and the timer at 3000 ms through the handler.
            if (roomId == chatMessage.getRoomId() && teamId != 0) {
                context.startActivity(DroneLiveActivity.newIntent(context, chatMessage.getSessionId(), sportsModel.getTeamVolume(), true, deviceModels, sportsModel.isOwner()));
                handler.sendEmptyMessageDelayed(1, 2000);
            }
        } else {
            gamePhase = 4;
            handler.sendEmptyMessageDelayed(6, 3000);
        }
    }

    /**
     * 退出房间
     */
    private void exitRoom() {
        // 房间未结束时需要用户确认
        if (sportsModel != null && !"2".equals(sportsModel.getRoomStatus())) {
            // The user's confirmation comes back in onExitSport.
            DialogFragmentExitSport.newInstance().showNow(getSupportFragmentManager(), null);
        } else {
            finish();
        }
    }

    private void startTimingTask() {
        ChatMessage chatMessage = new ChatMessage();
        GameEvent gameEvent = new GameEvent(this, "com.galvovex.game.EVENT_TYPE_TIMING");
        // Each call creates a new executor, and stopTimingTask shuts down the most recent one.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The first tick runs at once and then every 45 ms on the scheduler's own thread; the event
        // bus hands each TIMING event to the listeners on the main thread.
        scheduler.scheduleAtFixedRate(() -> onTimingTick(chatMessage, gameEvent), 0, 45L, TimeUnit.MILLISECONDS);
    }

    private void onTimingTick(ChatMessage chatMessage, GameEvent gameEvent) {
        // Time advances by a fixed 45 ms per tick rather than by clock readings; for example, 22
        // ticks add 990 ms.
        gameTiming = gameTiming + 45L;
        chatMessage.setTiming(gameTiming);
        gameEvent.setChatMessage(chatMessage);
        // The event reaches this activity's TIMING case, which redraws the running session row.
        FounderApplication.getInstance().onEventHandle(gameEvent);
    }

    private void stopTimingTask() {
        // shutdownNow cancels the repeating tick; before the first start there is nothing to stop.
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
    }

    private void playSound(int resId) {
        AssetFileDescriptor fileDescriptor = null;
        try {
            // reset lets the single player load a new cue each time.
            mediaPlayer.reset();
            fileDescriptor = getResources().openRawResourceFd(resId);
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> startPlayback(mp));
        } catch (Exception e) {
            Log.w(TAG, e);
            mediaPlayer.release();
        } finally {
            // The descriptor is closed on both the success and failure paths once it has been
            // opened.
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void startPlayback(MediaPlayer mediaPlayer) {
        // Playback is ready to start.
        this.mediaPlayer.start();
    }

    @Override
    protected void onDestroy() {
        // Clearing the handler drops any pending start, game-over or join steps so none run after
        // the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (binder != null) {
            binder.stopSocket();
        }
        // The service connection is unbound unconditionally, since onCreate always binds it.
        unbindService(this);
        FounderApplication.getInstance().removeEventListener(this);
        if (this.mediaPlayer != null) {
            mediaPlayer.release();
        }
        stopTimingTask();
        super.onDestroy();
    }

    private void endGame() {
        // Only the owner plays the end cue, matching the start and shot cues.
        if (sportsModel.isOwner()) {
            playSound(R.raw.over);
        }
        gamePhase = 5;
        // The reload shows the final results and clears sessionId through showDroneSports.
        presenter.getSportsInfo(roomId);
        byte[] params = GameOverMessage.getParams();
        AtomicLong delay = new AtomicLong(50);
        // Game-over commands are spaced like the start commands: 50 ms, then 100 ms apart per
        // device.
        deviceModels.forEach(deviceModel -> sendGameOverToDevices(params, delay, deviceModel));
        gameTiming = 0L;
        stopTimingTask();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.binder = (SportsService.SimpleBinder) service;
        // The socket is reconnected only for a room whose status is "1", and only once the room
        // info has already loaded.
        if (sportsModel != null && "1".equals(sportsModel.getRoomStatus())) {
            if (!this.binder.isConnected() && this.sportsModel.getUserId() != null) {
                this.binder.startSession(roomId, this.sportsModel.getUserId());
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    protected SportsDronePresenter createPresenter() {
        return new SportsDronePresenter(this);
    }

    @Override
    public void performed(Event<String> event) {
        Log.d(TAG, "performed: " + event.getType());
        // Every application event registered in onCreate arrives here and is handled by its type
        // string.
        switch (event.getType()) {
            case "com.galvovex.game.EVENT_TYPE_SCAN_TIMEOUT":
            case "com.galvovex.game.EVENT_TYPE_SCAN_FAIL":
                hideLoading();
                ToastUtils.showToastById(R.string.connecting_timed_out);
                // A failed scan in phase 2 clears teamId, which keeps handleStartGame from opening
                // the live screen.
                if (gamePhase == 2) {
                    teamId = 0L;
                }
                break;
            case "com.galvovex.game.EVENT_TYPE_START_GAME":
                hideLoading();
                presenter.getSportsInfo(roomId);
                // The refresh and the start handling run together; handleStartGame reads the model
                // that is cached at that moment.
                handleStartGame(((GameEvent) event).getChatMessage());
                break;
            case "com.galvovex.game.EVENT_TYPE_JOIN_GAME":
            case "com.galvovex.game.EVENT_TYPE_MEMBER_EXIT":
                presenter.getSportsInfo(roomId);
                break;
            case "com.galvovex.game.EVENT_TYPE_HOMEOWNER_EXIT":
                // The toast is posted to the UI thread before the screen closes.
                runOnUiThread(() -> ToastUtils.showToastById(R.string.the_host_has_exited));
                finish();
                break;
            case "com.galvovex.game.EVENT_TYPE_GAME_OVER":
            case "com.galvovex.game.EVENT_TYPE_TERMINATE_GAME":
                // 房间结束
                endGame();
                break;
            case "com.galvovex.game.EVENT_TYPE_SHOT":
                // A shot plays the owner's cue and reloads the room info so the new result is
                // shown.
                if (sportsModel.isOwner()) {
                    playSound(R.raw.shot);
                }
                presenter.getSportsInfo(roomId);
                break;
            case "com.galvovex.game.EVENT_TYPE_CONNECT":
                ConnectEvent connectEvent = (ConnectEvent) event;
                // Before the device list has come there is nothing to mark and no check waiting.
                if (deviceModels == null) {
                    break;
                }
                for (DeviceModel model : deviceModels) {
                    if (connectEvent.getMacAddress().equals(model.getMacAddress())) {
                        model.setOnOffState(1);
                    }
                }
                // During play, a drone that reconnects is sent the start command at once instead
                // of being counted for the check.
                if (gamePhase == 4) {
                    byte[] params = StartPlayMessage.getParams();
                    MyBleManager manager = bleManagers.get(connectEvent.getMacAddress());
                    if (manager != null && manager.isConnected()) {
                        sendBleMessage(manager, params);
                    }
                } else if (checkStatusDialog != null) {
                    // Only a device check (its dialog) waits for connections; without one none is started.
                    checkStatusDialog.refreshList();
                    // For example, with 3 devices, the third connect brings the online count to 3
                    // and the game starts after 500 ms; a duplicate connect event is stopped by
                    // devicesReady.
                    if ((int) deviceModels.stream().filter(deviceModel -> deviceModel.getOnOffState() == 1).count() == deviceModels.size() && !this.devicesReady) {
                        this.devicesReady = true;
                        handler.postDelayed(() -> joinGame(), 500);
                        // Scanning stops as soon as every device is online.
                        FounderApplication.getInstance().stopBleScan();
                    }
                }
                break;
            case "com.galvovex.game.EVENT_TYPE_KICK_OUT":
                GameEvent gameEvent = (GameEvent) event;
                // If the removed user is this one, the screen closes; otherwise the member list is
                // reloaded.
                if (gameEvent.getChatMessage().getUserId().equals(sportsModel.getUserId())) {
                    ToastUtils.showToastById(R.string.asked_out_room);
                    finish();
                } else {
                    presenter.getSportsInfo(roomId);
                }
                break;
            case "com.galvovex.game.EVENT_TYPE_DATA":
                DataEvent dataEvent = (DataEvent) event;
                handleVendorMessage(dataEvent.getMacAddress(), dataEvent.getVendorMessage());
                break;
            case "com.galvovex.game.EVENT_TYPE_TIMING":
                long timing = (int) ((GameEvent) event).getChatMessage().getTiming();
                // Only a running first session shows live time, and only its row is redrawn.
                if (!sessionList.isEmpty() && sessionList.get(0).getSportsStatus().equals("1")) {
                    sessionList.get(0).setTotalTime(timing);
                    sessionAdapter.notifyItemChanged(0);
                }
                break;
            case "com.galvovex.game.EVENT_TYPE_DRONE_LIVE_TERMINATE":
                if (this.sessionId == 0) {
                    // This return leaves performed at once; a running session gets the same stop
                    // request as the stop button.
                    return;
                }
                binder.sendStopGame(roomId, sessionId, 3, gameTiming);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position, Object obj) {
        if (obj instanceof MemberModel) {
            // Only the owner may pick the player.
            if (!sportsModel.isOwner()) {
                return;
            }
            // Iterable.forEach needs API 24, so older systems use a plain loop; either way all
            // flags are cleared before one is set, which keeps a single selection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                memberList.forEach(memberModel -> memberModel.setGaming(false));
            } else {
                for (MemberModel model : memberList) {
                    model.setGaming(false);
                }
            }
            selectedMember = (MemberModel) obj;
            selectedMember.setGaming(true);
            memberAdapter.notifyDataSetChanged();
        } else if (obj instanceof SessionModel) {
            SessionModel sessionModel = (SessionModel) obj;
            // Past sessions open the live screen with false as the fourth argument, whereas the
            // game start passes true.
            context.startActivity(DroneLiveActivity.newIntent(context, sessionModel.getSessionId(), sportsModel.getTeamVolume(), false, deviceModels, sportsModel.isOwner()));
        }
    }

    /**
     * With no bound devices the check ends at phase 2. Otherwise every unconnected MAC is
     * collected, while devices that are already connected are marked online. If all devices are
     * connected, the game starts after 300 ms; if not, only the missing ones are scanned and the
     * CONNECT events finish the check.
     */
    public void startDeviceCheck() {
        if (deviceModels == null || deviceModels.isEmpty()) {
            hideLoading();
            gamePhase = 2;
            ToastUtils.showToastById(R.string.please_bind_device_first);
            return;
        }
        List<String> macAddresses = new ArrayList<>();
        deviceModels.forEach(deviceModel -> collectUnconnectedDevice(macAddresses, deviceModel));
        if (macAddresses.isEmpty()) {
            devicesReady = true;
            checkStatusDialog = DialogFragmentCheckDeviceStatus.newInstance(deviceModels, "TD");
            checkStatusDialog.showNow(getSupportFragmentManager(), "TAG_DEVICE_STATUS");
            handler.postDelayed(() -> joinGameAfterCheck(), 300);
            return;
        }
        FounderApplication.getInstance().startBleScan(macAddresses);
        checkStatusDialog = DialogFragmentCheckDeviceStatus.newInstance(deviceModels, "TD");
        checkStatusDialog.showNow(getSupportFragmentManager(), "TAG_DEVICE_STATUS");
    }

    /**
     * 收集未连接设备，并设置已连接的设备的在离线状态
     */
    private void collectUnconnectedDevice(List<String> macAddresses, DeviceModel deviceModel) {
        MyBleManager bleManager = bleManagers.get(deviceModel.getMacAddress());
        // A missing manager counts as unconnected, so the device is scanned for.
        if (bleManager == null || !bleManager.isConnected()) { // 筛选未连接的设备
            macAddresses.add(deviceModel.getMacAddress());
        } else {
            deviceModel.setOnOffState(1);
        }
    }

    private void joinGameAfterCheck() {
        // Starts the game before closing the dialog, the reverse of the order used in joinGame.
        binder.startGame(roomId, this.selectedMember == null ? sportsModel.getUserId() : this.selectedMember.getUserId(), deviceIndex);
        checkStatusDialog.dismissAllowingStateLoss();
    }

    @Override
    public void onCancel() {
        // Cancelling the check stops the scan and returns to phase 2, but leaves devicesReady and
        // the online marks unchanged.
        gamePhase = 2;
        checkStatusDialog.dismissAllowingStateLoss();
        FounderApplication.getInstance().stopBleScan();
    }

    @Override
    public void onExitSport() {
        // The owner closes the whole room and stays on the screen, while a non-owner leaves the
        // team and the screen closes at once.
        if (sportsModel.isOwner()) {
            binder.closeRoom();
        } else {
            binder.leaveRoom(teamId);
            finish();
        }
    }
}
