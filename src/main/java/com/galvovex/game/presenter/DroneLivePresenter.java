package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.SportsDetailModel;
import com.galvovex.game.view.DroneLiveView;

/**
 * 飞行直播
 */

public class DroneLivePresenter extends BasePresenter<DroneLiveView> {

    public DroneLivePresenter(DroneLiveView view) {
        super(view);
    }

    /**
     * 获取赛事详情
     * @param sessionId 赛目id
     */
    public void getSportsDetail(long sessionId) {
        // Loads the live session by id. Success and failure both reach the view, and failures are
        // also logged.
        subscribe(apiService.getSportsDetail(sessionId), new BaseObserver<SportsDetailModel>(view) {
            @Override
            public void onSuccess(SportsDetailModel data) {
                view.showLiveDetail(data);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====DroneLiveP======", "getSportsDetail onError: " + message);
                view.showLiveError(message);
            }
        });
    }
}
