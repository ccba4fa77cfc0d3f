/*
 * Loads one announcement and signs the user up for its event. Each call subscribes a BaseObserver
 * to an inherited apiService request and hands the result or the server message to the detail
 * view. The two calls are independent and share no state.
 */
package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.AnnounceModel;
import com.galvovex.game.model.EventSignModel;
import com.galvovex.game.view.AnnounceDetailView;

/**
 * 公告详情
 */

public class AnnounceDetailPresenter extends BasePresenter<AnnounceDetailView> {

    public AnnounceDetailPresenter(AnnounceDetailView view) {
        super(view);
    }

    /**
     * 获取公告详情
     * @param announceId 公告id
     */
    public void getDetail(int announceId) {
        subscribe(apiService.getAnnounceDetail(announceId), new BaseObserver<AnnounceModel>(view) {
            @Override
            public void onSuccess(AnnounceModel data) {
                view.showAnnounceDetail(data);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====AnnDetailP======", "getDetail onError: "+message);
                // Detail-load failures go to showDetailToast, while sign-up failures below use
                // showDetailError, so the view can handle the two differently.
                view.showDetailToast(message);
            }
        });
    }


    /**
     * 签到
     * @param eventId 公告id
     */
    public void signEvent(long eventId) {
        // eventId is a long while getDetail takes an int id. Each is passed to its own request
        // unchanged.
        subscribe(apiService.signEvent(eventId), new BaseObserver<EventSignModel>(view) {
            @Override
            public void onSuccess(EventSignModel data) {
                view.showEventSign(data);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====AnnDetailP======", "sign onError: "+message);
                view.showDetailError(message);
            }
        });
    }
}
