/*
 * Base for screens built from a layout and an optional presenter. onCreate sets the content view
 * before it creates the presenter. onDestroy dismisses the loading dialog and detaches the
 * presenter before the activity goes. BaseFragment forwards its loading, permission and BLE
 * helpers to these methods.
 */
package com.galvovex.game.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.galvovex.game.R;
import com.galvovex.game.ble.MyBleManager;

/**
 * Sets the layout from getLayoutId and creates the presenter, which may be null.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    protected P presenter;
    /**
     * Set to the activity itself at construction, so subclasses and their inner classes can pass
     * it wherever a Context is needed.
     */
    protected Context context = this;
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        presenter = createPresenter();
    }

    /**
     * Builds one non-cancelable dialog on first use and reuses it. The user can't dismiss it, so
     * every showLoading needs a matching hideLoading.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    /**
     * Does nothing before the first showLoading.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A permission refused for good: offers the app's settings page.
     */
    public void onPermissionDenied() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_denied)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.go_setting, (dialog, which) -> startActivity(new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))))
                .show();
    }

    /**
     * Drops the data silently when there is no manager or it isn't connected, so callers get no
     * sign that nothing was sent.
     */
    public void sendBleMessage(MyBleManager bleManager, byte[] data) {
        if (bleManager != null && bleManager.isConnected()) {
            bleManager.sendData(data);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity's window. The null check
        // below covers screens whose createPresenter returns null.
        hideLoading();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
