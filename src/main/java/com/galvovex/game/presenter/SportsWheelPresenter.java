package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.DeviceModel;
import com.galvovex.game.model.SportsModel;
import com.galvovex.game.model.TeamInfoModel;
import com.galvovex.game.view.SportsWheelView;

import java.util.List;

/**
 * Each method starts one API request through subscribe and hands the result to the view. Errors
 * are logged under the tag "=====SportsWP======".
 */
public class SportsWheelPresenter extends BasePresenter<SportsWheelView> {

    public SportsWheelPresenter(SportsWheelView mView) {
        super(mView);
    }

    /**
     * 新增队伍信息
     * @param sportsId 赛事id
     * @param sportsNo 赛事编号
     * @param teamId 队伍id
     * @param uuid mac
     */
    public void createTeam(Long sportsId, String sportsNo, long teamId, String uuid){
        // A failure is shown to the user as a toast and is also logged.
        subscribe(apiService.createTeam(sportsId,sportsNo,teamId,uuid)
                , new BaseObserver<String>(baseView) {
            @Override
            public void onSuccess(String message) {
                SportsWheelPresenter.this.baseView.onTeamCreated(message);
            }

            @Override
            public void onError(int errorCode, String error) {
                SportsWheelPresenter.this.baseView.showToast(error);
                Log.e("=====SportsWP======", "createTeam onError: "+error);
            }
        });
    }

    /**
     * 获取设备列表
     * @param sportsId 赛事id
     */
    public void getDeviceList(long sportsId, String status){
        // Failures here are only logged, and the view gets no call.
        subscribe(apiService.getDeviceList(sportsId,status)
        , new BaseObserver<List<DeviceModel>>(baseView) {
            @Override
            public void onSuccess(List<DeviceModel> deviceModels) {
                SportsWheelPresenter.this.baseView.showDevices(deviceModels);
            }

            @Override
            public void onError(int errorCode, String error) {
                Log.e("=====SportsWP======", "getDeviceList onError: "+error);
            }
        });
    }

    /**
     * 获取赛事信息
     * @param sportsId 赛事id
     */
    public void getSportsInfo(long sportsId){
        // As with getDeviceList, failures are only logged and the view is not told.
        subscribe(apiService.getSportsInfo(sportsId)
        , new BaseObserver<SportsModel>(baseView) {
            @Override
            public void onSuccess(SportsModel sportsModel) {
                SportsWheelPresenter.this.baseView.showSports(sportsModel);
            }

            @Override
            public void onError(int errorCode, String error) {
                Log.e("=====SportsWP======", "getSportsInfo onError: "+error);
            }
        });
    }

    /**
     * 获取队伍信息
     * @param sportsId 赛事id
     */
    public void getTeams(long sportsId){
        // As with getDeviceList, failures are only logged and the view is not told.
        subscribe(apiService.getTeams(sportsId)
        , new BaseObserver<List<TeamInfoModel>>(baseView) {
            @Override
            public void onSuccess(List<TeamInfoModel> teamInfoModels) {
                SportsWheelPresenter.this.baseView.showTeams(teamInfoModels);
            }

            @Override
            public void onError(int errorCode, String error) {
                Log.e("=====SportsWP======", "getTeams onError: "+error);
            }
        });
    }

    /**
     * 移除队伍
     * @param teamId 队伍ID
     */
    public void removeTeam(Long teamId,Long status){
        // On success the server message goes to showNotice. On failure the error goes to
        // showStatus and to the log.
        subscribe(apiService.removeTeam(teamId,status)
        , new BaseObserver<String>(baseView) {
            @Override
            public void onSuccess(String message) {
                SportsWheelPresenter.this.baseView.showNotice(message);
            }

            @Override
            public void onError(int errorCode, String error) {
                SportsWheelPresenter.this.baseView.showStatus(error);
                Log.e("=====SportsWP======", "removeTeam onError: "+error);
            }
        });
    }

}
