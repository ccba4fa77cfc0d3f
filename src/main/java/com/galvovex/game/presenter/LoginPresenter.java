package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.LoginModel;
import com.galvovex.game.view.LoginView;

/**
 * 登录
 */

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView view) {
        super(view);
    }

    /**
     * 微信授权登录
     * @param code 授权码
     */
    public void wxLogin(String code) {
        // A failed login is only logged. showLoginResult is the only callback to the view here.
        subscribe(apiService.login(code), new BaseObserver<LoginModel>(view) {
            @Override
            public void onSuccess(LoginModel data) {
                view.showLoginResult(data);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====LoginP======", "wxLogin onError: " + message);
            }
        });
    }

    /**
     * 手机号+验证码登录
     * @param phone 手机号
     * @param password 密码
     * @param code 验证码
     */
    public void bindPhone(String phone, String password, String code) {
        // Sends phone, password and SMS code together to bindPhoneWithPassword. A failure is only logged and
        // the view is not told.
        subscribe(apiService.bindPhoneWithPassword(phone, password, code), new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String data) {
                view.onPhoneBound(data);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====LoginP======", "bindPhone onError: " + message);
            }
        });
    }

    /**
     * 发送短信验证码
     * @param phone 手机号
     */
    public void sendSms(String phone) {
        // As in AccountPresenter.sendSms, the observer is untyped, the payload is ignored, and a
        // failed send is only logged.
        subscribe(apiService.sendSms(phone), new BaseObserver(view) {
            @Override
            public void onSuccess(Object data) {
                view.onSmsSent();
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====LoginP======", "sendSms onError: " + message);
            }
        });
    }
}
