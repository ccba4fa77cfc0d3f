/*
 * Fragment counterpart of BaseActivity. The presenter is created in onCreateView, before the
 * layout is inflated. The UI helpers forward to the host activity, which host() casts to
 * BaseActivity. activity is set only in onAttach, so the helpers can't run before the fragment is
 * attached.
 */
package com.galvovex.game.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galvovex.game.ble.MyBleManager;

/**
 * Inflates getLayoutId and creates the presenter, which may be null.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P presenter;
    protected Activity activity;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // For a fragment hosted by an activity, the context given here is that activity.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = createPresenter();
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * view only supplies the window token, so any view in the current window will do.
     */
    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Loading, the permission prompt and BLE messages are the host activity's: every host is a BaseActivity.
     */
    private BaseActivity<?> host() {
        return (BaseActivity<?>) activity;
    }

    public void showLoading() {
        host().showLoading();
    }

    public void hideLoading() {
        host().hideLoading();
    }

    public void onPermissionDenied() {
        host().onPermissionDenied();
    }

    public void sendBleMessage(MyBleManager bleManager, byte[] data) {
        host().sendBleMessage(bleManager, data);
    }

    @Override
    public void onDestroy() {
        // Dismisses the host's shared dialog, so destroying this fragment during a request doesn't
        // leave the screen blocked.
        hideLoading();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
