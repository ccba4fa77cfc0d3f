/*
 * Screen callbacks that receive a live match's SportsDetailModel, or an error string when loading
 * fails.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.SportsDetailModel;

public interface DroneLiveView extends BaseView {
    void showLiveDetail(SportsDetailModel model);
    void showLiveError(String error);
}
