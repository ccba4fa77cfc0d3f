/*
 * Screen callbacks for a match's detail page: the SportsDetailModel, its list of KillDataModel
 * entries, an error string, and plain messages.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.KillDataModel;
import com.galvovex.game.model.SportsDetailModel;

import java.util.List;

public interface SportsDetailView extends BaseView {
    void showSportsMessage(String msg);
    void showKillData(List<KillDataModel> models);
    void showSportsDetailError(String message);
    void showSportsDetail(SportsDetailModel model);
}
