/*
 * Backs the screen that starts a match: getPlaces and getOverview load the places and devices to
 * choose from, and createRoom or createRoomWithId sends the room settings. Each call subscribes a
 * BaseObserver on the inherited apiService and forwards the result to the view. Both create
 * methods end in showRoomCreated with the returned room, or in showCreateError with the server
 * message.
 */
package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.DeviceOverviewModel;
import com.galvovex.game.model.PlaceModel;
import com.galvovex.game.model.RoomModel;
import com.galvovex.game.view.CreateSportsView;

import java.util.List;

/**
 * 发起赛事
 */

public class CreateSportsPresenter extends BasePresenter<CreateSportsView> {

    public CreateSportsPresenter(CreateSportsView view) {
        super(view);
    }

    /**
     * 发起赛事
     */
    public void createRoom(String roomName, String roomPsw, long placeId, String sportMode,
                           long peopleNum, long teamVolume, String sportType, int gameTime){
        // peopleNum and teamVolume are passed as given; nothing here checks them.
        subscribe(apiService.createTimedRoom(roomName,roomPsw,placeId,sportMode,peopleNum,teamVolume,sportType,gameTime), new BaseObserver<RoomModel>(view) {
            @Override
            public void onSuccess(RoomModel data) {
                // createRoom sends gameTime as an int through createTimedRoom, whereas
                // createRoomWithId uses the separate createRoom request. Both return a RoomModel
                // that is passed on unchanged.
                view.showRoomCreated(data);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====CreateSportP======", "createRoom onError: "+message);
                view.showCreateError(message);
            }
        });
    }

    /**
     * 创建赛事
     */
    public void createRoomWithId(String roomName, String roomPsw, long placeId, String sportMode,
                                 long peopleNum, long teamVolume, String sportType, long deviceIndex) {
        // Differs from createRoom by sending deviceIndex in place of gameTime. Both use the same success and
        // error callbacks, so the view cannot tell which request finished.
        subscribe(apiService.createRoom(roomName, roomPsw, placeId,
                sportMode, peopleNum, teamVolume,
                sportType, deviceIndex), new BaseObserver<RoomModel>(view) {
            @Override
            public void onSuccess(RoomModel data) {
                view.showRoomCreated(data);
            }

            @Override
            public void onError(int code, String message) {
                // The log tag and text are the same as in createRoom, so the log alone does not
                // show which create request failed.
                Log.e("=====CreateSportP======", "createRoom onError: "+message);
                view.showCreateError(message);
            }
        });
    }

    /**
     * 获取设备信息列表
     */
    public void getOverview() {
        // This request is separate from getPlaces, and nothing here links the two or their
        // results.
        subscribe(apiService.getDeviceOverview(), new BaseObserver<List<DeviceOverviewModel>>(view) {
            @Override
            public void onSuccess(List<DeviceOverviewModel> data) {
                view.showDeviceOverview(data);
            }

            @Override
            public void onError(int code, String message) {
                // An overview failure is only logged, so the device list in the view stays as it
                // was.
                Log.e("=====MainP======", "getOverview onError: "+message);
            }
        });
    }

    /**
     * 获取展示地区
     */
    public void getPlaces(){
        // Unlike getOverview, a failure here reaches the view through showCreateMessage.
        subscribe(apiService.getPlaceList(), new BaseObserver<List<PlaceModel>>(view) {
            @Override
            public void onSuccess(List<PlaceModel> data) {
                view.showPlaces(data);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====CreateSportP======", "getPlace onError: "+message);
                view.showCreateMessage(message);
            }
        });
    }
}
