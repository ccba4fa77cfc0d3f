/*
 * Screen callbacks for the team ranking: the ranked TeamModel list, notice of a join application,
 * and plain messages.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.TeamModel;

import java.util.List;

public interface TeamRankView extends BaseView {
    void showRankMessage(String msg);
    void onJoinApplied(String msg);
    void showTeamRank(List<TeamModel> teamModels);
}
