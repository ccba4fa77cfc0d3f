/*
 * Requests the info model and the version-check model for a MyCenterView. Each method passes one
 * apiService request to subscribe with a BaseObserver bound to the view. onSuccess forwards the
 * model to the view, while onError only logs, so neither failure reaches the screen.
 */
package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.MyInfoModel;
import com.galvovex.game.model.VersionModel;
import com.galvovex.game.view.MyCenterView;

public class MyCenterPresenter extends BasePresenter<MyCenterView> {
    public MyCenterPresenter(MyCenterView view) {
        super(view);
    }

    /**
     * Sends no arguments and hands the MyInfoModel to showCenterInfo unchanged.
     */
    public void getMyInfo() {
        subscribe(apiService.getMyInfo(), new BaseObserver<MyInfoModel>(view) {
            @Override
            public void onSuccess(MyInfoModel model) {
                view.showCenterInfo(model);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("=====MyCenterP======","getMyInfo onError: "+errorMessage);
            }
        });
    }

    /**
     * The second argument to checkUpgrade is always the fixed string "1"; only the version changes
     * between calls.
     */
    public void upgrade(String version) {
        subscribe(apiService.checkUpgrade(version, "1"), new BaseObserver<VersionModel>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("=====MyCenterP======","upgrade onError: "+errorMessage);
            }

            @Override
            public void onSuccess(VersionModel model) {
                // The VersionModel goes to showCenterVersion as received, and the view decides
                // whether to prompt an upgrade.
                view.showCenterVersion(model);
            }
        });
    }
}
