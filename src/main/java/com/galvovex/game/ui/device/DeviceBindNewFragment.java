/*
 * Lets the user add devices by scanning QR codes, bind them to body parts or drones by dragging,
 * unbind or delete them, and start Bluetooth scans, all for the owner identified by deviceIndex.
 * Each presenter success callback reloads the data through getMyDevices and getDeviceList, and the
 * results come back through showMyDevice and showDeviceList. Those two methods rebuild the lists
 * and part images. Connection state comes from the application-wide map of MyBleManager objects
 * keyed by MAC address. Connect and disconnect events call refreshDeviceStatus, which recolours
 * each part and the connect button. currentMode switches between the body-parts panel ("FSC") and
 * the drone panel ("TD"), and the bind and unbind requests carry it.
 */
package com.galvovex.game.ui.device;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.adapter.DeviceListAdapter;
import com.galvovex.game.adapter.DevicePartAdapter;
import com.galvovex.game.adapter.DroneListAdapter;
import com.galvovex.game.base.BaseFragment;
import com.galvovex.game.ble.MyBleManager;
import com.galvovex.game.dialog.DialogFragmentDelDevice;
import com.galvovex.game.dialog.DialogFragmentDelDrone;
import com.galvovex.game.model.DeviceModel;
import com.galvovex.game.model.MyDeviceModel;
import com.galvovex.game.model.PartDeviceModel;
import com.galvovex.game.model.event.Event;
import com.galvovex.game.model.event.EventListener;
import com.galvovex.game.model.message.FindDeviceMessage;
import com.galvovex.game.presenter.DevicePresenter;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.ui.WebViewActivity;
import com.galvovex.game.utils.MatisseUtil;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.view.DeviceView;
import com.galvovex.game.widget.LauncherImageView;
import com.galvovex.game.widget.OnItemClickListener;
import com.galvovex.game.widget.OnItemLongClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 内容摘要：添加，扫码，删除设备
 */
public class DeviceBindNewFragment extends BaseFragment<DevicePresenter> implements DeviceView, OnItemLongClickListener<DeviceModel>, OnItemClickListener, EventListener<String>, DialogFragmentDelDrone.DialogFragmentDelDroneListener, DialogFragmentDelDevice.DialogFragmentDelDeviceListener {

    private static final String TAG = DeviceBindNewFragment.class.getSimpleName();

    @BindView(R.id.my_view)
    LauncherImageView launcherImageView;
    @BindView(R.id.iv_add_launcher)
    ImageView ivAddGun;
    @BindView(R.id.iv_chest_part)
    ImageView ivChestPart;
    @BindView(R.id.iv_count_back)
    ImageView ivCountBack;
    @BindView(R.id.part_view)
    View partView;
    @BindView(R.id.iv_count_chest)
    ImageView ivCountChest;
    @BindView(R.id.iv_back_part)
    ImageView ivBackPart;
    @BindView(R.id.iv_count_la)
    ImageView ivCountLa;
    @BindView(R.id.iv_la_part)
    ImageView ivLaPart;
    @BindView(R.id.iv_count_ra)
    ImageView ivCountRa;
    @BindView(R.id.iv_lt_part)
    ImageView ivLtPart;
    @BindView(R.id.iv_count_lt)
    ImageView ivCountLt;
    @BindView(R.id.iv_ra_part)
    ImageView ivRaPart;
    @BindView(R.id.iv_rt_part)
    ImageView ivRtPart;
    @BindView(R.id.iv_count_rt)
    ImageView ivCountRt;
    @BindView(R.id.iv_gun_part)
    ImageView ivGunPart;
    @BindView(R.id.iv_controller)
    ImageView ivController;
    @BindView(R.id.iv_chest_line)
    ImageView ivChestLine;
    @BindView(R.id.iv_back_line)
    ImageView ivBackLine;
    @BindView(R.id.iv_la_line)
    ImageView ivLaLine;
    @BindView(R.id.iv_ra_line)
    ImageView ivRaLine;
    @BindView(R.id.iv_lt_line)
    ImageView ivLtLine;
    @BindView(R.id.iv_rt_line)
    ImageView ivRtLine;
    @BindView(R.id.drone_recycler)
    RecyclerView droneRecycler;
    @BindView(R.id.device_recycler)
    RecyclerView deviceRecycler;
    @BindView(R.id.iv_click_del)
    ImageView ivClickDel;
    @BindView(R.id.iv_left_more)
    ImageView ivLeftMore;
    @BindView(R.id.iv_right_more)
    ImageView ivRightMore;
    @BindView(R.id.layout_parts)
    ConstraintLayout layoutParts;
    @BindView(R.id.iv_per_hl)
    ImageView ivPerHl;
    @BindView(R.id.iv_connect)
    ImageView ivConnect;
    @BindView(R.id.layout_drone)
    ConstraintLayout layoutDrone;
    @BindView(R.id.layout_root)
    ConstraintLayout layoutRoot;

    /**
     * Read from the "KEY_DEVICE_INDEX" argument and 0 when absent. Every load, bind, add and
     * remove request to the presenter passes it, so all of them act on the same owner.
     */
    private long deviceIndex = 0;

    /**
     * 器件的管理器
     */
    private Map<String, MyBleManager> bleManagers = new HashMap<>();

    /**
     * Every device that getDeviceList returned, controller included. refreshDeviceStatus compares
     * its size against the number of connected managers, and its MAC addresses are the ones handed
     * to the BLE scan.
     */
    private List<DeviceModel> devices;
    /**
     * deviceListAdapter holds this same list instance, so showDeviceList clears and refills it in
     * place and never assigns a new list; a new list would leave the adapter showing stale data.
     */
    private List<DeviceModel> nonControllerDevices;
    private DeviceListAdapter deviceListAdapter;
    private Unbinder unbinder;
    /**
     * First entry of the controller list from the last showMyDevice, or null when none is bound;
     * clicking ivController opens the delete dialog only when it is set.
     */
    private PartDeviceModel controllerPart;

