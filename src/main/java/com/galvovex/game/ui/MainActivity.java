/*
 * Hosts the app's four main screens behind a bottom navigation bar and reacts to two application
 * events: a location warning raised during scanning and Bluetooth adapter state changes. onCreate
 * registers the activity for both events and adds four fragments once to a single container; after
 * that, tab taps only show the chosen fragment and hide the previous one, whose index
 * mPreFragmentFlag tracks. The location warning dialog is posted through runOnUiThread, and the
 * Bluetooth dialog opens on STATE_OFF and closes on STATE_ON. onResume opens a pending team screen
 * once when a stored team id and token exist, and onDestroy removes both listeners, drops posted
 * work and calls the application's stopAndDisconnectAll.
 */
package com.galvovex.game.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.model.event.BluetoothEvent;
import com.galvovex.game.model.event.Event;
import com.galvovex.game.model.event.EventListener;
import com.galvovex.game.presenter.MainPresenter;
import com.galvovex.game.ui.annunciate.AnnounceFragment;
import com.galvovex.game.ui.device.DeviceBindNewFragment;
import com.galvovex.game.ui.home.HomeFragment;
import com.galvovex.game.ui.sports.SportsListFragment;
import com.galvovex.game.ui.team.MyTeamActivity;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.utils.Utils;
import com.galvovex.game.view.MainView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gyf.immersionbar.ImmersionBar;

