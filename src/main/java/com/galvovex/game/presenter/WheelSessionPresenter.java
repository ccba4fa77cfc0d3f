/*
 * Loads the session list for one team in one event. The request is passed to the inherited
 * subscribe with a BaseObserver bound to the view. On success, the list goes to showSessions. On
 * failure, the error is logged and shown through showMessage.
 */
package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.SessionModel;
import com.galvovex.game.view.WheelSessionView;

import java.util.List;

public class WheelSessionPresenter extends BasePresenter<WheelSessionView> {

    public WheelSessionPresenter(WheelSessionView view) {
        super(view);
    }

    /**
     * 获取赛目信息
     * @param roomId 赛事id
     * @param teamId 队伍id
     */
    public void getSessions(long roomId,long teamId){
        subscribe(apiService.getSessions(roomId,teamId)
        , new BaseObserver<List<SessionModel>>(view) {
            @Override
            public void onSuccess(List<SessionModel> sessionModels) {
                view.showSessions(sessionModels);
            }

            @Override
            public void onError(int errorCode, String error) {
                // The error is logged and then passed to the view, so the user sees the failure.
                Log.e("WheelSessionP", "onError: "+error);
                view.showMessage(error);
            }
        });
    }
}
