/*
 * Wraps the server calls for the sports wheel screen: creating, listing and removing teams, and
 * loading the event and its devices. Each method passes an apiService request to the inherited
 * subscribe together with a BaseObserver built on the view. On success, each method forwards the
 * result to a single view callback. Errors are handled per call: createTeam shows a toast,
 * removeTeam shows a status, and the three fetch methods only log, so their failures leave the
 * view unchanged.
 */
package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.DeviceModel;
import com.galvovex.game.model.SportsModel;
import com.galvovex.game.model.TeamInfoModel;
import com.galvovex.game.view.SportsWheelView;

import java.util.List;

public class SportsWheelPresenter extends BasePresenter<SportsWheelView> {

    public SportsWheelPresenter(SportsWheelView view) {
        super(view);
    }

    /**
     * 新增队伍信息
     * @param roomId 赛事id
     * @param teamName 队伍名称
     * @param teamVolume 队伍人数
     * @param teamLogo 队伍logo
     */
    public void createTeam(Long roomId, String teamName, long teamVolume, String teamLogo){
        // A successful result is a message String, which is passed to onTeamCreated unchanged.
        subscribe(apiService.createTeam(roomId,teamName,teamVolume,teamLogo)
                , new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String message) {
                view.onTeamCreated(message);
            }

            @Override
            public void onError(int errorCode, String error) {
                // The error text is shown to the user before it is logged, so creation failures
                // are visible.
                view.showToast(error);
                Log.e("=====SportsWP======", "createTeam onError: "+error);
            }
        });
    }

    /**
     * 获取设备列表
     * @param deviceIndex 设备序号(deviceIndex)
     */
    public void getDeviceList(long deviceIndex, String type){
        // Both the index and type go to the server as given; no value is checked here.
        subscribe(apiService.getDeviceList(deviceIndex,type)
        , new BaseObserver<List<DeviceModel>>(view) {
            @Override
            public void onSuccess(List<DeviceModel> deviceModels) {
                view.showDevices(deviceModels);
            }

            @Override
            public void onError(int errorCode, String error) {
                // Only logged: showDevices is never called on failure, so any device list already
                // shown stays as it was.
                Log.e("=====SportsWP======", "getDeviceList onError: "+error);
            }
        });
    }

    /**
     * 获取赛事信息
     * @param roomId 赛事id
     */
    public void getSportsInfo(long roomId){
        // On success, the whole SportsModel goes to showSports in one call.
        subscribe(apiService.getSportsInfo(roomId)
        , new BaseObserver<SportsModel>(view) {
            @Override
            public void onSuccess(SportsModel sportsModel) {
                view.showSports(sportsModel);
            }

            @Override
            public void onError(int errorCode, String error) {
                // Failures are only logged, so the view gets no error callback for this request.
                Log.e("=====SportsWP======", "getSportsInfo onError: "+error);
            }
        });
    }

    /**
     * 获取队伍信息
     * @param roomId 赛事id
     */
    public void getTeams(long roomId){
        // The team list arrives as one List and is handed to showTeams in a single call.
        subscribe(apiService.getTeams(roomId)
        , new BaseObserver<List<TeamInfoModel>>(view) {
            @Override
            public void onSuccess(List<TeamInfoModel> teamInfoModels) {
                view.showTeams(teamInfoModels);
            }

            @Override
            public void onError(int errorCode, String error) {
                // As with the other fetches, errors are only logged and the view is not told.
                Log.e("=====SportsWP======", "getTeams onError: "+error);
            }
        });
    }

    /**
     * 移除队伍
     * @param roomId 赛事id
     * @param teamId 队伍ID
     */
    public void removeTeam(Long roomId,Long teamId){
        // Takes boxed Long ids, unlike the primitive long used by getTeams and getSportsInfo.
        subscribe(apiService.removeTeam(roomId,teamId)
        , new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String message) {
                // The server's success message goes to showNotice, while the error text goes to
                // showStatus below.
                view.showNotice(message);
            }

            @Override
            public void onError(int errorCode, String error) {
                view.showStatus(error);
                Log.e("=====SportsWP======", "removeTeam onError: "+error);
            }
        });
    }

}
