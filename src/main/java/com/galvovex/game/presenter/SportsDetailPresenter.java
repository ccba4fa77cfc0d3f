package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.KillDataModel;
import com.galvovex.game.model.SportsDetailModel;
import com.galvovex.game.view.SportsDetailView;

import java.util.List;

public class SportsDetailPresenter extends BasePresenter<SportsDetailView> {
    public SportsDetailPresenter(SportsDetailView view) {
        super(view);
    }

    /**
     * Needs both the room id and the session id. Errors are not logged here; the message goes
     * straight to showSportsMessage.
     */
    public void getKillData(long roomId,long sessionId) {
        subscribe(apiService.getKillData(roomId,sessionId), new BaseObserver<List<KillDataModel>>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                view.showSportsMessage(errorMessage);
            }

            @Override
            public void onSuccess(List<KillDataModel> models) {
                view.showKillData(models);
            }
        });
    }

    /**
     * Loads the detail for one session. Errors are logged and also shown through
     * showSportsDetailError.
     */
    public void getSportsDetail(long sessionId) {
        subscribe(apiService.getSportsDetail(sessionId), new BaseObserver<SportsDetailModel>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("=====SportDetailP======","getSportsDetail onError: "+errorMessage);
                view.showSportsDetailError(errorMessage);
            }

            @Override
            public void onSuccess(SportsDetailModel model) {
                view.showSportsDetail(model);
            }
        });
    }
}