public class MainActivity extends BaseActivity<MainPresenter>
        implements MainView, EventListener<String> {
    private static final String TAG = MainActivity.class.getCanonicalName();

    @BindView(R.id.nav_view)
    BottomNavigationView navigationView;

    /**
     * Index into fragmentList of the fragment now shown. It starts at 0 to match the fragment made
     * visible in initLoadFragment, or the restored one that shows after a recreation.
     */
    private int mPreFragmentFlag = 0;
    /**
     * True for 2000 ms after a first back press. For example, presses at 0 ms and 1500 ms finish
     * the activity, while a second press at 2500 ms only shows the toast again.
     */
    private boolean isExit = false;

    /**
     * Each dialog is built on first need and kept; later requests only show it again if it is not
     * already showing.
     */
    private AlertDialog locationWarningDialog;
    private AlertDialog bleStateDialog;
    /**
     * Made in onCreate with no looper argument, so it posts to the main thread; onDestroy drops
     * everything it still holds.
     */
    private Handler mHandler;
    /**
     * Index 0 home, 1 device binding, 2 sports list, 3 announcements; handleNavigationItem maps
     * game_notice to 3 and competition to 2.
     */
    private Fragment[] fragmentList;
    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    public void exit() {
        if (!isExit) {
            isExit = true;
            ToastUtils.showToastById(R.string.press_again_exit);
            mHandler.postDelayed(() -> resetExitFlag(), 2000);
        } else {
            finish();
        }
    }

    private void resetExitFlag() {
        isExit = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must exist before any back press or onResume, both of which post to it.
        mHandler = new Handler();
        // The same two type strings are removed in onDestroy; a type added here needs a matching
        // removal there.
        FounderApplication.getInstance().addEventListener("com.galvovex.game.EVENT_TYPE_SCAN_LOCATION_WARNING", this);
        FounderApplication.getInstance().addEventListener("com.telink.ble.mesh.EVENT_TYPE_BLUETOOTH_STATE_CHANGE",this);
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.navigationBarColor(android.R.color.transparent);
        bar.init();
        initFragment();
        // set OnNavigationItemSelectedListener
        navigationView.setItemIconTintList(null);
        // initFragment has already filled fragmentList, which handleNavigationItem indexes. The
        // handler returns true for every item, so the tapped item is always shown as selected.
        navigationView.setOnNavigationItemSelectedListener(
                item -> handleNavigationItem(item));
        Log.d(TAG, "onCreate: " + Utils.getScreenWidth(context) + ", " + Utils.getScreenHeight(context));
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Diagnostic only: 160 times density is the pixel size of 160 dp, for example 480 at a
        // density of 3.0.
        Log.d(TAG, "onCreate: " + (int)(160 * metrics.density));
    }

    /**
     * New instances are made on every onCreate; after a recreation initLoadFragment swaps in the
     * restored ones, so the new ones that are replaced are never added.
     */
    private void initFragment() {
        fragmentList = new Fragment[4];
        fragmentList[0] = new HomeFragment();
        fragmentList[1] = new DeviceBindNewFragment();
        fragmentList[2] = new SportsListFragment();
        fragmentList[3] = new AnnounceFragment();

        initLoadFragment(R.id.layout_container, 0, fragmentList);
    }
    /**
     * All additions go into one transaction. When every fragment is restored, nothing is added and
     * the transaction commits empty.
     */
    private void initLoadFragment(int containerViewId, int checkIndexOnAdd, Fragment... fragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // After a recreation the fragment restored under this tag is kept instead, and the one
            // that shows is the current tab.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(fragments[i].getClass().getName());
            if (restored != null) {
                fragments[i] = restored;
                if (!restored.isHidden()) {
                    // If more than one restored fragment is visible, the last visible index wins.
                    mPreFragmentFlag = i;
                }
                continue;
            }
            // Each fragment is added once, tagged with its class name. Every index except
            // checkIndexOnAdd is hidden.
            transaction.add(containerViewId, fragments[i], fragments[i].getClass().getName());
            if (i != checkIndexOnAdd) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending exit-flag reset and a pending team-screen open so neither runs on a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        fragmentList = null;
        FounderApplication.getInstance().removeNamedEventListener("com.galvovex.game.EVENT_TYPE_SCAN_LOCATION_WARNING", this);
        FounderApplication.getInstance().removeNamedEventListener("com.telink.ble.mesh.EVENT_TYPE_BLUETOOTH_STATE_CHANGE", this);
        // Runs on every destroy of this activity, including one caused by a recreation.
        FounderApplication.getInstance().stopAndDisconnectAll();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Skipping super for the back key keeps the default back handling from closing the
        // activity, and exit() decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The team screen opens 1000 ms after resume only when the team id is above 0 and the
        // token is not empty; openMyTeam then stores 0, so each stored id opens the screen once.
        String accessToken = SharedPreferenceHelper.getLoginToken(this, "");
        long teamId = SharedPreferenceHelper.getTeamId(context);
        if (teamId > 0 && !TextUtils.isEmpty(accessToken)) {
            mHandler.postDelayed(() -> {
                openMyTeam(teamId);
            }, 1000);
        }
    }

    private void openMyTeam(long teamId) {
        startActivity(MyTeamActivity.createInviteIntent(context, teamId, true));
        //用完移除数据
        SharedPreferenceHelper.setTeamId(context, 0L);

    }

    @Override
    public void performed(Event<String> event) {
        // The location dialog is skipped when the stored ignore preference is set.
        if (event.getType().equals("com.galvovex.game.EVENT_TYPE_SCAN_LOCATION_WARNING")) {
            if (!SharedPreferenceHelper.isLocationIgnore(this)) {
                runOnUiThread(this::showLocationDialog);
            }
        } else if(event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_BLUETOOTH_STATE_CHANGE")){
            // The cast relies on events of this type being BluetoothEvent instances.
            BluetoothEvent bluetoothEvent = (BluetoothEvent)event;
            // The turning-on and turning-off states leave the dialog unchanged.
            switch (bluetoothEvent.getState()){
                case BluetoothAdapter.STATE_OFF:
                    showBleStateDialog();
                    break;
                case BluetoothAdapter.STATE_ON:
                    dismissBleStateDialog();
                    break;
            }
        }
    }

    /**
     * For example, on home (0) a tap on competition shows fragmentList[2], hides fragmentList[0]
     * and sets the flag to 2. Tapping the current tab passes the same fragment twice, which
     * showAndHideFragment skips. Unknown ids return true without any change.
     */
    private boolean handleNavigationItem(MenuItem item) {
        int flag;
        Fragment showFragment;
        Fragment hideFragment;
        switch (item.getItemId()) {
            case R.id.home:
                flag = 0;
                showFragment = fragmentList[flag];
                hideFragment = fragmentList[mPreFragmentFlag];
                break;
            case R.id.device_binding:
                flag = 1;
                showFragment = fragmentList[flag];
                hideFragment = fragmentList[mPreFragmentFlag];
                break;
            case R.id.game_notice:
                flag = 3;
                showFragment = fragmentList[flag];
                hideFragment = fragmentList[mPreFragmentFlag];
                break;
            case R.id.competition:
                flag = 2;
                showFragment = fragmentList[flag];
                hideFragment = fragmentList[mPreFragmentFlag];
                break;
            default:
                return true;
        }
        showAndHideFragment(showFragment, hideFragment);
        mPreFragmentFlag = flag;
        return true;
    }


    private void showAndHideFragment(Fragment showFragment, Fragment hideFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // When both arguments are the same fragment, nothing is committed and the transaction is
        // discarded.
        if (showFragment != hideFragment) {
            transaction.show(showFragment);
            transaction.hide(hideFragment);
            transaction.commit();
        }
    }

    public void showLocationDialog() {
        // A builder is made on every call but is used only when the dialog does not exist yet.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (locationWarningDialog == null) {
            builder.setCancelable(true);
            builder.setTitle(R.string.warning)
                    .setMessage(R.string.message_location_disabled_warning)
                    .setPositiveButton(R.string.enable, (dialog, which) -> this.openLocationSettings(dialog, which))
                    .setNegativeButton(R.string.ignore, (dialog, which) -> dialog.dismiss());
            locationWarningDialog = builder.create();
            locationWarningDialog.show();
        } else if (!locationWarningDialog.isShowing()) {
            this.locationWarningDialog.show();
        }
    }

    /**
     * The dialog and which arguments are unused; they only match the button listener's shape. The
     * settings screen opens with request code 1.
     */
    private void openLocationSettings(DialogInterface dialog, int which) {
        startActivityForResult(
                new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1);
    }

    private void showBleStateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (bleStateDialog == null) {
            builder.setCancelable(true);
            builder.setTitle(R.string.warning)
                    .setMessage(R.string.message_ble_state_disabled)
                    .setPositiveButton(R.string.enable, (dialog, which) -> {
                        // Asks the default adapter to turn on; when it does, the STATE_ON event
                        // dismisses this dialog through dismissBleStateDialog.
                        BluetoothAdapter.getDefaultAdapter().enable();
                    })
                    .setNegativeButton(R.string.ignore, (dialog, which) -> dialog.dismiss())
                    .setNeutralButton(R.string.go_setting, (dialog, which) -> openBluetoothSettings(dialog, which));
            bleStateDialog = builder.create();
            bleStateDialog.show();
        } else if (!bleStateDialog.isShowing()) {
            this.bleStateDialog.show();
        }
    }

    private void dismissBleStateDialog(){
        // Safe to call before the dialog was ever built or when it is already hidden.
        if(bleStateDialog != null && bleStateDialog.isShowing()){
            bleStateDialog.dismiss();
        }
    }
    private void openBluetoothSettings(DialogInterface dialog, int which) {
        // The settings screen is opened by its action string, with the same request code 1 as the
        // location settings.
        startActivityForResult(
                new Intent("android.settings.BLUETOOTH_SETTINGS"), 1);
    }

}
