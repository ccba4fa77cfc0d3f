/*
 * Drives the form for creating a sports room: it gathers venue, name, password, mode, participant
 * count, game time and a volume value, then passes them to the presenter. onCreate shapes the form
 * by sports type, asks the presenter for venues and the device overview, and starts a one-shot
 * AMap fix once location permission is granted. Venues arrive in showPlaces and the fix in
 * onLocationChanged; whichever comes second runs filterPlacesByFence, which fills filterPlaces,
 * the list behind the place popup. attemptCreateRoom validates the form and calls createRoom or
 * createRoomWithId, and showRoomCreated picks the next screen from mode.
 */
package com.galvovex.game.ui.sports;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.galvovex.game.R;
import com.galvovex.game.adapter.ModePopupAdapter;
import com.galvovex.game.adapter.PlacePopupAdapter;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.model.DeviceOverviewModel;
import com.galvovex.game.model.PlaceModel;
import com.galvovex.game.model.RoomModel;
import com.galvovex.game.presenter.CreateSportsPresenter;
import com.galvovex.game.utils.Point;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.view.CreateSportsView;
import com.galvovex.game.widget.CustomDividerItemDecoration;
import com.galvovex.game.widget.MyPopupWindow;
import com.galvovex.game.widget.MyTextWatcher;
import com.galvovex.game.widget.TextMinMaxFilter;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class CreateSportsActivity extends BaseActivity<CreateSportsPresenter> implements CreateSportsView, AMapLocationListener {

    private static final String TAG = CreateSportsActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_place)
    EditText etPlace;
    @BindView(R.id.et_sport_name)
    EditText etSportName;

    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.et_sport_a)
    EditText etSportNumA;
    @BindView(R.id.et_sport_b)
    EditText etSportNumB;
    @BindView(R.id.et_mode)
    EditText etMode;
    @BindView(R.id.iv_volume_1)
    ImageView ivVolume1;
    @BindView(R.id.iv_volume_2)
    ImageView ivVolume2;
    @BindView(R.id.iv_volume_3)
    ImageView ivVolume3;
    @BindView(R.id.layout_sport_num)
    LinearLayout layoutSportNum;
    @BindView(R.id.tv_device_tips)
    TextView tvDeviceTips;
    @BindView(R.id.layout_game_time)
    LinearLayout layoutGameTime;
    @BindView(R.id.et_game_time)
    EditText etGameTime;
    @BindView(R.id.et_custom_hp)
    EditText etCustomHp;

    private Unbinder unbinder;
    /**
     * Count from the intent; it prefills both participant fields and is sent as the count for
     * SCORING rooms, whose fields are disabled.
     */
    private int sportsNum;
    private String sportsType;
    /**
     * Sent to the presenter as the volume argument; set by the three volume icons, by
     * onModeSelected (2, 3, 100 or 300) and by the custom HP field.
     */
    private int volume = 3;
    private AMapLocationClient locationClient;
    /**
     * Full venue list from showPlaces; null or empty means venues have not arrived, which tells
     * onLocationChanged to only store the fix.
     */
    private List<PlaceModel> places;
    /**
     * Same list instance that placeAdapter displays, so it must be changed in place and never
     * replaced; for TRAINING the last venue sits at the end and fence matches are inserted before
     * it.
     */
    private List<PlaceModel> filterPlaces;
    private PopupWindow placePopup;
    private PopupWindow modePopup;
    private PlacePopupAdapter placeAdapter;
    /**
     * One entry of R.array.sport_mode_value; the code compares it with "1" to "4" to choose
     * layout, validation and the next screen.
     */
    private String mode;

    /**
     * Last successful fix, read by filterPlacesByFence; showPlaces filters only when this is
     * non-null.
     */
    private AMapLocation location;
    private PlaceModel selectedPlace;
    /**
     * First entry from showDeviceOverview; the drone path of attemptCreateRoom refuses to create a
     * room while it is null.
     */
    private DeviceOverviewModel deviceOverviewModel;

    /**
     * Shared by both participant-count watchers so that copying A into B (or B into A) does not
     * bounce back and forth.
     */
    private boolean changedFlag = true;

    /**
     * Keys match the reads in onCreate; a sportsNum of 0 leaves the participant fields empty, and
     * sportsType must be present because attemptCreateRoom calls equals on it.
     */
    public static Intent createIntent(Context context, int sportsNum, String sportsType) {
        Intent intent = new Intent(context, CreateSportsActivity.class);
        intent.putExtra("KEY_SPORTS_NUM", sportsNum);
        intent.putExtra("KEY_SPORTS_TYPE", sportsType);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_sports;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化bind，不然空指针
        unbinder = ButterKnife.bind(CreateSportsActivity.this);
        RxPermissions rxPermissions = new RxPermissions(this);

        tvTitle.setText(R.string.create_game);
        ivVolume3.setSelected(true);

        String[] modes = getResources().getStringArray(R.array.sport_mode);
        String[] modeValues = getResources().getStringArray(R.array.sport_mode_value);

        sportsType = getIntent().getStringExtra("KEY_SPORTS_TYPE") ;
        // DRONE hides the participant and time rows, shows the device tips and custom HP field,
        // preselects volume 2 and takes the second mode pair, so both mode arrays need at least
        // two entries.
        if ("DRONE".equals(sportsType)){
            layoutSportNum.setVisibility(View.GONE);
            tvDeviceTips.setVisibility(View.VISIBLE);
            layoutGameTime.setVisibility(View.GONE);
            volume = 2;
            ivVolume2.setVisibility(View.VISIBLE);
            ivVolume3.setVisibility(View.GONE);
            etCustomHp.setVisibility(View.VISIBLE);
            ivVolume2.setSelected(true);
            ivVolume1.setSelected(false);
            ivVolume3.setSelected(false);

            mode = modeValues[1];
            etMode.setText(modes[1]);
        }else {
            tvDeviceTips.setVisibility(View.GONE);
            layoutSportNum.setVisibility(View.VISIBLE);
            etCustomHp.setVisibility(View.GONE);
            // Prefill happens before bindInputWatchers, so these setText calls do not go through
            // the mirroring watchers.
            sportsNum = getIntent().getIntExtra("KEY_SPORTS_NUM", 0);
            if (sportsNum != 0) {
                etSportNumA.setText(String.valueOf(sportsNum));
                etSportNumB.setText(String.valueOf(sportsNum));
            }
            mode = modeValues[0];
            etMode.setText(modes[0]);
            // SCORING locks both counts so the value sent stays the one from the intent.
            etSportNumA.setEnabled(!"SCORING".equals(sportsType));
            etSportNumB.setEnabled(!"SCORING".equals(sportsType));
        }

        initModePopup(modes, modeValues);

        // Created before the adapter, which is given this exact list and reads it on every
        // notifyDataSetChanged.
        filterPlaces = new ArrayList<>();
        placeAdapter = new PlacePopupAdapter(context, filterPlaces);
        placeAdapter.setOnItemClickListener(this::onPlaceSelected);

        bindInputWatchers();

        // The spinner is hidden by showPlaces on success or by showCreateMessage on failure.
        showLoading();
        presenter.getPlaces();
        presenter.getOverview();

        locationClient = new AMapLocationClient(this.getApplicationContext());
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果：
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);

        // requestEach emits one Permission per requested permission, so handlePermission can run
        // twice and start the one-shot location twice.
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(this::handlePermission);
    }

    /**
     * Granted starts location; a denial with no rationale to show (for example "don't ask again")
     * goes to onPermissionDenied; a plain denial does nothing.
     */
    private void handlePermission(Permission permission) {
        if (permission.granted) {
            locationClient.startLocation();
        } else if (!permission.shouldShowRequestPermissionRationale) {
            onPermissionDenied();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void showPlaces(List<PlaceModel> placeModels) {
        hideLoading();
        places = placeModels;
        // 训练赛时把列表最后一个场地加入可选场地
        if ("TRAINING".equals(sportsType) && placeModels != null && !placeModels.isEmpty()) {
            // Added before fence filtering so that later matches are inserted ahead of it and it
            // stays the last row.
            filterPlaces.add(placeModels.get(placeModels.size() - 1));
        }

        // A fix that came before the venues is held in location and filters them here; otherwise
        // filtering runs when the fix arrives.
        if (location != null) {
            filterPlacesByFence();
        }

        // Builds a new popup over the shared adapter on every call; until this runs placePopup is
        // null and a place click only shows a toast.
        initPlacePopup();
    }

    @Override
    public void showRoomCreated(RoomModel roomModel) {
        ToastUtils.showToastById(R.string.created_successfully);
        // Mode null or "1" opens SportsActivity, "4" opens SportsDroneActivity, and any other
        // value (for example "2" or "3") only finishes this screen.
        if (mode != null && !"1".equals(mode)) {
            if ("4".equals(mode)) {
                context.startActivity(SportsDroneActivity.newIntent(context, roomModel.getRoomId()));
            }
        } else {
            startActivity(SportsActivity.newIntent(context, roomModel.getRoomId()));
        }

        finish();
    }

    @Override
    public void showCreateError(String error) {
        // Logged for diagnosis; the user sees only a fixed failure toast.
        Log.e(TAG, "createRoomError: " + error);
        ToastUtils.showToastById(R.string.creation_failed);
    }
    @Override
    public void showDeviceOverview(List<DeviceOverviewModel> data) {
        // Only the first element is used; a null or empty list keeps the previous model, so with
        // no data the drone path stays blocked.
        if (data != null && !data.isEmpty()) {
            deviceOverviewModel = data.get(0);
            tvDeviceTips.setText(getResources().getString(R.string.tips_bind_drone, deviceOverviewModel.getTdNum(), deviceOverviewModel.getTdBindNum()));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the location client, dismisses popups so their windows are not left attached,
        // and unbinds views last before the base teardown.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }

        if (placePopup != null) {
            placePopup.dismiss();
        }

        if (modePopup != null) {
            modePopup.dismiss();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix that arrives before the venue list is kept for showPlaces. Error code 0 marks a
        // successful fix, and any failure clears the stored location.
        if (places == null || places.isEmpty()) {
            // 还没有标记围栏数据
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                location = aMapLocation;
            }
        } else if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                location = aMapLocation;
                filterPlacesByFence();
            } else {
                location = null;
                //处理定位失败的逻辑，记录日志，方便排查定位失败的原因
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());

            }
        } else {
            location = null;
        }
    }

    @Override
    public void showCreateMessage(String errorMsg) {
        // Venue loading failed: ends the spinner from onCreate and shows a fixed toast whatever
        // the message says.
        hideLoading();
        ToastUtils.showToastById(R.string.get_venue_failed);
    }

    @OnClick({R.id.et_place,
            R.id.et_mode, R.id.iv_mode_more,
            R.id.iv_volume_1, R.id.iv_volume_2, R.id.iv_volume_3,
            R.id.iv_back, R.id.iv_confirm, R.id.iv_select_more})
    public void onViewClick(View v) {
        // Place and its arrow share one branch, as do mode and its arrow; volume icons are
        // mutually exclusive; back hides the keyboard before finishing.
        switch (v.getId()) {
            case R.id.iv_select_more:
            case R.id.et_place:
                etPlace.requestFocus();
                // Shown when venues have not arrived yet or no venue matched the fix, since the
                // popup would be empty.
                if (placePopup == null || filterPlaces.isEmpty()) {
                    ToastUtils.showToastById(R.string.no_sports_venue);
                } else {
                    togglePopup(placePopup, etPlace);
                }
                break;
            case R.id.et_mode:
            case R.id.iv_mode_more:
                // SCORING and DRONE keep the mode set in onCreate; only other types may open the
                // mode popup, which onCreate always creates.
                if ("SCORING".equals(sportsType)) {
                    ToastUtils.showToastById(R.string.scoring_match_only_fsc_mode);
                } else {
                    if ("DRONE".equals(sportsType)) {
                        ToastUtils.showToastById(R.string.drone_match_only_drone_mode);
                        return;
                    }
                    etMode.requestFocus();
                    if (modePopup == null) {
                        ToastUtils.showToastById(R.string.no_sports_mode);
                    } else {
                        togglePopup(modePopup, etMode);
                    }
                }
                break;
            case R.id.iv_volume_1:
                volume = 1;
                ivVolume1.setSelected(true);
                ivVolume2.setSelected(false);
                ivVolume3.setSelected(false);
                break;
            case R.id.iv_volume_2:
                volume = 2;
                ivVolume2.setSelected(true);
                ivVolume1.setSelected(false);
                ivVolume3.setSelected(false);
                break;
            case R.id.iv_volume_3:
                volume = 3;
                ivVolume3.setSelected(true);
                ivVolume1.setSelected(false);
                ivVolume2.setSelected(false);
                break;
            case R.id.iv_back:
                // Uses the name field's window token to hide the soft keyboard so it does not stay
                // up after finishing.
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(etSportName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
                break;
            case R.id.iv_confirm:
                attemptCreateRoom();
                break;
        }
    }

    @Override
    protected CreateSportsPresenter createPresenter() {
        return new CreateSportsPresenter(this);
    }

    private void initPlacePopup() {
        // Inflates without a parent because the view is the popup's content; the width is then
        // fixed at 450 pixels, overriding WRAP_CONTENT.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_place, null);
        // 创建PopupWindow对象，指定宽度和高度
        placePopup = new MyPopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 给弹窗 添加 RecyclerView
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // 给RecyclerView设置LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 添加分割线
        CustomDividerItemDecoration decoration = new CustomDividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.shape_popup_div), true); // 设置线的drawable
        recyclerView.addItemDecoration(decoration);

        // 给RecyclerView设置适配器
        recyclerView.setAdapter(placeAdapter);

        placePopup.setWidth(450);
    }

    /**
     * Each fence is a comma list read in pairs, so "a,b,c,d,e,f" gives the points (a,b), (c,d),
     * (e,f); it needs an even count of numeric entries and a non-null location, and venues with an
     * empty fence are skipped.
     */
    private void filterPlacesByFence() {
        for (int i = 0; i < places.size(); i++) {
            PlaceModel model = places.get(i);
            String fence = model.getPlaceFence();
            if (!TextUtils.isEmpty(fence)) {
                String[] strings = fence.split(",");
                Point[] points = new Point[strings.length / 2];
                int index = 0;
                for (int j = 0; j < strings.length; j += 2) {
                    points[index] = new Point(Double.parseDouble(strings[j]), Double.parseDouble(strings[j + 1]));
                    index++;
                }
                // The stored fix is tested as latitude then longitude against the polygon built
                // from the fence pairs.
                boolean isIn = Utils.isPointInPolygon(location.getLatitude(), location.getLongitude(), points);
                if (isIn) {
                    // Insertion before the last element keeps whatever was added first at the end:
                    // with TRAINING venue T, matches P1 then P2 give [P1, P2, T]; without it, P1,
                    // P2, P3 give [P2, P3, P1].
                    if (filterPlaces.isEmpty()) {
                        filterPlaces.add(model);
                    } else {
                        // 除了添加到最后面的元素, 其他元素添加到最后面的元素上面
                        filterPlaces.add(filterPlaces.size() - 1, model);
                    }
                }
            }
        }

        // One refresh after the loop covers every insertion made above.
        placeAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the venue from filterPlaces by position; selectedPlace is what attemptCreateRoom sends
     * as the place id.
     */
    private void onPlaceSelected(View view, int position, PlaceModel placeModel) {
        placePopup.dismiss();
        selectedPlace = filterPlaces.get(position);
        etPlace.setText(selectedPlace.getPlaceName());
    }

    /**
     * Drops the popup below the field, shifted 60 pixels and aligned to its end edge; a second tap
     * closes it.
     */
    private void togglePopup(PopupWindow popup, EditText editText) {
        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            popup.showAsDropDown(editText, 60, 0, Gravity.END);
        }
    }

    /**
     * Same layout as the place popup; labels come from modes while a tap maps its position into
     * modeValues, so the two arrays must line up index by index.
     */
    private void initModePopup(String[] modes, String[] modeValues) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_place, null);
        // 创建PopupWindow对象，指定宽度和高度
        modePopup = new MyPopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 给弹窗 添加 RecyclerView
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // 给RecyclerView设置LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 添加分割线
        CustomDividerItemDecoration decoration = new CustomDividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.shape_popup_div), true); // 设置线的drawable
        recyclerView.addItemDecoration(decoration);

        // 给RecyclerView设置适配器
        ModePopupAdapter adapter = new ModePopupAdapter(context, modes);
        adapter.setItemClickListener((itemView, position, item) -> {
            onModeSelected(modeValues, itemView, position, item);
        });
        recyclerView.setAdapter(adapter);

        modePopup.setWidth(450);
    }

    /**
     * "4" switches to the drone layout with volume 2; "2" sets volume 100 and both counts to 1;
     * "3" sets volume 300; any other value restores volume 3 and its icon.
     */
    private void onModeSelected(String[] modeValues, View itemView, int position, String item) {
        modePopup.dismiss();
        mode = modeValues[position];
        etMode.setText(item);
        if ("4".equals(mode)) {
            layoutSportNum.setVisibility(View.GONE);
            tvDeviceTips.setVisibility(View.VISIBLE);
            layoutGameTime.setVisibility(View.GONE);
            etCustomHp.setVisibility(View.VISIBLE);
            volume = 2;
            ivVolume2.setVisibility(View.VISIBLE);
            ivVolume3.setVisibility(View.GONE);
            ivVolume2.setSelected(true);
            ivVolume1.setSelected(false);
            ivVolume3.setSelected(false);
        } else {
            tvDeviceTips.setVisibility(View.GONE);
            layoutSportNum.setVisibility(View.VISIBLE);
            layoutGameTime.setVisibility(View.VISIBLE);
            etCustomHp.setVisibility(View.GONE);
            if ("2".equals(mode)) {
                volume = 100;
                etSportNumA.setText("1");
                etSportNumB.setText("1");
            } else if ("3".equals(mode)) {
                volume = 300;
                // Only A is set; its watcher copies the value into B.
                etSportNumA.setText("1");
            } else {
                volume = 3;
                ivVolume3.setVisibility(View.VISIBLE);
                ivVolume2.setVisibility(View.GONE);
                ivVolume3.setSelected(true);
                ivVolume1.setSelected(false);
                ivVolume2.setSelected(false);
            }
        }

    }

    /**
     * Checks run in order: venue text, name, mode, then counts and game time for non-drone rooms
     * or the device overview for drone rooms; the first failure shows a toast and stops.
     */
    private void attemptCreateRoom() {
        // 场地
        if (TextUtils.isEmpty(etPlace.getText())) {
            ToastUtils.showToastById(R.string.please_select_venue);
            return;
        }
        // 比赛名称
        if (TextUtils.isEmpty(etSportName.getText())) {
            ToastUtils.showToastById(R.string.input_contest_name);
            return;
        }
        // 模式
        if (mode == null) {
            ToastUtils.showToastById(R.string.please_select_mode);
            return;
        }

        // 人数
        if (!sportsType.equals("DRONE") && !"4".equals(mode)) {
            // 参赛人数
            if (TextUtils.isEmpty(etSportNumA.getText())) {
                ToastUtils.showToastById(R.string.input_number_of_participants);
                return;
            }
            // 比赛时间
            if (TextUtils.isEmpty(etGameTime.getText())) {
                ToastUtils.showToastById(R.string.input_game_time);
                return;
            }
        } else if (deviceOverviewModel == null) {
            ToastUtils.showToastById(R.string.please_select_drone);
            return;
        }

        String sportName = etSportName.getText().toString();
        String psw = etPsw.getText().toString();
        // Relies on onPlaceSelected having run, since the venue text check does not look at
        // selectedPlace.
        long placeId = selectedPlace.getPlaceId();
        if (!sportsType.equals("DRONE") && !"4".equals(mode)) {
            // 不是 无人机模式
            if ("SCORING".equals(sportsType)) {
                // SCORING sends the intent count because its fields are disabled; other types
                // parse field A as a long, and both parse game time as an int.
                presenter.createRoom(sportName, psw, placeId, mode, sportsNum, volume, sportsType, Integer.parseInt(etGameTime.getText().toString()));
            } else {
                presenter.createRoom(sportName, psw, placeId, mode, Long.parseLong(etSportNumA.getText().toString()), volume, sportsType, Integer.parseInt(etGameTime.getText().toString()));
            }
        } else {
            // A bound count of 0 stops creation with a toast; otherwise the bound count and device
            // index go to createRoomWithId.
            if (deviceOverviewModel.getTdBindNum() == 0) {
                ToastUtils.showToastById(R.string.please_bind_drone_first);
            }else {
                presenter.createRoomWithId(sportName, psw, placeId, mode, deviceOverviewModel.getTdBindNum(), volume, sportsType, deviceOverviewModel.getDeviceIndex());
            }
        }
    }

    private void bindInputWatchers() {
        // Both count fields get a TextMinMaxFilter(0, 100) and mirror each other.
        etSportNumA.setFilters(new InputFilter[]{new TextMinMaxFilter(0, 100)});
        etSportNumA.addTextChangedListener(new MyTextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing 5 in A with the flag true clears it and sets B to 5; B's watcher then
                // sees false, sets it back to true and stops, so each edit is copied once.
                if (changedFlag) {
                    changedFlag = false;
                    etSportNumB.setText(editable);
                } else {
                    changedFlag = true;
                }
            }
        });

        etSportNumB.setFilters(new InputFilter[]{new TextMinMaxFilter(0, 100)});
        etSportNumB.addTextChangedListener(new MyTextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                if (changedFlag) {
                    changedFlag = false;
                    etSportNumA.setText(editable);
                } else {
                    changedFlag = true;
                }
            }
        });
        etCustomHp.addTextChangedListener(new MyTextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty or "0" falls back to volume 2 with icon 2; otherwise the number becomes
                // volume, e.g. "5" gives volume 5 with icons 1 and 2 cleared, while 1 selects icon
                // 1 and 2 selects icon 2.
                if (editable.length() != 0 && !"0".equals(editable.toString())) {
                    int customHp = Integer.parseInt(editable.toString());
                    volume = customHp;
                    if (customHp == 1) {
                        ivVolume2.setSelected(false);
                        ivVolume1.setSelected(true);
                        return;
                    }else if (customHp != 2) {
                        ivVolume2.setSelected(false);
                    }else {
                        ivVolume2.setSelected(true);
                    }
                }else {
                    volume = 2;
                    ivVolume2.setSelected(true);
                }
                ivVolume1.setSelected(false);
            }
        });
    }
}
