/*
 * Account screen actions: each public method sends one request through the inherited apiService
 * and subscribes a BaseObserver built on the same view, which routes the reply to one view
 * callback. Password change and phone binding show failures in the view, while a failed SMS send
 * is only logged.
 */
package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.view.AccountView;

/**
 * 账号管理
 */

public class AccountPresenter extends BasePresenter<AccountView> {

    public AccountPresenter(AccountView view) {
        super(view);
    }

    /**
     * 修改密码
     * @param oldPsw 旧密码
     * @param newPsw 新密码
     * @param code 验证码
     */
    public void updatePassword(String oldPsw, String newPsw, String code) {
        // The old password, new password and verification code are forwarded unchanged, and the
        // server's reply string goes to onPasswordUpdated as received.
        subscribe(apiService.updatePassword(oldPsw, newPsw, code), new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String s) {
                view.onPasswordUpdated(s);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====AccountP======", "updatePsw onError: " + message);
                view.showPasswordError(message);
            }
        });
    }

    /**
     * 绑定手机号
     * @param phoneNumber 新手机号
     * @param code 验证码
     */
    public void bindPhone(String phoneNumber, String code) {
        subscribe(apiService.bindPhone(phoneNumber, code), new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String s) {
                view.showPhoneMessage(s);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====AccountP======", "bindPhone onError: " + message);
                // A bind failure goes to the general showNotice callback, not to a dedicated error
                // method like the one the password change uses.
                view.showNotice(message);
            }
        });
    }

    /**
     * 发送短信验证码
     * @param phone 手机号
     */
    public void sendSms(String phone) {
        // The observer is raw, so the reply arrives as Object and is ignored. Only onSmsSent tells
        // the view the code went out, and a failure leaves the view without any callback.
        subscribe(apiService.sendSms(phone), new BaseObserver(view) {
            @Override
            public void onSuccess(Object data) {
                view.onSmsSent();
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====AccountP======", "sendSms onError: " + message);
            }
        });
    }

}