    /**
     * Built on the first showAddDroneDialog call and reused afterwards; onDroneAdded dismisses it.
     */
    private AlertDialog addDroneDialog;
    private RxPermissions rxPermissions;
    private Handler handler;
    private List<MyDeviceModel.DroneBean> drones;
    private DroneListAdapter droneListAdapter;
    private DevicePartAdapter partAdapter;
    /**
     * Created on the first showPartPopup call and reused, always showing partAdapter, whose
     * contents selectPart replaces before each show.
     */
    private PopupWindow partPopup;

    /**
     * Written only by refreshDeviceStatus; when true, the connect button shows a toast instead of
     * starting another scan.
     */
    private boolean allDevicesConnected;
    /**
     * Either "FSC" (body-parts panel shown) or "TD" (drone panel shown). It is saved across
     * recreation, sent with bind and unbind requests, and the drag listener reads it to decide
     * whether to show the highlight.
     */
    private String currentMode = "FSC";

    /**
     * Latest model from showMyDevice, null until the first load finishes; selectPart and
     * refreshDeviceStatus both check for null before reading its part map.
     */
    private MyDeviceModel myDeviceModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_new;
    }

    @Override
    protected DevicePresenter createPresenter() {
        return new DevicePresenter(this);
    }

    //region override methods
    @Override
    public void onPartBound(String message) {
        // Reloads both the owner's parts and the device list so the part images, counts and list
        // reflect the new binding.
        ToastUtils.showToastById(R.string.bind_successfully);
        presenter.getMyDevices(deviceIndex);
        presenter.getDeviceList(0, null);
    }

    @Override
    public void onPartUnbound(String message) {
        ToastUtils.showToastById(R.string.unloaded_successfully);
        presenter.getMyDevices(deviceIndex);
        presenter.getDeviceList(0, null);
    }

    @Override
    public void showAddDeviceError(String message) {
        hideLoading();
        ToastUtils.showToastMessage(message);
    }


    @Override
    public void showRemoveDeviceError(String message) {
        hideLoading();
        ToastUtils.showToastMessage(message);
    }

    @Override
    public void onDeleteDevice(String macAddress) {
        disconnectDevice(macAddress);
    }

    @Override
    public void showDeviceList(List<DeviceModel> deviceList) {
        // Both lists are cleared before the null check, so a null deviceList leaves the screen
        // with an empty list rather than the previous one.
        devices.clear();
        nonControllerDevices.clear();

        if (deviceList != null) {

            devices.addAll(deviceList);

            for (DeviceModel deviceModel : deviceList) {
                // Controllers are kept in devices (for the connected count and scanning) but left
                // out of the adapter's list; the controller is shown through ivController instead.
                if (TextUtils.equals(deviceModel.getDeviceType(), "controller")) {
                    continue;
                }
                nonControllerDevices.add(deviceModel);
            }
        }

        // One notify covers the list because the adapter holds nonControllerDevices itself.
        deviceListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBindPartError(String message) {
        ToastUtils.showToastById(R.string.binding_failed);
    }

    @Override
    public void onDeviceRemoved(String message) {
        hideLoading();
        presenter.getMyDevices(deviceIndex);
        presenter.getDeviceList(0, null);
    }

    @Override
    public void showAddDroneError(String msg) {
        ToastUtils.showToastMessage(msg);
    }

    @Override
    public void onDroneAdded(String message) {
        // Hides the keyboard before dismissing so it does not stay open over the fragment once the
        // dialog window is gone.
        if (addDroneDialog != null && addDroneDialog.isShowing()) {
            hideSoftInput(addDroneDialog.getWindow().getDecorView());
            addDroneDialog.dismiss();
        }
        presenter.getMyDevices(deviceIndex);
    }

    @Override
    public void showRemoveDroneError(String message) {
        ToastUtils.showToastMessage(message);
    }

    @Override
    public void onImageUploaded(String upImgUrl) {
        // An empty URL counts as a failed upload; otherwise the image is bound as a "launcher"
        // device with no MAC address, which is the last step of the pick, crop and upload chain
        // started from the launcher view.
        if (TextUtils.isEmpty(upImgUrl)) {
            ToastUtils.showToastById(R.string.upload_failed);
            hideLoading();
        } else {
            presenter.bindDevice(deviceIndex, null, "launcher", upImgUrl);
        }
    }

    @Override
    public void showMyDevice(MyDeviceModel myDeviceModel) {
        // Stored before anything else because refreshDeviceStatus, called below, reads the part
        // map from this field.
        this.myDeviceModel = myDeviceModel;

        // Every part is hidden first, so a part absent from the new model does not keep the image
        // or count it had before.
        resetPartViews();

        Map<String, List<PartDeviceModel>> partMap = myDeviceModel.getPartMap();

        if (partMap != null) {
            // The map is keyed by the localized string resources for controller and launcher, so
            // the keys must match those resource strings.
            List<PartDeviceModel> controllerList = partMap.getOrDefault(getString(R.string.controller), null);

            if (controllerList == null || controllerList.isEmpty()) {
                controllerPart = null;
            } else {
                controllerPart = controllerList.get(0);

                // Shows the controller part and an offline lock; refreshDeviceStatus just below
                // switches both to their online images if the controller's manager is connected.
                ivGunPart.setAlpha(1f);
                ivController.setImageResource(R.drawable.ic_lock_offline);
            }

            refreshDeviceStatus();

            // Only the first launcher is drawn. Its image URL is built as baseUrl + "/admin" +
            // imgUrl, and the add button is hidden so the launcher image takes its place.
            List<PartDeviceModel> launcherList = partMap.getOrDefault(getString(R.string.launcher), null);

            if (launcherList != null && !launcherList.isEmpty()) {
                PartDeviceModel launcher = launcherList.get(0);

                ivAddGun.setVisibility(View.GONE);

                Glide.with(activity)
                        .asBitmap()
                        .load(RetrofitHelper.baseUrl() + "/admin" + launcher.getImgUrl())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The bitmap goes to the custom view directly instead of an
                                // ImageView; onLoadCleared does nothing, so the last bitmap stays
                                // drawn.
                                launcherImageView.setBitmap(resource);
                            }
                        });
            }
        }


        List<MyDeviceModel.DroneBean> droneList = myDeviceModel.getDroneList();

        // A null drone list leaves the previous drones on screen; a non-null one replaces them in
        // the list shared with droneListAdapter.
        if (droneList != null) {
            drones.clear();
            drones.addAll(droneList);
            droneListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeviceAdded(String message) {
        hideLoading();
        presenter.getDeviceList(0, null);
        presenter.getMyDevices(deviceIndex);
    }

    @Override
    public void onDroneRemoved(String message) {
        presenter.getMyDevices(deviceIndex);
    }

    @Override
    public void showUnbindPartError(String message) {
        ToastUtils.showToastById(R.string.unloading_failed);
    }

    @Override
    public void onDeleteDrone(MyDeviceModel.DroneBean droneBean) {
        // Called after the user confirms in DialogFragmentDelDrone; success arrives in
        // onDroneRemoved, which reloads the model.
        presenter.removeDrone(droneBean.getPartId());
    }

    @Override
    public boolean onItemLongClick(View view, int position, DeviceModel data) {
        // A short vibration marks the start of the drag: 100 ms, at amplitude 5 of 255 on API 26
        // and up, or the default strength on older versions.
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, 5));
        } else {
            vibrator.vibrate(100);
        }

        // The dragged clip carries the device MAC address as its only item; ViewDragEventListener
        // reads item 0 on drop and binds that MAC to the target. The clip label is the row's tag,
        // and the plain-text MIME type is what drop targets accept in ACTION_DRAG_STARTED.
        ClipData.Item item = new ClipData.Item(data.getMacAddress());
        ClipData dragData = new ClipData((CharSequence) view.getTag(), new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // startDragAndDrop exists from API 24; older versions use the deprecated startDrag
            // with the same arguments, with the row view as local state.
            view.startDragAndDrop(dragData, myShadow, view, 0);
        } else {
            view.startDrag(dragData, myShadow, view, 0);
        }

        // Returns false, so the long click is not reported as consumed even though the drag has
        // started.
        return false;
    }
    //endregion override methods

    @OnClick({R.id.iv_add_launcher, R.id.iv_controller, R.id.iv_click_del, R.id.iv_left_more, R.id.iv_right_more,
            R.id.my_view, R.id.iv_connect, R.id.iv_picture, R.id.iv_ble_oi})
    public void onViewClick(View view) {
        // Left and right arrows switch panels only when they move away from the current mode, so a
        // repeated tap while the fade runs does nothing.
        switch (view.getId()) {
            case R.id.iv_left_more: {

                if (TextUtils.equals("TD", currentMode)) {
                    currentMode = "FSC";

                    // The adapter is told the new mode first, then the parts panel fades in while
                    // the drone panel fades out over the same 1000 ms.
                    deviceListAdapter.setType("FSC");
                    animatePartsLayout(true);
                    animateDroneLayout(false);
                }
                break;
            }
            case R.id.iv_right_more:
                if (TextUtils.equals("FSC", currentMode)) {
                    currentMode = "TD";

                    deviceListAdapter.setType("TD");
                    animatePartsLayout(false);
                    animateDroneLayout(true);

                    // Redraws the drone rows now that their panel is becoming visible.
                    droneListAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.iv_picture:

                requestCameraPermission();

                break;
            case R.id.iv_connect:
                // Checks run in order: no devices at all, then everything already connected, and
                // only then the Bluetooth check that leads to the location permission and the
                // scan.
                if (devices == null || devices.isEmpty()) {
                    ToastUtils.showToastById(R.string.please_add_device);
                    break;
                }
                if (allDevicesConnected) {
                    ToastUtils.showToastById(R.string.device_connected);
                    break;
                }
                ToastUtils.showToastById(R.string.start_connecting_device);
                ensureBluetoothEnabled();
                break;
            case R.id.iv_click_del:
                // Toggles the adapter's delete mode and swaps the icon so it shows the action the
                // next tap will perform.
                if (deviceListAdapter.isDeleteMode()) {
                    deviceListAdapter.setDeleteMode(false);
                    ivClickDel.setImageResource(R.drawable.ic_click_del);
                } else {
                    deviceListAdapter.setDeleteMode(true);
                    ivClickDel.setImageResource(R.drawable.ic_cancle_del);
                }
                break;
            case R.id.my_view:
            case R.id.iv_add_launcher:
                // Picking a launcher image needs a login token; with one, the picker opens with
                // request code 11, which onActivityResult turns into a crop.
                if (Utils.isTokenEmpty(activity)) {
                    ToastUtils.showLoginSnackbar(activity, layoutRoot);
                } else {
                    MatisseUtil.openPickerFromFragment(this, 1, 11);
                }
                break;
            case R.id.iv_ble_oi: {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("WEB_VIEW_URL", RetrofitHelper.baseUrl() + "/admin/device/bleoi");
                startActivity(intent);
                break;
            }
            case R.id.iv_controller: {
                // Nothing happens when no controller is bound; otherwise the delete dialog is
                // opened for the controller's MAC and name, and confirmation arrives in
                // onDeleteDevice.
                if (controllerPart != null) {
                    DialogFragmentDelDevice.newInstance(controllerPart.getMacAddress(), controllerPart.getDeviceName()).show(getChildFragmentManager(), null);
                }
                break;
            }
        }
    }

    @OnClick({R.id.iv_chest_part, R.id.iv_back_part, R.id.iv_la_part, R.id.iv_ra_part, R.id.iv_lt_part, R.id.iv_rt_part})
    public void onPartViewClick(View view) {
        // The tapped part is drawn in its selected image and paired with its connector line view;
        // refreshDeviceStatus later restores the normal or off image when the popup closes.
        ImageView imageView = null;

        switch (view.getId()) {
            case R.id.iv_chest_part:
                ivChestPart.setImageResource(R.drawable.ic_chest_part_selected);
                imageView = ivChestLine;
                break;
            case R.id.iv_back_part:
                ivBackPart.setImageResource(R.drawable.ic_back_part_selected);
                imageView = ivBackLine;
                break;
            case R.id.iv_la_part:
                ivLaPart.setImageResource(R.drawable.ic_la_part_selected);
                imageView = ivLaLine;
                break;
            case R.id.iv_ra_part:
                ivRaPart.setImageResource(R.drawable.ic_ra_part_selected);
                imageView = ivRaLine;
                break;
            case R.id.iv_lt_part:
                ivLtPart.setImageResource(R.drawable.ic_lt_part_selected);
                imageView = ivLtLine;
                break;
            case R.id.iv_rt_part:
                ivRtPart.setImageResource(R.drawable.ic_rt_part_selected);
                imageView = ivRtLine;
                break;
        }

        if (imageView != null) {
            // The view tag names the part (for example "LEFT_ARM"), which selectPart lowercases to
            // find its devices in the part map.
            selectPart(imageView, view.getTag().toString());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Makes the status bar and navigation bar transparent so the layout draws behind them.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.navigationBarColor(android.R.color.transparent);
        immersionBar.init();

        // Views must be bound before anything below touches them; the unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this, view);

        rxPermissions = new RxPermissions(this);
        handler = new Handler();

        // Replaces the field's initial empty map with the application's shared map, so connections
        // made by the scan and removals made here are visible everywhere.
        bleManagers = FounderApplication.getInstance().getBleManagers();

        Bundle bundle = getArguments();

        if (bundle != null) {
            deviceIndex = bundle.getLong("KEY_DEVICE_INDEX", 0);
        }

        // The lists are created before the adapters because each adapter keeps the list instance
        // it is given.
        devices = new ArrayList<>();
        nonControllerDevices = new ArrayList<>();

        drones = new ArrayList<>();

        partAdapter = new DevicePartAdapter();
        partAdapter.setOnItemClickListener(this);

        // The device adapter starts in currentMode, which is always "FSC" at this point; a
        // restored "TD" is applied later in onViewStateRestored.
        deviceListAdapter = new DeviceListAdapter(nonControllerDevices, currentMode);
        deviceListAdapter.setOnItemLongClickListener(this);
        deviceListAdapter.setOnItemClickListener(this);

        deviceRecycler.setAdapter(deviceListAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        droneRecycler.setLayoutManager(manager);

        droneListAdapter = new DroneListAdapter(drones);
        droneListAdapter.setOnItemClickListener(this);

        droneRecycler.setAdapter(droneListAdapter);

        // One listener instance handles drops on the six body-part views and, through the drone
        // adapter, on the drone rows, so the same bindDevicePart call serves both panels.
        ViewDragEventListener dragEventListener = new ViewDragEventListener();

        ivChestPart.setOnDragListener(dragEventListener);
        ivBackPart.setOnDragListener(dragEventListener);
        ivLaPart.setOnDragListener(dragEventListener);
        ivRaPart.setOnDragListener(dragEventListener);
        ivLtPart.setOnDragListener(dragEventListener);
        ivRtPart.setOnDragListener(dragEventListener);

        droneListAdapter.setDragEventListener(dragEventListener);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            currentMode = savedInstanceState.getString("currentMode");

            Log.e(TAG, "onViewStateRestored: " + currentMode);

            // The view was made in parts mode: a restored "TD" switches it as the right arrow does.
            if (TextUtils.equals("TD", currentMode)) {
                deviceListAdapter.setType("TD");
                animatePartsLayout(false);
                animateDroneLayout(true);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("currentMode", currentMode);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Connection events are listened for only while the fragment is resumed; events that
        // arrived while paused are covered by the reload below.
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_CONNECT", this);
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_DISCONNECT", this);

        // Reloads both the owner's parts and the device list every time the fragment returns to
        // the front.
        presenter.getMyDevices(deviceIndex);
        presenter.getDeviceList(0, null);
    }

    @Override
    public void onPause() {
        super.onPause();

        FounderApplication.getInstance().removeNamedEventListener("com.galvovex.game.EVENT_TYPE_CONNECT", this);
        FounderApplication.getInstance().removeNamedEventListener("com.galvovex.game.EVENT_TYPE_DISCONNECT", this);
    }

    @Override
    public void onDestroy() {
        // Removes every listener this fragment registered. handler and unbinder are null if the
        // view was never created.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        FounderApplication.getInstance().removeEventListener(this);

        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    private void onCameraPermissionResult(Permission permission) {
        // On grant the QR scanner opens with request code 12. A denial that may still show a
        // rationale is ignored, and only a permanent denial reaches onPermissionDenied.
        if (permission.granted) {
            Intent intent = new Intent(activity, CaptureActivity.class);
            startActivityForResult(intent, 12);
        } else if (!permission.shouldShowRequestPermissionRationale) {
            onPermissionDenied();
        }
    }

    @SuppressLint("CheckResult")
    private void onLocationPermissionResult(Permission permission) {
        // requestEach emits one result per permission, so this runs once for the fine and once for
        // the coarse location result. On grant the connect icon starts rotating until
        // refreshDeviceStatus sees every device connected.
        if (permission.granted) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.connect_load_rotate);
            ivConnect.startAnimation(animation);

            List<String> macAddresses = new ArrayList<>();
            // Every device MAC, controller included, is passed to the application's scan.
            devices.forEach(deviceModel -> macAddresses.add(deviceModel.getMacAddress()));
            FounderApplication.getInstance().startBleScan(macAddresses);
        } else if (!permission.shouldShowRequestPermissionRationale) {
            onPermissionDenied();
        }
    }

    @Override
    public void performed(Event<String> event) {
        Log.d(TAG, "performed: " + event.getType());

        // Both event types lead to the same full refresh, since the part images, drone list and
        // connect icon all depend on which managers are connected.
        switch (event.getType()) {
            case "com.galvovex.game.EVENT_TYPE_CONNECT":
            case "com.galvovex.game.EVENT_TYPE_DISCONNECT":
                refreshDeviceStatus();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any cancelled or failed result is dropped, which for code 13 means a refused Bluetooth
        // enable request never reaches the permission request.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 11:
                // Only the first picked image is used and sent on to the cropper.
                Uri uri = Matisse.obtainResult(data).get(0);
                if (uri != null) {
                    startCrop(uri);
                } else {
                    ToastUtils.showToastById(R.string.unable_retrieve_image);
                }
                break;
            case 69:
                handleCropResult(data);
                break;
            case 12: {
                try {
                    // The scanner returns its text under "codedContent"; a null intent or missing
                    // extra throws here and lands in the catch below as a QR error.
                    String text = data.getStringExtra("codedContent");

                    Log.d(TAG, "onActivityResult: " + text);

                    if (!TextUtils.isEmpty(text)) {
                        // The prefix chooses the device type: "A0:C0" sensor, "A0:B0" drone,
                        // "A0:A0" controller, "A0:E0" infrared_receiver, "A0:F0"
                        // infrared_launcher. For example "A0:B0…" binds as "drone". Any other text
                        // shows the recognition failure toast.
                        if (text.startsWith("A0:A0") || text.startsWith("A0:B0") || text.startsWith("A0:C0") || text.startsWith("A0:E0") || text.startsWith("A0:F0")) {
                            String deviceType = "";

                            if (text.startsWith("A0:C0")) {
                                deviceType = "sensor";
                            } else if (text.startsWith("A0:B0")) {
                                deviceType = "drone";
                            } else if (text.startsWith("A0:A0")) {
                                deviceType = "controller";
                            } else if (text.startsWith("A0:E0")) {
                                deviceType = "infrared_receiver";
                            } else if (text.startsWith("A0:F0")) {
                                deviceType = "infrared_launcher";
                            }

                            showLoading();
                            // The whole scanned text is sent as the MAC address, and the loading
                            // indicator stays until the presenter answers.
                            presenter.bindDevice(deviceIndex, text, deviceType, null);
                        } else {
                            ToastUtils.showToastById(R.string.failed_recognize_code);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onActivityResult: ", e);
                    ToastUtils.showToastById(R.string.qr_code_error);
                }
                break;
            }
            case 13:
                // Code 13 is the Bluetooth enable request from ensureBluetoothEnabled; once the
                // user accepts, the flow continues with the location permission.
                requestLocationPermission();
                break;
        }
    }

    private void startCrop(@NonNull Uri uri) {
        // Every crop writes to the same file in the cache directory, replacing the previous one.
        File file = new File(activity.getCacheDir(), "SampleCropImage.jpg");
        Uri destinationUri = Uri.fromFile(file);

        UCrop uCrop = configureCrop(UCrop.of(uri, destinationUri));

        Intent cropIntent = uCrop.getIntent(activity);
        // The crop result comes back to onActivityResult under code 69, which calls
        // handleCropResult.
        startActivityForResult(cropIntent, 69);
    }

    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (null != resultUri) {
            // The add button is hidden before the upload starts; a failed upload in
            // onImageUploaded hides the loading indicator but does not show the button again.
            ivAddGun.setVisibility(View.GONE);

            showLoading();
            // When the upload completes, onImageUploaded receives the image URL and binds it as a
            // "launcher".
            presenter.uploadImage(resultUri.getPath());
        } else {
            ToastUtils.showToastById(R.string.unable_retrieve_image);
        }
    }

    @SuppressLint("CheckResult")
    public void requestLocationPermission() {
        // Both location permissions are requested together; the results go to
        // onLocationPermissionResult one at a time.
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(this::onLocationPermissionResult);
    }

    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        // Scanning a device code needs a login, so without a token the login snackbar is shown and
        // no permission is requested.
        if (Utils.isTokenEmpty(activity)) {
            ToastUtils.showLoginSnackbar(activity, layoutRoot);
        } else {
            rxPermissions.requestEach(Manifest.permission.CAMERA)
                    .subscribe(this::onCameraPermissionResult);
        }
    }

    private void ensureBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // A null default adapter means the phone has no Bluetooth hardware.
        if (bluetoothAdapter == null) {
            ToastUtils.showToastById(R.string.device_not_support_ble);
            return;
        }

        if (!bluetoothAdapter.isEnabled()) {
            // When Bluetooth is off the system enable dialog opens under code 13; the permission
            // request then happens in onActivityResult.
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, 13);
        } else {
            requestLocationPermission();
        }
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // A null item is treated as the request to add a drone, which needs a login first.
        if (data == null) {
            if (Utils.isTokenEmpty(activity)) {
                ToastUtils.showLoginSnackbar(activity, layoutRoot);
            } else {
                showAddDroneDialog();
            }
        } else if (data instanceof MyDeviceModel.DroneBean) {
            // For drone rows the clicked child decides the action: the delete icon opens a
            // confirmation dialog, the find icon sends FindDeviceMessage to that drone's manager,
            // which may be null if no manager exists for its MAC.
            if (view.getId() == R.id.iv_del) {
                DialogFragmentDelDrone.newInstance(((MyDeviceModel.DroneBean) data)).show(getChildFragmentManager(), null);
            }
            if (view.getId() == R.id.iv_find) {
                MyBleManager bleManager = bleManagers.get(((MyDeviceModel.DroneBean) data).getMacAddress());

                sendBleMessage(bleManager, FindDeviceMessage.getParams());
            }
        } else if (data instanceof DeviceModel) {
            // A plain device row opens the delete dialog for that device; confirming leads to
            // onDeleteDevice and disconnectDevice.
            DeviceModel deviceModel = (DeviceModel) data;
            DialogFragmentDelDevice.newInstance(deviceModel.getMacAddress(), deviceModel.getDeviceName()).show(getChildFragmentManager(), null);
        } else if (data instanceof PartDeviceModel) {
            PartDeviceModel partDeviceModel = (PartDeviceModel) data;

            if (view.getId() == R.id.iv_del) {
                // Unbinding a part sends its MAC, the current mode and the part name held in the
                // clicked view's tag; success arrives in onPartUnbound.
                presenter.unbindDevicePart(partDeviceModel.getMacAddress(), currentMode, view.getTag().toString(), deviceIndex);
            }

            if (view.getId() == R.id.iv_find) {
                MyBleManager bleManager = bleManagers.get(partDeviceModel.getMacAddress());
                sendBleMessage(bleManager, FindDeviceMessage.getParams());
            }
        }
    }

    private void showPartPopup(ImageView hideView) {
        // The popup is focusable, so a touch outside or the back key dismisses it, which runs the
        // listener set below.
        if (partPopup == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.popup_device_part, null);

            partPopup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));

            recyclerView.setAdapter(partAdapter);
        }

        // Drops down under partView rather than under the tapped part.
        partPopup.showAsDropDown(partView);

        // The dismiss listener is replaced on every show so it hides the line of the part shown
        // this time, then refreshes the part images to undo the selected image.
        partPopup.setOnDismissListener(() -> {
            hideViewAndRefreshParts(hideView);
        });
    }

    private void showAddDroneDialog() {
        // Built once: the send button validates and adds the drone, and the show listener empties
        // the text each time the dialog opens.
        if (addDroneDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyInputDialog);

            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_add_drone, null);
            EditText editText = view.findViewById(R.id.et_content);
            editText.requestFocus();

            TextView send = view.findViewById(R.id.btn_send);
            send.setOnClickListener(v -> onSendDroneName(editText, v));

            builder.setView(view);
            addDroneDialog = builder.create();
            addDroneDialog.setOnShowListener(dialog -> editText.setText(""));
        }

        // Touches outside do not close the dialog; it closes when onDroneAdded receives a success.
        addDroneDialog.setCanceledOnTouchOutside(false);
        addDroneDialog.show();

        // The window is adjusted after show(): a full-width strip 50 dp high at the bottom of the
        // screen with a transparent background.
        Window window = addDroneDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, Utils.dpToPx(activity, 50));
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private UCrop configureCrop(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        // The crop is saved as JPEG at quality 90, with the bottom controls shown and free-style
        // cropping on, so any aspect ratio is allowed.
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);

        // controls
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);

        return uCrop.withOptions(options);
    }

    private void onSendDroneName(EditText editText, View v) {
        Editable editable = editText.getText();

        // An empty name shows a prompt and sends nothing; the dialog stays open.
        if (TextUtils.isEmpty(editable)) {
            ToastUtils.showToastById(R.string.please_input_drone_name);
            return;
        }

        presenter.addDrone(deviceIndex, editable.toString());
    }

    private void animateDroneLayout(boolean animateIn) {
        if (animateIn) {
            layoutDrone.setAlpha(0);
            layoutDrone.setVisibility(View.VISIBLE);

            // Fading in starts from alpha 0 with the layout already visible; the end listener pins
            // alpha 1 in case the animation stopped early.
            layoutDrone.animate().alpha(1).setDuration(1000).setListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            layoutDrone.setAlpha(1);
                            layoutDrone.setVisibility(View.VISIBLE);
                        }
                    }
            );
        } else {
            layoutDrone.setAlpha(1);
            layoutDrone.setVisibility(View.VISIBLE);

            // Fades out from full opacity and only then removes the layout with GONE, so it stays
            // visible for the whole 1000 ms.
            layoutDrone.animate().alpha(0).setDuration(1000).setListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            layoutDrone.setVisibility(View.GONE);
                        }
                    }
            );
        }
    }

    private void animatePartsLayout(boolean animateIn) {
        if (animateIn) {
            layoutParts.setAlpha(0);
            layoutParts.setVisibility(View.VISIBLE);

            layoutParts.animate().alpha(1).setDuration(1000).setListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            // The arrows swap only when the fade ends: with parts visible only the
                            // right arrow shows, leading to drones.
                            ivLeftMore.setVisibility(View.GONE);
                            ivRightMore.setVisibility(View.VISIBLE);
                        }
                    }
            );
        } else {
            layoutParts.setAlpha(1);
            layoutParts.setVisibility(View.VISIBLE);

            layoutParts.animate().alpha(0).setDuration(1000).setListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            // INVISIBLE rather than GONE keeps the parts panel's space in the
                            // layout while it is hidden.
                            layoutParts.setVisibility(View.INVISIBLE);

                            ivLeftMore.setVisibility(View.VISIBLE);
                            ivRightMore.setVisibility(View.GONE);
                        }
                    }
            );
        }
    }

    private void updatePartImage(List<PartDeviceModel> partDeviceModelList, String part) {
        // Starts as on and turns off if any device on the part is off. For example, states 1 and 0
        // give the off image, and states 1 and 1 give the normal image. An empty list stays on,
        // and its count of 0 then hides the part.
        AtomicInteger onoff = new AtomicInteger(1);

        partDeviceModelList.forEach(partDeviceModel -> {
            if (partDeviceModel.getOnOffState() == 0) {
                onoff.set(0);
            }
        });

        ImageView pdView = null;
        ImageView countView = null;

        // Keys here are lowercase part names from the model's part map; selectPart reaches them by
        // lowercasing the uppercase view tags.
        switch (part) {
            case "left_arm":

                if (onoff.get() == 0) {
                    ivLaPart.setImageResource(R.drawable.ic_la_part_off);
                } else {
                    ivLaPart.setImageResource(R.drawable.ic_la_part_normal);
                }

                pdView = ivLaPart;
                countView = ivCountLa;
                break;
            case "right_arm":

                if (onoff.get() == 0) {
                    ivRaPart.setImageResource(R.drawable.ic_ra_part_off);
                } else {
                    ivRaPart.setImageResource(R.drawable.ic_ra_part_normal);
                }

                pdView = ivRaPart;
                countView = ivCountRa;
                break;
            case "left_thigh":

                if (onoff.get() == 0) {
                    ivLtPart.setImageResource(R.drawable.ic_lt_part_off);
                } else {
                    ivLtPart.setImageResource(R.drawable.ic_lt_part_normal);
                }

                pdView = ivLtPart;
                countView = ivCountLt;
                break;
            case "right_thigh":

                if (onoff.get() == 0) {
                    ivRtPart.setImageResource(R.drawable.ic_rt_part_off);
                } else {
                    ivRtPart.setImageResource(R.drawable.ic_rt_part_normal);
                }

                pdView = ivRtPart;
                countView = ivCountRt;
                break;
            case "back":

                if (onoff.get() == 0) {
                    ivBackPart.setImageResource(R.drawable.ic_back_part_off);
                } else {
                    ivBackPart.setImageResource(R.drawable.ic_back_part_normal);
                }

                pdView = ivBackPart;
                countView = ivCountBack;
                break;
            case "chest":

                if (onoff.get() == 0) {
                    ivChestPart.setImageResource(R.drawable.ic_chest_part_off);
                } else {
                    ivChestPart.setImageResource(R.drawable.ic_chest_part_normal);
                }

                pdView = ivChestPart;
                countView = ivCountChest;
                break;
            // The controller has no count badge, so countView stays null; its lock icon follows
            // the same on and off rule as the gun image.
            case "controller":
                if (onoff.get() == 0) {
                    ivGunPart.setImageResource(R.drawable.ic_gun_part_off);

                    ivController.setImageResource(R.drawable.ic_lock_offline);
                } else {
                    ivGunPart.setImageResource(R.drawable.ic_gun_part_normal);
                    ivController.setImageResource(R.drawable.ic_lock_online);
                }

                pdView = ivGunPart;
                break;
            default:
                // An unknown key returns before the count update because there is no view to
                // change.
                return;
        }

        // The list size sets the part's visibility and its count badge.
        updateCountIndicator(pdView, countView, partDeviceModelList.size());
    }

    private void updateCountIndicator(ImageView pdView, ImageView countView, int count) {
        // A count of 0 hides the part by alpha, so the view stays in place and still receives
        // clicks and drags; a null countView, as for the controller, skips the badge.
        if (count == 0) {
            pdView.setAlpha(0f);
            if (countView != null) {
                countView.setVisibility(View.GONE);
            }
        } else {
            pdView.setAlpha(1f);
            if (countView != null) {
                countView.setVisibility(View.VISIBLE);

                // Badge images exist for 1 to 6 devices.
                int res = getCountDrawableRes(count);
                countView.setImageResource(res);
            }
        }
    }

    private void hideViewAndRefreshParts(ImageView hideView) {
        // Runs when the part popup closes: hides that part's line, then redraws every part so the
        // selected image returns to normal or off.
        hideView.setVisibility(View.GONE);
        refreshDeviceStatus();
    }

    private void updatePartOnOffState(PartDeviceModel partDeviceModel) {
        MyBleManager bleManager = bleManagers.get(partDeviceModel.getMacAddress());
        // Writes the result into the model: 1 only when a manager exists for the MAC and reports
        // connected, otherwise 0.
        partDeviceModel.setOnOffState(bleManager != null && bleManager.isConnected() ? 1 : 0);
    }

    private void resetPartViews() {
        // Every part is hidden by alpha and every count badge removed, and the controller lock is
        // set to unbound until showMyDevice finds a controller.
        ivChestPart.setAlpha(0f);
        ivCountChest.setVisibility(View.GONE);

        ivBackPart.setAlpha(0f);
        ivCountBack.setVisibility(View.GONE);

        ivLaPart.setAlpha(0f);
        ivCountLa.setVisibility(View.GONE);

        ivRaPart.setAlpha(0f);
        ivCountRa.setVisibility(View.GONE);

        ivLtPart.setAlpha(0f);
        ivCountLt.setVisibility(View.GONE);

        ivRtPart.setAlpha(0f);
        ivCountRt.setVisibility(View.GONE);

        ivGunPart.setAlpha(0f);
        ivController.setImageResource(R.drawable.ic_lock_unbind);

        // An open part popup would list devices from the old model, so it is dismissed, which runs
        // its dismiss listener and a refresh.
        if (partPopup != null) {
            partPopup.dismiss();
        }

        // Passing null with false only hides all six lines; null is never dereferenced on that
        // path.
        updateLineVisibility(null, false);
    }

    private void disconnectDevice(String macAddress) {
        // The loading indicator is cleared by onDeviceRemoved or showRemoveDeviceError.
        showLoading();

        MyBleManager bleManager = bleManagers.get(macAddress);

        // The disconnect is queued only for a connected manager; the entry is removed from the
        // shared map either way, so the next connected count no longer includes it.
        if (bleManager != null && bleManager.isConnected()) {
            bleManager.disconnect().enqueue();
        }
        bleManagers.remove(macAddress);

        // Server removal runs right after the local teardown without waiting for the disconnect to
        // finish.
        presenter.removeDevice(deviceIndex, macAddress);
    }

    private void selectPart(ImageView imageView, String part) {
        // Taps before the first load, or with no part map, do nothing.
        if (myDeviceModel == null || myDeviceModel.getPartMap() == null) {
            return;
        }

        // View tags are uppercase, so "LEFT_ARM" becomes "left_arm", the key used in the part map.
        List<PartDeviceModel> partDeviceModels = myDeviceModel.getPartMap().get(part.toLowerCase());

        // The connector line is shown only when the part has devices; the adapter still receives
        // the tag and list, even when null or empty.
        updateLineVisibility(imageView, partDeviceModels != null && !partDeviceModels.isEmpty());

        partAdapter.setTag(part);
        partAdapter.setParts(partDeviceModels);

        if (partDeviceModels != null && !partDeviceModels.isEmpty()) {
            showPartPopup(imageView);
        }
    }

    /**
     * Returns 0 for any count outside 1 to 6, so setImageResource is then given 0.
     */
    private int getCountDrawableRes(int count) {
        int result = 0;

        if (count == 1) {
            result = R.drawable.ic_count_1;
        } else if (count == 2) {
            result = R.drawable.ic_count_2;
        } else if (count == 3) {
            result = R.drawable.ic_count_3;
        } else if (count == 4) {
            result = R.drawable.ic_count_4;
        } else if (count == 5) {
            result = R.drawable.ic_count_5;
        } else if (count == 6) {
            result = R.drawable.ic_count_6;
        }

        return result;
    }

    private void updateLineVisibility(ImageView imageView, boolean willShow) {
        // All six lines are hidden first, so at most one line is visible afterwards.
        ivChestLine.setVisibility(View.GONE);
        ivBackLine.setVisibility(View.GONE);
        ivLaLine.setVisibility(View.GONE);
        ivRaLine.setVisibility(View.GONE);
        ivLtLine.setVisibility(View.GONE);
        ivRtLine.setVisibility(View.GONE);

        if (willShow) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public void refreshDeviceStatus() {
        // the device model may not be loaded yet when a connection event arrives
        Map<String, List<PartDeviceModel>> partMap = myDeviceModel != null ? myDeviceModel.getPartMap() : null;

        // Each part's devices get their on and off state from the managers, then the part image
        // and badge are redrawn.
        if (partMap != null) {
            partMap.forEach((partType, partList) -> {
                updatePartsState(partType, partList);
            });
        }

        // Drone rows are redrawn because they also show connection state.
        droneListAdapter.notifyDataSetChanged();

        AtomicInteger connectedDeviceCnt = new AtomicInteger();

        // Counts the managers in the shared map that report connected; entries with a null manager
        // are skipped.
        bleManagers.forEach((s, myBleManager) -> {
            if (myBleManager != null && myBleManager.isConnected()) {
                connectedDeviceCnt.getAndIncrement();
            }
        });

        // Every device counts as connected when the map's connected count equals the device count,
        // for example 3 of 3. Then the scan stops, the rotation stops and the icon changes. Any
        // other count, including an empty device list, marks the set as not connected.
        if (!devices.isEmpty() && connectedDeviceCnt.get() == devices.size()) {
            ivConnect.setImageResource(R.drawable.ic_connect_all);
            FounderApplication.getInstance().stopBleScan();
            allDevicesConnected = true;
            ivConnect.clearAnimation();
        } else {
            ivConnect.setImageResource(R.drawable.ic_not_connected);
            allDevicesConnected = false;
        }
    }

    private void updatePartsState(String key, List<PartDeviceModel> partDeviceModels) {
        // States are updated first because updatePartImage reads them to choose the on or off
        // image.
        partDeviceModels.forEach(this::updatePartOnOffState);

        updatePartImage(partDeviceModels, key);
    }

    /**
     * 拖拽设备到身体部位上进行绑定
     */
    public class ViewDragEventListener implements View.OnDragListener {

        // Shows the normal image of the part the drag entered, unless it already shows it
        private void showNormalPartImage(View view) {
            ImageView imageView = (ImageView) view;
            String part = view.getTag().toString();
            int normalRes;

            // Tags are the uppercase part names; a tag not listed here, such as one from a drone
            // row, leaves the image unchanged.
            switch (part) {
                case "LEFT_ARM":
                    normalRes = R.drawable.ic_la_part_normal;
                    break;
                case "RIGHT_THIGH":
                    normalRes = R.drawable.ic_rt_part_normal;
                    break;
                case "LEFT_THIGH":
                    normalRes = R.drawable.ic_lt_part_normal;
                    break;
                case "BACK":
                    normalRes = R.drawable.ic_back_part_normal;
                    break;
                case "CHEST":
                    normalRes = R.drawable.ic_chest_part_normal;
                    break;
                case "RIGHT_ARM":
                    normalRes = R.drawable.ic_ra_part_normal;
                    break;
                default:
                    return;
            }

            Drawable drawable = imageView.getDrawable();
            Resources resources = activity.getResources();

            if (!drawable.equals(ResourcesCompat.getDrawable(resources, normalRes, null))) {
                imageView.setImageResource(normalRes);
            }
        }

        @Override
        public boolean onDrag(View view, DragEvent event) {
            // Each drop target gets this sequence: started, entered, location, exited or drop,
            // then ended. Returning true from ACTION_DRAG_STARTED is what keeps a view receiving
            // the later events.
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    // Only plain-text clips, the kind built in onItemLongClick, are accepted.
                    if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        view.setVisibility(View.VISIBLE);
                        view.invalidate();
                        return true;
                    }
                    return false;
                case DragEvent.ACTION_DRAG_LOCATION:
                    return true;
                case DragEvent.ACTION_DROP: {
                    // The highlight overlay belongs to the parts panel, so it is shown and hidden
                    // only in "FSC".
                    if (currentMode.equals("FSC")) {
                        ivPerHl.setVisibility(View.INVISIBLE);
                    }
                    view.setAlpha(1f);
                    view.invalidate();

                    // Item 0 holds the dragged device's MAC address. The drop target's tag is sent
                    // as the part together with the current mode, and success arrives in
                    // onPartBound.
                    ClipData.Item item = event.getClipData().getItemAt(0);
                    presenter.bindDevicePart(item.getText().toString(), currentMode, view.getTag().toString(), deviceIndex);
                    return true;
                }
                case DragEvent.ACTION_DRAG_ENDED:
                    // In "FSC" every part's alpha and image is recomputed from the model, undoing
                    // the alpha changes made while dragging.
                    if (currentMode.equals("FSC")) {
                        refreshDeviceStatus();
                    }
                    return true;
                case DragEvent.ACTION_DRAG_ENTERED:
                    if (currentMode.equals("FSC")) {
                        showNormalPartImage(view);
                        ivPerHl.setVisibility(View.VISIBLE);
                    }
                    // Entering makes the target fully visible even when no device is bound to it
                    // yet, so the user sees where the drop will land.
                    view.setAlpha(1f);
                    view.invalidate();
                    return true;
                case DragEvent.ACTION_DRAG_EXITED:
                    if (currentMode.equals("FSC")) {
                        ivPerHl.setVisibility(View.INVISIBLE);
                    }
                    // Leaving hides the target again with alpha 0, including parts that have
                    // devices; the refresh in ACTION_DRAG_ENDED restores those in "FSC".
                    view.setAlpha(0f);
                    view.invalidate();
                    return true;
                default:
                    Log.e("DragDrop Example", "Unknown action type received by OnDragListener.");
                    return false;
            }
        }
    }
}
