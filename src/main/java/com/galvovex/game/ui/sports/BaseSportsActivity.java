/*
 * Base class for the sport screens. onCreate sets up the permission helper and an alarm-stream
 * MediaPlayer, and takes the BLE manager map from the application object. onDestroy releases the
 * player. Before a sport can go on, the connection checks run in order: checkBluetooth, then
 * requestLocationPermission, then onPermissionResult, which ends in the subclass hook
 * onLocationGranted or in onPermissionDenied. The back key and exitSport either ask through a
 * dialog or finish at once, depending on the room status held in sportsModel.
 */
package com.galvovex.game.ui.sports;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.ble.MyBleManager;
import com.galvovex.game.dialog.DialogFragmentExitSport;
import com.galvovex.game.model.SportsModel;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.utils.Utils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.util.Map;

abstract class BaseSportsActivity<P extends BasePresenter> extends BaseActivity<P> {

    private static final String TAG = BaseSportsActivity.class.getSimpleName();

    protected RxPermissions rxPermissions;

    protected MediaPlayer mediaPlayer;
    protected Map<String, MyBleManager> bleManagers;
    protected SportsModel sportsModel;
    /**
     * Starts at 0 and is set by subclasses. The only value read here is 2, in onPermissionResult.
     */
    protected int status = 0;

    protected long roomId;
    protected long sessionId;
    /**
     * Reset to 0 when the device has no Bluetooth adapter, or when a location permission is
     * refused while status is 2.
     */
    protected long joinedTeamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxPermissions = new RxPermissions(this);
        mediaPlayer = new MediaPlayer();
        // The legacy alarm stream type makes the sounds follow the alarm volume rather than the
        // media volume.
        mediaPlayer.setAudioAttributes(
                    new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_ALARM).build());
        // The map is read from the application instance rather than built here, so it is the same
        // map that other users of that instance see.
        bleManagers = FounderApplication.getInstance().getBleManagers();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player can only be null here if onCreate stopped before it was created.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onBackPressed() {
        exitSport();
    }

    private void onMediaPrepared(MediaPlayer mp) {
        // Starts the field rather than mp; both refer to the same player, because the listener is
        // only registered on that field.
        mediaPlayer.start();
    }

    /**
     * reset() returns the player to its idle state, so a new raw resource can be set whatever was
     * playing before. Playback starts in onMediaPrepared once the asynchronous prepare finishes.
     * On any exception the warning is logged and the player is released.
     */
    protected void playRawAudio(int id) {
        AssetFileDescriptor afd = null;
        try {
            mediaPlayer.reset();
            // 添加媒体文件到多媒体播发器中
            afd = getResources().openRawResourceFd(id);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepareAsync();
            // 设置播发器异步准备就绪侦听
            mediaPlayer.setOnPreparedListener(mp -> onMediaPrepared(mp));
        } catch (Exception e) {
            Log.w(TAG, e);
            mediaPlayer.release();
        } finally {
            //关闭多媒体流
            if (afd != null) {
                // Runs on both the success and the failure path. A close error is only printed.
                try {
                    afd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected void expandLayout(LinearLayout layoutReferee, int heightDp) {
        // heightDp is a dp target that is converted to pixels. The animation runs from the
        // current pixel height to that target over 300 ms.
        ValueAnimator animator = ValueAnimator.ofInt(layoutReferee.getHeight(),
                    Utils.dpToPx(context, heightDp));
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams layoutParams = layoutReferee.getLayoutParams();
            // ofInt animates Integer values, which are read back through their string form. For
            // example, going from 0 px to the target, each frame writes the current int into the
            // height and sets the params again, so the layout is requested again.
            layoutParams.height = Integer.parseInt(animation.getAnimatedValue().toString());
            layoutReferee.setLayoutParams(layoutParams);
        });
        animator.start();
    }

    /**
     * Same code as expandLayout: the direction comes only from whether the converted target is
     * above or below the current pixel height.
     */
    protected void collapseLayout(LinearLayout layoutReferee, int heightDp) {
        ValueAnimator animator = ValueAnimator.ofInt(layoutReferee.getHeight(),
                    Utils.dpToPx(context, heightDp));
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams layoutParams = layoutReferee.getLayoutParams();
            layoutParams.height = Integer.parseInt(animation.getAnimatedValue().toString());
            layoutReferee.setLayoutParams(layoutParams);
        });
        animator.start();
    }

    /**
     * Only the branch where Bluetooth is already on goes straight on to the location request. The
     * other two branches stop here.
     */
    protected void checkBluetooth() {
        // Bluetooth Adapter
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Check device support or not
        if (adapter == null) {
            joinedTeamId = 0;
            ToastUtils.showToastById(R.string.device_not_support_ble);
            return;
        }
        // Check Bluetooth on or off
        if (!adapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 13 identifies the result of this enable prompt. Nothing further happens
            // in this method after the prompt.
            startActivityForResult(intent, 13);
        } else {
            requestLocationPermission();
        }
    }

    @SuppressLint("CheckResult")
    protected void requestLocationPermission() {
        // Request Location Permission
        rxPermissions.requestEach("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .subscribe(permission -> onPermissionResult(permission));
    }

    private void onPermissionResult(Permission permission) {
        // A granted permission lets the subclass carry on. In the rationale case nothing happens
        // until checkBluetooth runs again. A denial during a join (status 2) drops the chosen team,
        // as a cancelled check does.
        if (!permission.granted && status == 2) {
            joinedTeamId = 0;
        }
        if (permission.granted) {
            // Location Permission Already Granted
            // requestEach answers once per permission; the check goes on once, on the fine one.
            if ("android.permission.ACCESS_FINE_LOCATION".equals(permission.name)) {
                onLocationGranted();
            }
        } else if (permission.shouldShowRequestPermissionRationale) {
            // 用户拒绝了该权限，但没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框

        } else {
            // Reached for each permission that is refused with no rationale, so if both are
            // refused permanently, onPermissionDenied runs twice.
            onPermissionDenied();
        }
    }

    /**
     * Called at most once for each request, on the fine-location grant.
     */
    protected abstract void onLocationGranted();

    /**
     * The room status is compared as the string "2". With no model loaded, or with that status,
     * the activity finishes directly; otherwise DialogFragmentExitSport is shown to confirm.
     */
    protected void exitSport() {
        if (sportsModel != null && !"2".equals(sportsModel.getRoomStatus())) {
            DialogFragmentExitSport dialog = DialogFragmentExitSport.newInstance();
            dialog.show(getSupportFragmentManager(), null);
        } else {
            finish();
        }
    }
}
