/*
 * Drives the screen for a wheel-type sports room. On create it binds SportsService, registers one
 * listener for the app's game and BLE events, and asks the presenter for room info, the FSC device
 * list and teams; the showSports, showDevices and showTeams callbacks then fill the views. Joining
 * a team runs a device check: connected devices are marked at once, the rest are scanned for, and
 * the binder joins the team once all are on. Server commands and local BLE traffic both arrive
 * through performed. A main-thread Handler staggers start and over commands to devices, and the
 * inherited status field decides when shots count and when referee actions are allowed.
 */
package com.galvovex.game.ui.sports;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.adapter.SportsTeamAdapter;
import com.galvovex.game.adapter.WheelTeamAdapter;
import com.galvovex.game.ble.MyBleManager;
import com.galvovex.game.dialog.DialogCreateTeam;
import com.galvovex.game.dialog.DialogExitTeam;
import com.galvovex.game.dialog.DialogFragmentCheckDeviceStatus;
import com.galvovex.game.dialog.DialogFragmentExitSport;
import com.galvovex.game.dialog.DialogFragmentSetVolume;
import com.galvovex.game.dialog.DialogFragmentStop;
import com.galvovex.game.dialog.DialogRemoveMember;
import com.galvovex.game.dialog.DialogRemoveTeam;
import com.galvovex.game.dialog.DialogSelectTeam;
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
import com.galvovex.game.presenter.SportsWheelPresenter;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.view.SportsWheelView;
import com.galvovex.game.widget.GridSpaceItemDecoration;
import com.galvovex.game.widget.OnItemClickListener;
import com.galvovex.game.widget.chronometer.ChronometerWithMillis;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Screen for a wheel-type sports room: team list, the two teams on court, BLE device check, local
 * shot counting and the owner's referee controls. joinedTeamId is 0 while this user is in no
 * team.
 */
