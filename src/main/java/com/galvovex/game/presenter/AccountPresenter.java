package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.view.AccountView;

/**
 * 账号管理
 */

public class AccountPresenter extends BasePresenter<AccountView> {

    /**
     * Account screen presenter; each method sends one request and passes the result to the
     * matching AccountView callback.
     */
    public AccountPresenter(AccountView view) {
        super(view);
    }

    /**
     * 修改密码
     * @param personCode 身份证号
     * @param phone 手机号
     * @param password 密码
     */
    public void updatePassword(String personCode, String phone, String password) {
        // On success the server's message string goes to the view. On failure the message is
        // logged and shown through showPasswordError.
        subscribe(apiService.updatePassword(personCode, phone, password), new BaseObserver<String>(view) {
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
     * @param oldPhone 旧手机号
     * @param newPhone 新手机号
     */
    public void bindPhone(String oldPhone, String newPhone) {
        subscribe(apiService.bindPhone(oldPhone, newPhone), new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String s) {
                view.showPhoneMessage(s);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====AccountP======", "bindPhone onError: " + message);
                view.showNotice(message);
            }
        });
    }

    /**
     * 发送短信验证码
     * @param phone 手机号
     */
    public void sendSms(String phone) {
        // The observer is untyped because the payload is ignored; only the fact of success reaches
        // the view.
        subscribe(apiService.sendSms(phone), new BaseObserver(view) {
            @Override
            public void onSuccess(Object data) {
                view.onSmsSent();
            }

            @Override
            public void onError(int code, String message) {
                // A failed send is only logged. The view gets no callback and onSmsSent is not
                // called.
                Log.e("=====AccountP======", "sendSms onError: " + message);
            }
        });
    }

}
