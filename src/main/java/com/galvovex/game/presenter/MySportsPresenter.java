/*
 * Requests one page of sports records for a MySportsView. The model goes to showSports, or the
 * error text is logged and then passed to showSportsError.
 */
package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.MySportsModel;
import com.galvovex.game.view.MySportsView;

public class MySportsPresenter extends BasePresenter<MySportsView> {

    public MySportsPresenter(MySportsView view) {
        super(view);
    }

    /**
     * pageIndex and pageSize are passed straight through in that order with no range check, so the
     * server decides what an out-of-range page returns.
     */
    public void getMySports(int pageIndex, int pageSize) {
        subscribe(apiService.getMySports(pageIndex,pageSize), new BaseObserver<MySportsModel>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("=====MySportsP======","getMySports onError: "+errorMessage);
                view.showSportsError(errorMessage);
            }

            @Override
            public void onSuccess(MySportsModel model) {
                view.showSports(model);
            }
        });
    }
}
