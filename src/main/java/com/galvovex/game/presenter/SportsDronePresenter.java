/*
 * Loads the device list and the sports info for one room, for a SportsDroneView. Each method sends
 * one request keyed by roomId through subscribe with a BaseObserver. Successes go to
 * showDroneDevices or showDroneSports, and failures are only logged.
 */
package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.DeviceModel;
import com.galvovex.game.model.SportsModel;
import com.galvovex.game.view.SportsDroneView;

import java.util.List;

public class SportsDronePresenter extends BasePresenter<SportsDroneView> {
    public SportsDronePresenter(SportsDroneView view) {
        super(view);
    }

    /**
     * Unlike SportsPresenter.getDeviceList, this call sends only the room id, with no type.
     * Failures are only logged.
     */
    public void getDeviceList(long roomId) {
        subscribe(apiService.getRoomDevices(roomId), new BaseObserver<List<DeviceModel>>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("=====DroneLiveP======","getDeviceList onError: "+errorMessage);
            }

            @Override
            public void onSuccess(List<DeviceModel> deviceModels) {
                view.showDroneDevices(deviceModels);
            }
        });
    }

    /**
     * Uses getDroneSportInfo, not the getSportsInfo request that SportsPresenter sends, and hands
     * the result to showDroneSports.
     */
    public void getSportsInfo(long roomId) {
        subscribe(apiService.getDroneSportInfo(roomId), new BaseObserver<SportsModel>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                // Logs under the same tag as SportsPresenter, not the tag getDeviceList uses, so
                // filtering the log by tag groups this entry with that class.
                Log.e("=====SportsP======","getSportsInfo onError: "+errorMessage);
            }

            @Override
            public void onSuccess(SportsModel sportsModel) {
                view.showDroneSports(sportsModel);
            }
        });
    }
}
