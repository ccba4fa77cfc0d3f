/*
 * Shows a live drone match screen. onCreate builds one row per device from the intent's device
 * list and asks the presenter for the session detail, which comes back through showLiveDetail. For
 * sports status "2", showLiveDetail rebuilds the rows from recorded hits grouped by device and hit
 * area. For an open room it seeds the rows with existing hits and, while the game is running,
 * subscribes to application-wide timing, game-over and either data or shot events. performed then
 * adds hits to the matching row, stamped with the latest timer value and capped at bloodVolume per
 * row; game over blocks data events and fetches the detail again.
 */
package com.galvovex.game.ui.sports;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.adapter.DroneLiveAdapter;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.model.DetailModel;
import com.galvovex.game.model.DeviceModel;
import com.galvovex.game.model.DroneShotModel;
import com.galvovex.game.model.SportsDetailModel;
import com.galvovex.game.model.event.DataEvent;
import com.galvovex.game.model.event.Event;
import com.galvovex.game.model.event.EventListener;
import com.galvovex.game.model.event.GameEvent;
import com.galvovex.game.model.message.ChatMessage;
import com.galvovex.game.model.message.MessageType;
import com.galvovex.game.model.message.VendorMessage;
import com.galvovex.game.presenter.DroneLivePresenter;
import com.galvovex.game.utils.GlideUtil;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.view.DroneLiveView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class DroneLiveActivity extends BaseActivity<DroneLivePresenter> implements DroneLiveView, EventListener<String> {
    @BindView(R.id.iv_member_head)
    ImageView ivMemberHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.fab_stop)
    FloatingActionButton fabStop;
    @BindView(R.id.fab_referee)
    FloatingActionButton fabReferee;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_count_down)
    ImageView ivCountDown;
    @BindView(R.id.layout_referee)
    LinearLayout layoutReferee;
    @BindView(R.id.iv_level)
    ImageView ivLevel;

    private DroneLiveAdapter adapter;
    private List<DroneShotModel> droneShots;

    /**
     * Last timer value taken from a timing event; every new hit is stamped with it, so hits before
     * the first timing event are stamped 0.
     */
    private long currentTiming;
    private long sessionId;
    /**
     * Cap on how many hits a row can collect from live events; also handed to the adapter.
     */
    private int bloodVolume;
    /**
     * True selects the 3-2-1 countdown and raw device data matched by MAC address; false selects
     * shot messages matched by device id.
     */
    private boolean startCommand;
    private boolean owner;
    /**
     * Starts at 0, becomes 4 once a running game has subscribed, and 5 after game over; only the
     * value 5 is tested, in the data-event branch.
     */
    private int gameState = 0;

    /**
     * onCreate reads each extra back under the same key. The cast requires list to really be an
     * ArrayList, otherwise it throws ClassCastException.
     */
    public static Intent newIntent(Context context, long sessionId, int bloodVolume, boolean startCommand, List<DeviceModel> list, boolean owner) {
        Intent intent = new Intent(context, DroneLiveActivity.class);
        intent.putExtra("KEY_SESSION_ID", sessionId);
        intent.putExtra("KEY_BLOOD_VOLUME", bloodVolume);
        intent.putExtra("KEY_START_COMMAND", startCommand);
        intent.putParcelableArrayListExtra("KEY_DEVICE_LIST", (ArrayList<? extends Parcelable>) list);
        intent.putExtra("KEY_IS_OWNER", owner);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drone_live;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvTitle.setText(getResources().getString(R.string.drone_game));

        // Missing extras fall back to 0 or false, so without KEY_IS_OWNER the referee button stays
        // hidden.
        sessionId = getIntent().getLongExtra("KEY_SESSION_ID", 0);
        bloodVolume = getIntent().getIntExtra("KEY_BLOOD_VOLUME", 0);
        startCommand = getIntent().getBooleanExtra("KEY_START_COMMAND", false);
        owner = getIntent().getBooleanExtra("KEY_IS_OWNER", false);
        List<DeviceModel> deviceModelList = getIntent().getParcelableArrayListExtra("KEY_DEVICE_LIST");

        droneShots = new ArrayList<>();
        // With no device list the rows start empty, and live hits then find no row to match.
        if (deviceModelList != null) {
            for (DeviceModel deviceModel : deviceModelList) {
                // Devices with no "TD" entry in their relate map are shown as "UNKNOWN" (without
                // Map.getOrDefault, which needs API 24).
                String deviceName = deviceModel.getRelateMap().containsKey("TD") ? deviceModel.getRelateMap().get("TD") : "UNKNOWN";
                // The device's MAC address is what data events are matched against; the hit list
                // starts empty.
                droneShots.add(new DroneShotModel(deviceModel.getDeviceId(), deviceName, deviceModel.getMacAddress(), new ArrayList<>()));
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter shares this exact list, so later clear, add and sort calls on droneShots
        // must be followed by a notify call to show up.
        adapter = new DroneLiveAdapter(droneShots, bloodVolume);
        recyclerView.setAdapter(adapter);

        fabReferee.setVisibility(owner ? View.VISIBLE : View.GONE);

        // The result arrives in showLiveDetail, or in showLiveError on failure.
        presenter.getSportsDetail(sessionId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity as the event listener added in showLiveDetail, so the application
        // stops calling performed on a finished screen.
        FounderApplication.getInstance().removeEventListener(this);
    }

    @OnClick({R.id.fab_stop, R.id.fab_referee, R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.fab_referee:
                // fabStop's visibility doubles as the panel state: if it is shown, collapse to
                // 42dp; otherwise expand to 85dp.
                if (fabStop.isShown()) {
                    collapseReferee();
                } else {
                    expandReferee();
                }
                // The animation has only started and visibility is unchanged here, so this flips
                // the same state that was tested above.
                fabStop.setVisibility(fabStop.isShown() ? View.GONE : View.VISIBLE);
                break;

            case R.id.fab_stop:
                // Broadcast through the application; performed has no case for this type, so this
                // activity does not react to it itself.
                FounderApplication.getInstance().onEventHandle(new GameEvent(this, "com.galvovex.game.EVENT_TYPE_DRONE_LIVE_TERMINATE"));
                break;

            default:
                break;

        }
    }

    private void collapseReferee() {
        // Animates from the current measured height to 42dp over 300ms; each frame is written into
        // the layout params.
        ValueAnimator mAnimator = ValueAnimator.ofInt(layoutReferee.getHeight(), Utils.dpToPx(context, 42));
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(animation -> updateRefereeHeightCollapse(animation));
        mAnimator.start();
    }

    private void updateRefereeHeightCollapse(ValueAnimator valueAnimator) {
        ViewGroup.LayoutParams layoutParams = layoutReferee.getLayoutParams();
        // ofInt yields Integer values, so parsing the toString gives back the same pixel height.
        layoutParams.height = Integer.parseInt(valueAnimator.getAnimatedValue().toString());
        layoutReferee.setLayoutParams(layoutParams);
    }

    private void expandReferee() {
        // Same as collapseReferee but targets 85dp.
        ValueAnimator mAnimator = ValueAnimator.ofInt(layoutReferee.getHeight(), Utils.dpToPx(context, 85));
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(animation -> updateRefereeHeightExpand(animation));
        mAnimator.start();
    }

    private void updateRefereeHeightExpand(ValueAnimator valueAnimator) {
        ViewGroup.LayoutParams layoutParams = layoutReferee.getLayoutParams();
        layoutParams.height = Integer.parseInt(valueAnimator.getAnimatedValue().toString());
        layoutReferee.setLayoutParams(layoutParams);
    }

    // key has the form "<deviceId>-<hitArea>"
    private void addDroneShot(String key, List<DetailModel> details) {
        // Builds one row from a group of details. For example, key "3-A" gives device id 3, name
        // "A", MAC "-1" and the group's timings in order. Because the MAC is "-1", data events
        // never match these rows. split("-")[1] keeps only the text before any further dash.
        List<Long> hitTimes = new ArrayList<>();
        details.forEach(e -> hitTimes.add(e.getTiming()));
        droneShots.add(new DroneShotModel(Integer.parseInt(key.split("-")[0]), key.split("-")[1], "-1", hitTimes));
    }

    @Override
    public void showLiveError(String error) {
        ToastUtils.showToastMessage(error);
    }

    @Override
    public void showLiveDetail(SportsDetailModel model) {
        tvNickName.setText(model.getNickName());
        if (!TextUtils.isEmpty(model.getHeadImgUrl())) {
            // Skipped for an empty or null URL, leaving ivMemberHead as it was.
            GlideUtil.loadRoundedCorners(context, model.getHeadImgUrl(), ivMemberHead, Utils.dpToPx(context, 54f));
        }

        // Switching on a String dereferences it, so a null level throws NullPointerException; any
        // other unknown value shows the D icon.
        switch (model.getUserLevel()) {
            case "S":
                ivLevel.setImageResource(R.drawable.ic_level_s);
                break;

            case "A":
                ivLevel.setImageResource(R.drawable.ic_level_a);
                break;

            case "B":
                ivLevel.setImageResource(R.drawable.ic_level_b);
                break;

            case "C":
                ivLevel.setImageResource(R.drawable.ic_level_c);
                break;

            default:
                ivLevel.setImageResource(R.drawable.ic_level_d);
                break;

        }

        List<DetailModel> detailList = model.getDetailList();
        // With sports status "2", the device rows are discarded and replaced by rows built from
        // the recorded hits, one per device id and hit area pair.
        if ("2".equals(model.getSportsStatus())) {
            droneShots.clear();
            tvTimer.setText(Utils.formatTime(model.getTotalTime()));
            // Below API 24 the grouping is skipped, so the list stays cleared and no rows appear.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // For example, details (3,A), (3,A), (5,B) give "3-A" with two timings and "5-B"
                // with one. Map order is unspecified, which is why the rows are sorted by device
                // id next; the sort is stable, so rows sharing an id keep map order.
                Map<String, List<DetailModel>> map = detailList.stream().collect(Collectors.groupingBy(e -> e.getDeviceId() + "-" + e.getHitArea()));
                map.forEach((key, list) -> addDroneShot(key, list));
                droneShots.sort(Comparator.comparingInt(DroneShotModel::getDeviceId));
            }
        } else {
            // If neither status matches, the rows are left as built in onCreate.
            if ("1".equals(model.getRoomStatus())) {
                // Copies every stored hit whose device id matches the row; unlike live hits, these
                // are not capped at bloodVolume.
                for (DroneShotModel droneShot : droneShots) {
                    for (DetailModel detail : detailList) {
                        if (detail.getDeviceId() == droneShot.getDeviceId()) {
                            droneShot.getTimeList().add(detail.getTiming());
                        }
                    }
                }

                if ("1".equals(model.getSportsStatus())) {
                    gameState = 4;
                    if (startCommand) {
                        ivCountDown.setVisibility(View.VISIBLE);
                        // Message 1 starts the chain in countDownHandler: each step changes the
                        // digit and posts the next one a second later, and the view hides after
                        // about three seconds.
                        countDownHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        ivCountDown.setVisibility(View.GONE);
                    }
                    // Timing and game-over events are needed in both modes; only the hit source
                    // differs.
                    FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_TIMING", this);
                    FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_GAME_OVER", this);
                    if (startCommand) {
                        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_DATA", this);
                    } else {
                        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_SHOT", this);
                    }

                } else {
                    // Any other sports status in an open room only shows the total time and
                    // subscribes to nothing.
                    tvTimer.setText(Utils.formatTime(model.getTotalTime()));
                }
            }
        }
        // A single full refresh covers every branch, including the clear and rebuild.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void performed(Event<String> event) {
        switch (event.getType()) {
            case "com.galvovex.game.EVENT_TYPE_TIMING":
                GameEvent gameEvent = (GameEvent) event;
                ChatMessage chatMessage = gameEvent.getChatMessage();
                // The timing is narrowed to int before it is stored, so values beyond the int
                // range would wrap.
                int newTime = (int) chatMessage.getTiming();
                currentTiming = newTime;
                tvTimer.setText(Utils.formatTime(newTime));
                break;

            case "com.galvovex.game.EVENT_TYPE_SHOT":
                GameEvent shotEvent = (GameEvent) event;
                ChatMessage shotMessage = shotEvent.getChatMessage();
                // Only SHOT messages count. The first row with the same device id takes the hit,
                // and the loop stops there even when the row is full; with bloodVolume 3, a fourth
                // hit is ignored.
                if (shotMessage.getMsgType() == MessageType.SHOT) {
                    for (int i = 0; i < droneShots.size(); i++) {
                        DroneShotModel droneShot = droneShots.get(i);
                        if (shotMessage.getDeviceId().longValue() == droneShot.getDeviceId()) {
                            if (droneShot.getTimeList().size() < bloodVolume) {
                                // Flags the row for the adapter and refreshes only that position.
                                droneShot.setAnim(true);
                                droneShot.getTimeList().add(currentTiming);
                                adapter.notifyItemChanged(i);
                            }
                            break;
                        }
                    }
                }
                break;

            case "com.galvovex.game.EVENT_TYPE_DATA":
                // After game over has set gameState to 5, device data is dropped before any row is
                // touched.
                if (gameState == 5) {
                    return;
                }
                DataEvent dataEvent = (DataEvent) event;
                VendorMessage vendorMessage = dataEvent.getVendorMessage();
                // Only DEVICE_SHOT messages count, matched by the event's MAC address, and they
                // follow the same first-match and bloodVolume rules as shot events.
                if (vendorMessage.msgId == VendorMessage.MsgType.DEVICE_SHOT.getMsgId()) {
                    for (int i = 0; i < droneShots.size(); i++) {
                        DroneShotModel droneShot = droneShots.get(i);
                        if (dataEvent.getMacAddress().equals(droneShot.getMacAddress())) {
                            if (droneShot.getTimeList().size() < bloodVolume) {
                                droneShot.setAnim(true);
                                droneShot.getTimeList().add(currentTiming);
                                adapter.notifyItemChanged(i);
                            }
                            break;
                        }
                    }
                }
                break;

            case "com.galvovex.game.EVENT_TYPE_GAME_OVER":
                // Setting 5 first stops data events from changing rows while the fresh detail is
                // fetched; the reply goes through showLiveDetail again.
                gameState = 5;
                presenter.getSportsDetail(sessionId);
                break;

            default:
                break;

        }
    }

    /**
     * Created during construction on the main thread, so it posts to the main looper. Step 1 shows
     * 2, step 2 shows 1, and step 3 hides the view and puts 3 back, so a later showing starts from
     * 3.
     */
    @SuppressLint("HandlerLeak")
    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ivCountDown.setImageResource(R.drawable.ic_num2);
                    countDownHandler.sendEmptyMessageDelayed(2, 1000);
                    break;

                case 2:
                    ivCountDown.setImageResource(R.drawable.ic_num1);
                    countDownHandler.sendEmptyMessageDelayed(3, 1000);
                    break;

                case 3:
                    ivCountDown.setVisibility(View.GONE);
                    ivCountDown.setImageResource(R.drawable.ic_num3);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected DroneLivePresenter createPresenter() {
        // The presenter calls back into this activity through the DroneLiveView methods.
        return new DroneLivePresenter(this);
    }
}
