package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.DeviceModel;
import com.galvovex.game.model.SportsModel;
import com.galvovex.game.view.SportsView;

import java.util.List;

public class SportsPresenter extends BasePresenter<SportsView> {

    public SportsPresenter(SportsView view) {
        super(view);
    }

    /**
     * The type is sent along with the device index. Failures are only logged, so the device list on
     * screen stays as it was.
     */
    public void getDeviceList(long deviceIndex, String type) {
        subscribe(apiService.getDeviceList(deviceIndex, type), new BaseObserver<List<DeviceModel>>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("=====SportsP======","getDeviceList onError: "+errorMessage);
            }

            @Override
            public void onSuccess(List<DeviceModel> deviceModels) {
                view.showSportsDevices(deviceModels);
            }
        });
    }

    /**
     * Unlike getDeviceList, no type is sent here. Errors are logged, but the view gets no
     * callback.
     */
    public void getSportsInfo(long roomId) {
        subscribe(apiService.getSportsInfo(roomId), new BaseObserver<SportsModel>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("=====SportsP======","getSportsInfo onError: "+errorMessage);
            }

            @Override
            public void onSuccess(SportsModel sportsModel) {
                view.showSportsInfo(sportsModel);
            }
        });
    }

}
