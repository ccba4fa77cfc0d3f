/*
 * Runs a sign-in screen driven by WxUtil. A tap on the login button, allowed only once the
 * agreement box is ticked, starts the auth request. The resulting code comes back as a local
 * broadcast, which wxLoginReceiver hands to LoginPresenter.wxLogin. The presenter answers through
 * the LoginView callbacks. showLoginResult saves the returned profile through
 * SharedPreferenceHelper, announces success with another local broadcast and closes the screen,
 * first opening phone binding when no phone number came back. The receiver is registered in
 * onCreate and stays registered until onDestroy.
 */
package com.galvovex.game.ui.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.base.BaseActivity;
import com.galvovex.game.model.LoginModel;
import com.galvovex.game.presenter.LoginPresenter;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.ui.WebViewActivity;
import com.galvovex.game.utils.ToastUtils;
import com.galvovex.game.utils.WxUtil;
import com.galvovex.game.view.LoginView;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView{
    @BindView(R.id.btn_wx_login)
    Button btnWxLogin;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    private Unbinder unbinder;

    private LocalBroadcastManager localBroadcastManager;
    /**
     * Only intents whose action is ACTION_WX_LOGIN are acted on. The code extra is passed on
     * unchecked, so a missing KEY_WX_LOGIN_CODE reaches wxLogin as null.
     */
    private BroadcastReceiver wxLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ACTION_WX_LOGIN".equals(action)) {
                String code = intent.getStringExtra("KEY_WX_LOGIN_CODE");
                presenter.wxLogin(code);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // The screen uses the dialog_wx_login layout, so every id bound in
        // LoginActivity_ViewBinding must exist in it.
        return R.layout.dialog_wx_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to follow super.onCreate, which must already have set the content view, or
        // the required-view lookups throw. The Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        WxUtil.registerWxApi();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_WX_LOGIN");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Because the receiver goes through LocalBroadcastManager, only broadcasts sent inside
        // this app process reach it.
        localBroadcastManager.registerReceiver(wxLoginReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null){
            unbinder.unbind();
        }
        // Pairs with the registration in onCreate. Without it, the manager would keep this
        // finished activity alive through the anonymous receiver.
        localBroadcastManager.unregisterReceiver(wxLoginReceiver);
        super.onDestroy();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onSmsSent() {
    }

    @Override
    public void showLoginResult(LoginModel loginModel) {
        // A null result leaves the screen open and saves nothing.
        if (loginModel == null){
            return;
        }
        // The six profile values are stored before ACTION_LOGIN_SUCCESS is sent, so listeners of
        // that broadcast can read them.
        SharedPreferenceHelper.setUserId(LoginActivity.this,loginModel.getId());
        SharedPreferenceHelper.setNickName(LoginActivity.this,loginModel.getNickName());
        SharedPreferenceHelper.setLoginToken(LoginActivity.this,loginModel.getAccessToken());
        SharedPreferenceHelper.setHeadImageUrl(LoginActivity.this, loginModel.getHeadimgurl());
        SharedPreferenceHelper.setOpenId(LoginActivity.this,loginModel.getOpenid());
        SharedPreferenceHelper.setPhoneNum(LoginActivity.this,loginModel.getPhonenumber());

        ToastUtils.showToastById(R.string.login_successful);

        Intent intent = new Intent();
        intent.setAction("ACTION_LOGIN_SUCCESS");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // An empty or null phone number opens BindPhoneActivity with isBindPhone set to true.
        // finish still runs afterwards, so going back from there skips this screen.
        if(TextUtils.isEmpty(loginModel.getPhonenumber())){
            Intent bindPhoneIntent = new Intent(LoginActivity.this, BindPhoneActivity.class);
            bindPhoneIntent.putExtra("isBindPhone", true);
            startActivity(bindPhoneIntent);
        }
        finish();
    }

    @Override
    public void onPhoneBound(String message) {

    }

    @OnClick({R.id.btn_wx_login, R.id.iv_close, R.id.tv_privacy_policy, R.id.tv_user_agreement})
    public void onViewClick(View view){
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_wx_login:
                // Login is refused with a toast until the agreement box is ticked.
                if (cbAgree.isChecked()) {
                    WxUtil.sendLoginAuth();
                } else {
                    ToastUtils.showToastById(R.string.login_check_agree);
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_privacy_policy:
                intent = new Intent(context, WebViewActivity.class);
                // Both policy links open server pages in WebViewActivity, passed through the
                // WEB_VIEW_URL extra: RetrofitHelper.baseUrl() plus a fixed path.
                intent.putExtra("WEB_VIEW_URL", RetrofitHelper.baseUrl() + "/admin/app/user/privacy");
                startActivity(intent);
                break;
            case R.id.tv_user_agreement:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("WEB_VIEW_URL", RetrofitHelper.baseUrl() + "/admin/app/user/agreement");
                startActivity(intent);
                break;
        }
    }

}