public class SportsWheelActivity extends BaseSportsActivity<SportsWheelPresenter> implements SportsWheelView, EventListener<String>,
        ServiceConnection, DialogFragmentExitSport.DialogFragmentExitSportListener, DialogCreateTeam.CreateTeamListener,
        DialogSelectTeam.SelectTeamListener, DialogRemoveTeam.DialogRemoveTeamListener, DialogFragmentSetVolume.DialogFragmentSetVolumeListener,
        DialogFragmentStop.DialogFragmentStopListener, DialogRemoveMember.DialogRemoveMemberListener,
        DialogExitTeam.DialogExitTeamListener, OnItemClickListener, DialogFragmentCheckDeviceStatus.CheckDeviceStatusListener {
    private static final String TAG = SportsWheelActivity.class.getSimpleName();

    @BindView(R.id.btn_quit)
    ImageView btnQuit;
    @BindView(R.id.tv_place_name)
    TextView tvPlaceName;
    @BindView(R.id.tv_sport_name)
    TextView tvSportName;
    @BindView(R.id.recycler_view_team)
    RecyclerView recyclerViewTeam;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    private Unbinder unbinder;

    /**
     * Shots counted on this device in the current game. sendStartPlay resets it to 0, and
     * handleDeviceShot compares it with the team volume.
     */
    private int shotCount = 0;

    /**
     * Null until showDevices delivers the list. joinTeam refuses to start a check while it is null
     * or empty, and the connect handler skips its marking while it is null.
     */
    private List<DeviceModel> devices;

    private SportsTeamAdapter teamAdapter;

    @BindView(R.id.recycler_view_vs)
    RecyclerView recyclerViewVs;
    @BindView(R.id.chronometer)
    ChronometerWithMillis mChronometer;

    @BindView(R.id.fab_referee)
    FloatingActionButton fabReferee;

    @BindView(R.id.fab_pause)
    FloatingActionButton fabPause;

    @BindView(R.id.fab_stop)
    FloatingActionButton fabStop;
    @BindView(R.id.fab_out)
    FloatingActionButton fabOut;

    @BindView(R.id.layout_referee)
    LinearLayout layoutReferee;

    @BindView(R.id.layout_low_power)
    RelativeLayout layoutLowPower;
    /**
     * Null until onServiceConnected runs; showSports and onDestroy test it for null before use.
     */
    private SportsService.SimpleBinder serviceBinder;

    /**
     * Set once a device check has handed off to a team join, so repeated connect events finish a
     * check only once. onLocationGranted clears it at the start of each check.
     */
    private boolean deviceCheckStarted = false;

    /**
     * True from onCreate until showSports has re-entered a team this user already holds, so that
     * restore happens at most once per screen.
     */
    private boolean needsRejoin = false;

    /**
     * Lets showSports open the create-team dialog only on the first load of a room that has not
     * ended. An ended room returns before the dialog, so the flag stays true there.
     */
    private boolean firstLoad = true;

    private Vibrator vibrator;

    private long chronometerBase = 0;  // 已经过去的时间，结束的计时时间
    private long pauseStartTime = 0;  // 上一次暂停的时间点，若暂停，则回复计时后在结束时减掉两个时间点


    /**
     * Dispatches by msg.what. 1 sends start-play to every device, 2 plays R.raw.daojishi, 4
     * restores a held team and re-checks Bluetooth, 5 sends game-over to every device, and 6
     * starts the owner's chronometer. A game-start event posts 2, 1 and 6 with delays, giving
     * sound first and then start.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    sendStartPlay();
                    break;
                case 2:
                    playRawAudio(R.raw.daojishi);
                    break;
                case 4:
                    // The team id comes from the server's room info rather than a tap, so a
                    // reopened screen rejoins the team the user already had.
                    joinedTeamId = sportsModel.getTeamId();
                    checkBluetooth();
                    break;
                case 5:
                    broadcastGameOver();
                    break;
                case 6:
                    if (sportsModel.isOwner()) {
                        //开始计时
                        startChronometer();
                    }
                    break;
            }
        }
    };

    /**
     * Dialog of the running device check. Each check replaces it, and the connect, identify,
     * cancel and finish paths refresh or dismiss the latest one.
     */
    private DialogFragmentCheckDeviceStatus deviceStatusDialog;

    @Override
    protected void onLocationGranted() {
        // Each check waits for its own connections, also after an earlier join's check.
        deviceCheckStarted = false;
        // Gets the MAC of each device without a connected manager. Devices that are already
        // connected are marked on (state 1) by collectDisconnectedDevice.
        List<String> needRefreshDeviceMacs = new ArrayList<>();
        devices.forEach(deviceModel -> collectDisconnectedDevice(needRefreshDeviceMacs, deviceModel));
        // When every device is already connected no scan is needed. The check is marked handed
        // off, and after 300 ms refreshDeviceStatus joins the team and closes the dialog.
        if (needRefreshDeviceMacs.isEmpty()) {
            deviceCheckStarted = true;
            deviceStatusDialog = DialogFragmentCheckDeviceStatus.newInstance(devices, "FSC");
            deviceStatusDialog.show(getSupportFragmentManager(), "TAG_DEVICE_STATUS");
            handler.postDelayed(() -> refreshDeviceStatus(), 300);
        } else {
            // Otherwise only the missing MACs are scanned for. Connect events in performed mark
            // them and finish the check once every device is on.
            FounderApplication.getInstance().startBleScan(needRefreshDeviceMacs);
            deviceStatusDialog = DialogFragmentCheckDeviceStatus.newInstance(devices, "FSC");
            deviceStatusDialog.show(getSupportFragmentManager(), "TAG_DEVICE_STATUS");
        }
    }

    @Override
    public void createTeam(String teamName, String desc) {
        presenter.createTeam(roomId, teamName, sportsModel.getTeamVolume(), desc);
    }

    @Override
    public void onJoinTeam() {
    }

    @Override
    public void onTeamRemoveConfirmed(long teamId) {
        presenter.removeTeam(roomId, teamId);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToastMessage(message);
    }

    @Override
    public void showNotice(String notice) {
        // The notice text is not shown; any notice only reloads the team list.
        presenter.getTeams(roomId);
    }

    @Override
    public void showTeams(List<TeamInfoModel> teams) {
        teamAdapter.setTeams(teams);
    }

    @Override
    public void removeMember(long memberId) {
        // Sent through the service; the roster reloads when the kick-out event comes back through
        // performed.
        serviceBinder.kickOutMember(memberId);
    }

    @Override
    public void onVolumeConfirmed(List<String> volumes) {
        // An empty selection sends nothing to the service.
        if (volumes.isEmpty()) {
            return;
        }
        serviceBinder.setVolume(roomId, volumes);
    }

    @Override
    protected SportsWheelPresenter createPresenter() {
        return new SportsWheelPresenter(this);
    }

    /**
     * A created team reloads the team list. The message itself is not shown.
     */
    @Override
    public void onTeamCreated(String message) {
        presenter.getTeams(roomId);
    }

    @Override
    public void onExitSport() {
        // The owner closes the room, and this method does not finish the screen for the owner. A
        // member leaves with the current team id (0 when in no team) and closes the screen at
        // once.
        if (sportsModel.isOwner()) {
            serviceBinder.closeRoom();
        } else {
            serviceBinder.leaveRoom(joinedTeamId);
            this.finish();
        }
    }

    @Override
    public void showSports(SportsModel data) {
        // A null response leaves the previous model and the views as they are.
        if (data == null) return;
        sportsModel = data;
        teamAdapter.updateConfig(data.getPeopleNum(), data.isOwner(), data.getUserId());

        if (data.isOwner()) {
            if (data.getGameTime() != null) {
                data.getGameTime().intValue();
            }
            fabReferee.setVisibility(View.VISIBLE);
        } else {
            fabReferee.setVisibility(View.GONE);
        }

        // 顶部
        tvPlaceName.setText(data.getPlaceName());
        tvSportName.setText(data.getSportsName());

        List<TeamInfoModel> teamInfo = data.getTeamInfo();

        // The versus grid gets a new adapter on each load; a missing team A id is passed as 0.
        RecyclerView.Adapter adapter = new WheelTeamAdapter(context, teamInfo, data.getTeamVolume(), (data.getTeamA() == null ? 0L : data.getTeamA().longValue()));
        recyclerViewVs.setAdapter(adapter);
        List<SessionModel> sessionList = data.getSessionList();
        // sessionId is recomputed on each load. Only a first session whose status is "1" gives a
        // non-zero id, which the pause, stop and shot paths require.
        sessionId = 0;
        if (sessionList != null && !sessionList.isEmpty() && sessionList.get(0).getSportsStatus().equals("1")) {
            sessionId = sessionList.get(0).getSessionId();
        }

        // Restores a team held from before this screen opened, and does so once. The user must
        // have a non-zero team, the room status must be "1" and the online status "2". Message 4
        // then sets joinedTeamId and runs the device check.
        if (needsRejoin
                && data.getTeamId() != null
                && data.getTeamId() != 0
                && ("1".equals(data.getRoomStatus()))
                && ("2".equals(data.getOnlineStatus()))) {
            needsRejoin = false;
            handler.sendEmptyMessage(4);
        }

        // 如果本场已结束，只允许查看
        if ("2".equals(data.getRoomStatus())) {
            tvStatus.setEnabled(false);
            // The early return also skips the session start, the first-load dialog and the
            // enabling below, so an ended room is view-only.
            return;
        }

        // Starts the socket session when the binder arrived before the room info.
        // onServiceConnected covers the other order, so either order starts the session while the
        // binder reports it is not connected.
        if (serviceBinder != null && !serviceBinder.isConnected() && data.getUserId() != null) {
            serviceBinder.startSession(roomId, data.getUserId());
        }

        if (firstLoad) {
            DialogCreateTeam createTeamDialog = DialogCreateTeam.newInstance();
            createTeamDialog.show(getSupportFragmentManager(), "CREATE_TEAM");
            firstLoad = false;
        }

        //如果场次已经开始，则不允许开始
        if ("1".equals(data.getSportsStatus())) {
            tvStatus.setEnabled(false);
        } else {
            // Only the owner may press start, and only while the game has not begun.
            tvStatus.setEnabled(data.isOwner());
        }
    }

    @Override
    public void showDevices(List<DeviceModel> devices) {
        // A device list that arrives while a join is in progress (joinTeam sets status 2) re-runs
        // the Bluetooth check against the new list.
        hideLoading();
        this.devices = devices;
        if (this.status == 2) {
            checkBluetooth();
        }
    }

    @Override
    public void showStatus(String status) {
        hideLoading();
        ToastUtils.showToastMessage(status);
    }

    @Override
    public void onTeamSelected(int teamId, int position) {
        // Position 1 places the team as side A and 2 as side B; any other position sends nothing.
        if (position == 1) {
            //赛队1
            serviceBinder.selectTeam(roomId, teamId, "A");
        } else if (position == 2) {
            //赛队2
            serviceBinder.selectTeam(roomId, teamId, "B");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sports_wheel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 13 is handled here. A result other than RESULT_OK drops the pending
        // team choice, while RESULT_OK continues with requestLocationPermission.
        if (requestCode == 13) {
            if (resultCode != RESULT_OK) {
                this.joinedTeamId = 0;
            } else {
                requestLocationPermission();
            }
        }
    }

    // 启动计时

    private void startChronometer() {
        // The first start (pauseStartTime 0, chronometerBase 0) sets the base to the current
        // time. Each resume moves it forward by the paused
        // span, so the display skips the pause. Example: start at 10,000; pause at 15,000; resume
        // at 18,000, so the base becomes 13,000.
        chronometerBase += SystemClock.elapsedRealtime() - pauseStartTime;
        Log.e(TAG, "startChronometer: " + chronometerBase);
        // Clearing the pause mark lets the time calculations in performed and onResultSelected
        // tell a running clock from a paused one.
        pauseStartTime = 0;
        mChronometer.setBase(chronometerBase);
        mChronometer.start();
    }

    /**
     * Zeroing both fields makes the next startChronometer take the current time as a fresh base.
     */
    private void resetChronometer() {
        chronometerBase = 0;
        pauseStartTime = 0;
        mChronometer.stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A missing extra gives room id 0.
        roomId = getIntent().getLongExtra("KEY_ROOM_ID", 0L);
        mChronometer.setShowCentiseconds(true, false);
        recyclerViewVs.setLayoutManager(new GridLayoutManager(context, 2));
        // Two columns, one per team on court, with 6 dp spacing between them.
        recyclerViewVs.addItemDecoration(new GridSpaceItemDecoration(context, Utils.dpToPx(context, 6.0F), 2));

        recyclerViewTeam.setLayoutManager(new LinearLayoutManager(context));
        Intent intent = new Intent(context, SportsService.class);
        intent.putExtra("EXTRA_DATA", "1");
        // The binder comes later through onServiceConnected; until then serviceBinder is null.
        bindService(intent, this, Context.BIND_AUTO_CREATE);
        // Each of the 22 types mapped in performed is registered here, and onDestroy removes this
        // listener in one call. HEART_BEAT maps to 21, which no case handles.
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
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_CREATE_TEAM", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_JOIN_TEAM", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_TO_COMPETE", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_REMOVE_TEAM", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_MEMBER_EXIT_TEAM", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_DATA", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_CONNECT", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_DISCONNECT", this);

        // Set here so the first room info can restore a team held before this screen opened.
        this.needsRejoin = true;

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        teamAdapter = new SportsTeamAdapter(this);
        recyclerViewTeam.setAdapter(teamAdapter);

        // These three callbacks can arrive in any order. joinTeam and the connect handler guard
        // against a device list that has not come yet.
        presenter.getSportsInfo(roomId);
        presenter.getDeviceList(0L, "FSC");
        presenter.getTeams(roomId);

    }

    @Override
    protected void onDestroy() {
        if (unbinder != null)
            unbinder.unbind();
        // The binder is released before unbindService so the service drops this client while still
        // bound; a screen closed before the binder came has no socket to stop.
        if (serviceBinder != null) {
            serviceBinder.stopSocket();
        }
        FounderApplication.getInstance().removeEventListener(this);
        unbindService(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        DialogFragment fragment = null;
        String tag = "";
        switch (view.getId()) {
            case R.id.iv_remove:
                // Only the owner may delete a team, and not while status is 4, the value set by
                // sendStartPlay and by the continue event.
                if (!sportsModel.isOwner() || status == 4) {
                    return;
                }
                fragment = DialogRemoveTeam.newInstance(((TeamInfoModel) data).getTeamId());
                tag = "REMOVE_TEAM";
                break;

            case R.id.iv_member_remove:
                if (status == 4) {
                    return;
                }
                // An owner tapping another member gets the remove dialog. The owner's own row, and
                // any row a non-owner taps, open the exit dialog for that member's team.
                if (sportsModel.isOwner() && ((MemberModel) data).getUserId() != sportsModel.getUserId().longValue()) {
                    // 主人删除队员
                    fragment = DialogRemoveMember.newInstance(((MemberModel) data).getUserId());
                    tag = "REMOVE_MEMBER";
                } else {
                    // 队员主动退出
                    DialogExitTeam.newInstance(((MemberModel) data).getTeamId()).show(getSupportFragmentManager(), "MEMBER_EXIT");
                    return;
                }

                break;
            case R.id.iv_join:
                // A user already in a team, or in a room whose status is not "1", cannot join a
                // team.
                if (this.joinedTeamId != 0) {
                    return;
                }
                if (!"1".equals(sportsModel.getRoomStatus())) {
                    return;
                }
                joinTeam((TeamInfoModel) data);
                return;
            case R.id.btn_play:
                if (!sportsModel.isOwner() || status == 4) return;
                TeamInfoModel model = (TeamInfoModel) data;
                // A team whose status is "2" is refused with a toast. A team with at least
                // peopleNum members opens side selection, and a smaller team gets a different
                // toast.
                if ("2".equals(model.getStatus())) {
                    ToastUtils.showToastMessage("\u961f\u4f0d\u5df2\u4e0a\u573a");
                    return;
                } else if (model.getTeamNum() >= sportsModel.getPeopleNum()) {
                    fragment = DialogSelectTeam.newInstance(model.getTeamId());
                    tag = "SELECT_TEAM";

                } else {
                    ToastUtils.showToastMessage("\u4eba\u5458\u4e0d\u9f50");
                    return;
                }
                break;
            case R.id.iv_view:
                TeamInfoModel infoModel = ((TeamInfoModel) data);
                // Opens WheelSessionActivity for the tapped team, passing its name, logo and
                // points; this screen's state does not change.
                startActivity(WheelSessionActivity.createIntent(context, roomId, infoModel.getTeamId(), infoModel.getTeamName(),
                        infoModel.getTeamLogo(), infoModel.getPoints()));
                return;
            default:
                return;
        }
        // Only the cases that set a dialog reach this line; every other case has already returned.
        fragment.show(getSupportFragmentManager(), tag);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        serviceBinder = (SportsService.SimpleBinder) service;
        // A session starts only for an open room (status "1") with a known user and no live
        // connection. If room info has not come yet, showSports starts the session instead.
        if (sportsModel != null && "1".equals(sportsModel.getRoomStatus()) && !serviceBinder.isConnected() && sportsModel.getUserId() != null) {
            serviceBinder.startSession(roomId, sportsModel.getUserId());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @OnClick({
            R.id.tv_status,
            R.id.iv_back,
            R.id.btn_quit,
            R.id.iv_close,
            R.id.fab_referee,
            R.id.fab_stop,
            R.id.fab_pause,
            R.id.fab_out})
    public void onViewClick(View view) {
        DialogFragment fragment = null;
        String tag = "";
        switch (view.getId()) {
            case R.id.iv_close:
                layoutLowPower.setVisibility(View.GONE);
                return;
            case R.id.iv_back:
                exitSport();
                return;
            case R.id.btn_quit:
                exitSport();
                return;
            case R.id.tv_status:
                if ("2".equals(sportsModel.getRoomStatus()) || "1".equals(sportsModel.getSportsStatus())) {
                    // 已经结束或者已经开始的比赛，不允许开始
                    return;
                }
                // The first accepted tap sets status 6 below, so later taps while status is still
                // 6 only show a wait message.
                if (status == 6) {
                    ToastUtils.showToastById(R.string.please_wait);
                    return;
                }
                if (!sportsModel.isOwner()) {
                    return;
                }
                // hasUnfilledTeams applies the staffing rule for this sport; the start request is
                // sent only when that rule passes.
                if (hasUnfilledTeams()) {
                    ToastUtils.showToastById(R.string.not_fully_staffed);
                    return;
                }

                status = 6; // 等待

                serviceBinder.startGame(roomId, 0L);
                return;

            case R.id.fab_referee:
                //竖向展开布局
                if (fabPause.isShown()) {
                    expandLayout(layoutReferee, 42);
                } else {
                    collapseLayout(layoutReferee, 169);
                }
                fabPause.setVisibility(fabPause.isShown() ? View.GONE : View.VISIBLE);
                fabStop.setVisibility(fabStop.isShown() ? View.GONE : View.VISIBLE);
                fabOut.setVisibility(fabOut.isShown() ? View.GONE : View.VISIBLE);
                return;
            case R.id.fab_out:
                // The put-out dialog lists the two teams on court.
                if (sportsModel.getTeamInfo().size() < 2) {
                    return;
                }
                fragment = DialogFragmentSetVolume.newInstance(sportsModel.getTeamInfo());
                tag = "TAG_SET_VOLUME";
                break;
            case R.id.fab_stop:
                // Stop and pause need a running session, and sessionId is non-zero only when
                // showSports found an active first session.
                if (sessionId == 0) {
                    return;
                }
                fragment = DialogFragmentStop.newInstance();
                tag = "TAG_STOP_GAME";
                break;
            case R.id.fab_pause:
                if (sessionId == 0) {
                    return;
                }
                mChronometer.setVisibility(View.VISIBLE);

                // The chronometer's running state picks the action. The local clock is changed
                // before the service is told to pause or continue.
                if (mChronometer.isRunning()) {
                    //点击暂停
                    pauseChronometer();
                    fabPause.setImageResource(R.drawable.referee_start_selector);
                    serviceBinder.pauseGame(roomId);

                } else {
                    startChronometer();
                    fabPause.setImageResource(R.drawable.referee_pause_selector);
                    serviceBinder.continueGame(roomId);
                }
                return;
            default:
                return;

        }
        fragment.show(getSupportFragmentManager(), tag);
    }

    private boolean hasUnfilledTeams() {
        List<TeamInfoModel> teamInfos = sportsModel.getTeamInfo();
        boolean pass;
        // Scoring sports need every team at exactly peopleNum members; an empty team list passes.
        if ("SCORING".equals(sportsModel.getSportType())) {
            // 得分赛每队人数都需等于规定人数
            pass = true;
            for (TeamInfoModel teamInfo : teamInfos) {
                if (teamInfo.getTeamNum() != sportsModel.getPeopleNum()) {
                    pass = false;
                }
            }
        } else {
            // Place type "9" needs every team to have at least one member; an empty list passes
            // here too.
            boolean flag = "9".equals(sportsModel.getPlaceType());
            if (flag) {
                pass = true;
                for (TeamInfoModel teamInfo : teamInfos) {
                    if (teamInfo.getTeamNum() == 0) {
                        pass = false;
                    }
                }
            } else {
                // Other places check only the two teams on court: both counts must be non-zero and
                // equal. For example, A 3 and B 3 passes, while A 3 and B 2 fails. A missing team
                // A or B id leaves that count at 0, which fails.
                int teamANum = 0;
                int teamBNum = 0;

                for (TeamInfoModel teamInfo : teamInfos) {
                    if (sportsModel.getTeamA() != null && teamInfo.getTeamId() == sportsModel.getTeamA().longValue()) {
                        teamANum = teamInfo.getTeamNum();
                    }
                    if (sportsModel.getTeamB() != null && teamInfo.getTeamId() == sportsModel.getTeamB().longValue()) {
                        teamBNum = teamInfo.getTeamNum();
                    }
                }
                pass = teamANum != 0 && teamBNum != 0 && teamANum == teamBNum;
            }
        }
        // Returns the inverse, so true means the start must be refused.
        return !pass;
    }

    @Override
    public void performed(Event<String> event) {
        // The event type string is first mapped to an int. A type not listed keeps -1 and matches
        // no case in the second switch, so it does nothing.
        int eventId = -1;
        switch (event.getType()) {
            case "com.galvovex.game.EVENT_TYPE_SCAN_TIMEOUT":
                eventId = 0;
                break;
            case "com.galvovex.game.EVENT_TYPE_SCAN_FAIL":
                eventId = 1;
                break;
            case "com.galvovex.game.EVENT_TYPE_DATA":
                eventId = 2;
                break;
            case "com.galvovex.game.EVENT_TYPE_CONNECT":
                eventId = 3;
                break;
            case "com.galvovex.game.EVENT_TYPE_DISCONNECT":
                eventId = 4;
                break;
            case "com.galvovex.game.EVENT_TYPE_START_GAME":
                eventId = 5;
                break;
            case "com.galvovex.game.EVENT_TYPE_JOIN_GAME":
                eventId = 6;
                break;
            case "com.galvovex.game.EVENT_TYPE_HOMEOWNER_EXIT":
                eventId = 7;
                break;
            case "com.galvovex.game.EVENT_TYPE_MEMBER_EXIT":
                eventId = 8;
                break;
            case "com.galvovex.game.EVENT_TYPE_GAME_OVER":
                eventId = 9;
                break;
            case "com.galvovex.game.EVENT_TYPE_TERMINATE_GAME":
                eventId = 10;
                break;
            case "com.galvovex.game.EVENT_TYPE_SHOT":
                eventId = 11;
                break;
            case "com.galvovex.game.EVENT_TYPE_KICK_OUT":
                eventId = 12;
                break;
            case "com.galvovex.game.EVENT_TYPE_SET_VOLUME":
                eventId = 13;
                break;
            case "com.galvovex.game.EVENT_TYPE_PAUSE_GAME":
                eventId = 14;
                break;
            case "com.galvovex.game.EVENT_TYPE_CONTINUE_GAME":
                eventId = 15;
                break;
            case "com.galvovex.game.EVENT_TYPE_CREATE_TEAM":
                eventId = 16;
                break;
            case "com.galvovex.game.EVENT_TYPE_JOIN_TEAM":
                eventId = 17;
                break;
            case "com.galvovex.game.EVENT_TYPE_TO_COMPETE":
                eventId = 18;
                break;
            case "com.galvovex.game.EVENT_TYPE_REMOVE_TEAM":
                eventId = 19;
                break;
            case "com.galvovex.game.EVENT_TYPE_MEMBER_EXIT_TEAM":
                eventId = 20;
                break;
            case "com.galvovex.game.EVENT_TYPE_HEART_BEAT":
                eventId = 21;
                break;
        }
        switch (eventId) {
            case 0: //扫描超时
            // A scan timeout or failure cancels a join that is still in its check (status 2); a
            // team already joined is kept.
            case 1:
                hideLoading();
                ToastUtils.showToastById(R.string.connecting_timed_out);
                if (this.status == 2) {
                    this.joinedTeamId = 0;
                }

                break;
            case 14: //暂停
                // handleDeviceShot counts only at status 4, so shots are dropped while status is
                // 7; the continue event restores 4.
                status = 7;
                break;
            case 15://恢复
                status = 4;
                break;
            case 2://收到数据
                DataEvent dataEvent = (DataEvent) event;
                // Raw BLE traffic from a device is decoded by handleVendorMessage.
                handleVendorMessage(dataEvent.getMacAddress(), dataEvent.getVendorMessage());
                break;
            case 6://加入
            case 16://创建赛队
            case 17://加入赛队
                presenter.getTeams(roomId);
                presenter.getSportsInfo(roomId);
                break;
            case 18:
                //上场
                presenter.getSportsInfo(roomId);
                presenter.getTeams(roomId);
                break;
            case 12:
                //踢出赛队
                presenter.getTeams(roomId);
                presenter.getSportsInfo(roomId);
                //如果是主人将自己踢出，或者是队员被自己踢出
                if (((GameEvent) event).getChatMessage().getUserId().equals(sportsModel.getUserId())) {
                    joinedTeamId = 0;
                    ToastUtils.showToastById(R.string.asked_out_team);
                }
                break;

            case 3://收到连接
                ConnectEvent connectEvent = (ConnectEvent) event;
                // Before the device list has come there is nothing to mark and no check waiting.
                if (devices == null) {
                    break;
                }
                for (DeviceModel device : devices) {
                    //更新连接状态
                    if (connectEvent.getMacAddress().equals(device.getMacAddress())) {
                        device.setOnOffState(1);
                    }
                }
                // Outside play (status not 4), or with no team, a connect feeds the device check:
                // the dialog is refreshed, and once every device is on, the check finishes after
                // 500 ms and scanning stops. For example, with three devices and two already on,
                // the third connect gives 3 of 3. deviceCheckStarted stops later connects from
                // joining again until onLocationGranted clears it.
                if (this.status != 4 || this.joinedTeamId == 0) {
                    if (deviceStatusDialog != null) {
                        deviceStatusDialog.refreshList();
                    }
                    //所有设备连接之后，关闭检查弹窗并上报
                    int connected = (int) devices.stream().filter(device -> device.getOnOffState() == 1).count();
                    if (connected == devices.size() && !deviceCheckStarted) {
                        deviceCheckStarted = true;
                        handler.postDelayed(() -> finishDeviceCheck(), 500);
                        FounderApplication.getInstance().stopBleScan();

                    }
                } else {
                    // During play, a device that reconnects is sent start-play again, as long as
                    // its manager reports connected.
                    byte[] param = StartPlayMessage.getParams();
                    MyBleManager bleManager = bleManagers.get(connectEvent.getMacAddress());
                    if (bleManager != null && bleManager.isConnected()) {
                        sendBleMessage(bleManager, param);
                    }
                }
                break;
            case 13:
                presenter.getSportsInfo(roomId);
                break;
            case 8:
            case 20://成员退出队伍
                // Whether a member left the room or a team, only the user's own exit clears
                // joinedTeamId; the lists reload in every case.
                if (((GameEvent) event).getChatMessage().getUserId().equals(sportsModel.getUserId())) {
                    joinedTeamId = 0;
                }
                presenter.getSportsInfo(roomId);
                presenter.getTeams(roomId);
                break;
            case 19://删除队伍
                // When the deleted team is the one this user is in, the membership is cleared and
                // a toast is shown.
                if (((GameEvent) event).getChatMessage().getTeamId() == joinedTeamId) {
                    joinedTeamId = 0;
                    ToastUtils.showToastMessage("\u961f\u4f0d\u5df2\u5220\u9664");
                }
                presenter.getSportsInfo(roomId);
                presenter.getTeams(roomId);
                break;
            case 4:
                // A disconnect re-derives every device's state from its manager instead of looking
                // for the device that dropped.
                devices.forEach(device -> updateOnOffState(device));
                break;
            case 5: //游戏开始
                hideLoading();

                ChatMessage message = ((GameEvent) event).getChatMessage();
                // 不可开始状态，不是创建好的房间，不处理
                if (!"1".equals(sportsModel.getSportsStatus()) && roomId == message.getRoomId()) {
                    // Only a member in a team opens the live screen. Message 2 at 100 ms plays
                    // R.raw.daojishi, and message 1 at 3000 ms sends start-play, which also sets
                    // status 4 and zeroes the shot count.
                    if (this.joinedTeamId != 0) {
                        context.startActivity(SportsLiveActivity.createIntent(context, roomId, joinedTeamId,
                                message.getSessionId(), sportsModel.getTeamVolume(),
                                sportsModel.getTeamA()));
                        handler.sendEmptyMessageDelayed(2, 100);
                        handler.sendEmptyMessageDelayed(1, 3000);
                    }
                }
                if (sportsModel.isOwner()) {
                    //开始
                    tvStatus.setVisibility(View.GONE);
                    //3s后开始计时
                    mChronometer.setBase(SystemClock.elapsedRealtime());
                    // This base only drives the display. When message 6 runs startChronometer, a
                    // zero chronometerBase is replaced with the time of that call.
                    mChronometer.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(6, 3000);
                }
                presenter.getSportsInfo(roomId);
                break;
            case 7:
                // A host exit closes this screen for every user.
                runOnUiThread(() -> ToastUtils.showToastById(R.string.the_host_has_exited));
                this.finish();
                break;
            case 11://射击
                presenter.getSportsInfo(roomId);
                break;
            case 9://游戏结束
            case 10://被停止
                // 游戏结束
                handler.sendEmptyMessage(5);

                playRawAudio(R.raw.over);

                if (sportsModel.isOwner()) {
                    // Only a normal game over reports the time used. A terminate event only resets
                    // the clock; the stop path in onResultSelected sends its own time.
                    if ("com.galvovex.game.EVENT_TYPE_GAME_OVER".equals(event.getType())) {
                        // 记录游戏耗时

                        long gameTimeUsed;
                        // With the clock running, time played is now minus the base. With it
                        // paused, the paused span is removed, which leaves pauseStartTime minus
                        // the base. For example, base 13,000, paused at 20,000 and event at 25,000
                        // gives 7,000.
                        if (pauseStartTime == 0){
                            gameTimeUsed = SystemClock.elapsedRealtime() - this.chronometerBase;
                        }else{
                            gameTimeUsed = (SystemClock.elapsedRealtime() - this.chronometerBase)
                                    - (SystemClock.elapsedRealtime() - pauseStartTime);
                        }

                        serviceBinder.sendSportTiming(roomId, sessionId, gameTimeUsed);
                    }
                    resetChronometer();
                    //更改样式
                    tvStatus.setVisibility(View.VISIBLE);
                    mChronometer.setVisibility(View.GONE);
                }
                presenter.getSportsInfo(roomId);
                break;

        }
    }

    private void pauseChronometer() {
        // The pause moment is kept so the next startChronometer can shift the base forward by the
        // paused span.
        pauseStartTime = SystemClock.elapsedRealtime();
        mChronometer.stop();
    }

    private void sendDeviceOverToControllers() {
        // Only controller-type devices get device-over; sendDeviceOverIfController skips the
        // others.
        devices.forEach(device -> sendDeviceOverIfController(device));
    }

    private void handleVendorMessage(String macAddress, VendorMessage vendorMessage) {
        // Message ids other than identify, shot and low power are ignored.
        VendorMessage.MsgType msgType = VendorMessage.MsgType.valueOfMsg(vendorMessage.msgId);
        switch (msgType) {
            case DEVICE_INDENTIFY_REQ://识别
                handleDeviceIdentify(macAddress);
                break;
            case DEVICE_SHOT:
                handleDeviceShot(macAddress);
                break;
            case DEVICE_LOW_POWER:
                showLowPowerLayout();
                break;
        }
    }

    private void handleDeviceShot(String macAddress) {
        // 不在游戏状态
        if (joinedTeamId == 0) {
            return;
        }
        if (sessionId == 0) {
            return;
        }
        // Shots count only at status 4, set by sendStartPlay and by the continue event. Pause (7),
        // game over (5) and a reached volume (8) all stop counting.
        if (status != 4) return;

        // Each counted shot plays R.raw.shot and vibrates for 100 ms, with amplitude 5 on API 26
        // and later.
        shotCount++;
        playRawAudio(R.raw.shot);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, 5));
        } else {
            vibrator.vibrate(100);
        }
        // A local-shot event with the running count goes to the application's event handling; this
        // activity does not register for that type.
        GameEvent event = new GameEvent(this, "com.galvovex.game.EVENT_TYPE_LOCAL_SHOT");
        event.setChatMessage(new ChatMessage(shotCount));
        FounderApplication.getInstance().onEventHandle(event);
        // 本地控制器停止，发送end指令
        if (shotCount >= sportsModel.getTeamVolume()) {
            // Status 8 blocks further shots. For example, with a team volume of 10 the tenth shot
            // is still counted and reported and then controllers get device-over, while an
            // eleventh shot is dropped.
            this.status = 8;
            sendDeviceOverToControllers();
        }
        // The shot is reported once, for the first device with this MAC; its hit area is the FSC
        // entry of that device's relate map, or UNKNOWN. A MAC missing from the list is still
        // counted above but not reported.
        for (DeviceModel device : devices) {
            if (macAddress.equals(device.getMacAddress())) {
                String hitArea = device.getRelateMap().getOrDefault("FSC", "UNKNOWN");
                // 本地施射上报
                serviceBinder.sendGameEventToUsers(roomId,
                        joinedTeamId,
                        sportsModel.getUserId().intValue(),
                        sessionId,
                        device.getDeviceId(),
                        hitArea,
                        null);
                break;
            }
        }
    }

    private void showLowPowerLayout() {
        layoutLowPower.setVisibility(View.VISIBLE);
    }

    private void handleDeviceIdentify(String macAddress) {
        // An identify request marks the first device with that MAC as on and refreshes the check
        // dialog; it does not finish the check.
        for (DeviceModel device : devices) {
            if (macAddress.equals(device.getMacAddress())) {
                device.setOnOffState(1);
                break;
            }
        }
        if (deviceStatusDialog != null) {
            deviceStatusDialog.refreshList();
        }

    }

    @Override
    public void onResultSelected(int stopType) {
        // A stop type of 0 sends nothing and leaves the clock running.
        if (stopType == 0) {
            return;
        }
        // Uses the same time rule as the game-over path: a paused clock counts only up to the
        // moment of the pause.
        long gameTimeUsed;
        if (pauseStartTime == 0){
            gameTimeUsed = SystemClock.elapsedRealtime() - this.chronometerBase;
        }else{
            gameTimeUsed = (SystemClock.elapsedRealtime() - this.chronometerBase)
                    - (SystemClock.elapsedRealtime() - pauseStartTime);
        }
        serviceBinder.sendStopGame(roomId, sessionId, stopType, gameTimeUsed);
        resetChronometer();
    }

    public void onLoadError(String message) {
        hideLoading();
    }

    private void joinTeam(TeamInfoModel data) {
        // Without bound devices there is nothing to check, so no join starts.
        if (devices == null || devices.isEmpty()) {
            ToastUtils.showToastById(R.string.please_bind_device_first);
            return;
        }
        // Status 2 marks a join in its check. Scan failure, cancel and a non-OK result for request
        // 13 clear joinedTeamId only while status is 2.
        this.status = 2;
        this.joinedTeamId = data.getTeamId();
        checkBluetooth();
    }

    /**
     * Adds the MAC of a device without a connected manager, or marks a connected device as on.
     * onLocationGranted uses the result to decide whether a scan is needed.
     */
    private void collectDisconnectedDevice(List<String> needRefreshDevices, DeviceModel device) {
        MyBleManager bleManager = bleManagers.get(device.getMacAddress());
        if (bleManager == null || !bleManager.isConnected()) {
            needRefreshDevices.add(device.getMacAddress());
        } else {
            device.setOnOffState(1);
        }
    }

    private void refreshDeviceStatus() {
        // Used when every device was already connected: joins the team at once, then closes the
        // dialog.
        serviceBinder.joinTeam(joinedTeamId, 0L);
        deviceStatusDialog.dismiss();
    }


    @Override
    public void onCancel() {
        // Dismisses the dialog and stops scanning, and drops the team choice if the join is still
        // in its check.
        deviceStatusDialog.dismiss();
        FounderApplication.getInstance().stopBleScan();
        if (this.status == 2) {
            this.joinedTeamId = 0;
        }
    }

    @Override
    public void exitTeam(long teamId) {
        serviceBinder.leaveRoom(teamId);
    }

    private void sendStartPlay() {
        // Setting status 4 here lets handleDeviceShot count, and shotCount starts over for the new
        // game.
        status = 4;
        shotCount = 0;
        // 发送开始游戏指令，设计延迟时间50ms
        byte[] param = StartPlayMessage.getParams();
        // The AtomicLong gives the lambdas a shared delay they can change. Devices get start-play
        // at 50, 150, 250 ms and so on, one every 100 ms in list order.
        AtomicLong delay = new AtomicLong(50);
        devices.forEach(device -> scheduleStartPlay(param, delay, device));

    }

    private void scheduleStartPlay(byte[] param, AtomicLong delay, DeviceModel device) {
        // Schedules with the current delay, then adds 100 ms for the next device.
        handler.postDelayed(() -> sendStartPlayToDevice(device, param), delay.get());
        delay.addAndGet(100);
    }

    private void broadcastGameOver() {
        // Status 5 stops shot counting before any device gets game-over; devices are then sent it
        // at 50 ms and every 100 ms after.
        this.status = 5;
        // 发送结束游戏指令，设计延迟时间50ms
        byte[] param = GameOverMessage.getParams();
        AtomicLong delay = new AtomicLong(50);
        devices.forEach(device -> scheduleGameOver(param, delay, device));


    }

    private void sendStartPlayToDevice(DeviceModel device, byte[] param) {
        MyBleManager bleManager = bleManagers.get(device.getMacAddress());
        sendBleMessage(bleManager, param);
    }

    private void scheduleGameOver(byte[] param, AtomicLong delay, DeviceModel device) {
        handler.postDelayed(() -> sendGameOverToDevice(device, param), delay.get());
        delay.addAndGet(100);
    }

    private void sendGameOverToDevice(DeviceModel device, byte[] param) {
        MyBleManager bleManager = bleManagers.get(device.getMacAddress());
        sendBleMessage(bleManager, param);
    }


    private void finishDeviceCheck() {
        // Dismisses the dialog only while it is resumed; the team join below is sent either way.
        if (deviceStatusDialog != null && deviceStatusDialog.isResumed()) {
            deviceStatusDialog.dismiss();
        }
        serviceBinder.joinTeam(joinedTeamId, 0L);
    }

    private void updateOnOffState(DeviceModel device) {
        // Sets state 1 for a device with a connected manager and 0 otherwise, including when there
        // is no manager.
        MyBleManager bleManager = bleManagers.get(device.getMacAddress());
        if (bleManager == null || !bleManager.isConnected()) {
            device.setOnOffState(0);
        } else {
            device.setOnOffState(1);
        }
    }

    private void sendDeviceOverIfController(DeviceModel device) {
        // The device type is compared with the controller string resource.
        if (getString(R.string.controller).equals(device.getDeviceType())) {
            sendBleMessage(bleManagers.get(device.getMacAddress()), DeviceOverMessage.getParams());
        }
    }

    /**
     * The match id is passed as KEY_ROOM_ID, which onCreate reads into roomId.
     */
    public static Intent createIntent(Context context, long matchId) {
        Intent intent = new Intent(context, SportsWheelActivity.class);
        intent.putExtra("KEY_ROOM_ID", matchId);
        return intent;
    }
}
