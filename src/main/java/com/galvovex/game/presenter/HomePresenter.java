/*
 * Drives the home screen: it loads the user's matches and profile, renews the login token, checks
 * for an app update and reports device details. Each method subscribes a BaseObserver on the
 * inherited apiService and passes the result to one HomeView callback. Only getMySports and
 * refreshToken tell the view about failures, and the others just log.
 */
package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.LoginModel;
import com.galvovex.game.model.MyInfoModel;
import com.galvovex.game.model.MySportsModel;
import com.galvovex.game.model.VersionModel;
import com.galvovex.game.view.HomeView;

/**
 * 首页页面
 */

public class HomePresenter extends BasePresenter<HomeView> {

    public HomePresenter(HomeView view) {
        super(view);
    }

    /**
     * 获取我的赛事
     * @param page 页码
     * @param size 每页个数
     */
    public void getMySports(int page, int size) {
        // page and size are forwarded in that order, and the whole MySportsModel goes to
        // showMySports.
        subscribe(apiService.getMySports(page, size), new BaseObserver<MySportsModel>(view) {
            @Override
            public void onSuccess(MySportsModel data) {
                view.showMySports(data);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====HomeP======", "getMySports onError: " + message);
                view.showHomeError(message);
            }
        });
    }

    /**
     * 获取我的信息
     */
    public void getMyInfo() {
        subscribe(apiService.getMyInfo(), new BaseObserver<MyInfoModel>(view) {
            @Override
            public void onSuccess(MyInfoModel data) {
                view.showUserInfo(data);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====HomeP======", "getMyInfo onError: " + message);
            }
        });
    }

    /**
     * 获取新的token，免登录
     */
    public void refreshToken() {
        subscribe(apiService.refreshLogin(), new BaseObserver<LoginModel>(view) {
            @Override
            public void onSuccess(LoginModel data) {
                view.showLoginInfo(data);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====HomeP======", "refreshToken onError: " + message);
                // The error code is passed on with the message here, the only place in this class
                // where the view receives the code.
                view.showHomeStatus(code, message);
            }
        });
    }

    /**
     * 检测版本号
     * @param version 版本号
     */
    public void checkUpgrade(String version) {
        // The second argument is always the fixed string "1", so only the version differs between
        // calls. The result goes to showVersion.
        subscribe(apiService.checkUpgrade(version,"1"), new BaseObserver<VersionModel>(view) {
            @Override
            public void onSuccess(VersionModel data) {
                view.showVersion(data);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====HomeP======", "upgrade onError: " + message);
            }
        });
    }

    /**
     * 上传基本信息
     * @param manufacture 厂商
     * @param brand 品牌
     */
    public void uploadInfo(String manufacture, String brand,String model,String systemVersion,String softwareVersion,Double longitude,Double latitude,String coordType,String address,String remark) {
        // Terminal details are sent in the listed order, and longitude and latitude are boxed
        // Double, so they may be null. The reply is only logged, so the view never learns whether
        // the upload worked.
        subscribe(apiService.uploadTerminalInfo(manufacture, brand,model,systemVersion,softwareVersion,longitude,latitude,coordType,address,remark), new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String data) {
                Log.d("=====HomeP======", "uploadInfo onSuccess: " + data);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====HomeP======", "uploadInfo onError: " + message);
            }
        });
    }

}
