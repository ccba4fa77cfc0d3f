/*
 * Lists ranked teams and sends a join request for one team, reporting to a TeamRankView. Each
 * method sends one apiService request through subscribe with a BaseObserver. A join failure is
 * shown, while a list failure is dropped.
 */
package com.galvovex.game.presenter;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.TeamModel;
import com.galvovex.game.view.TeamRankView;

import java.util.List;

public class TeamRankPresenter extends BasePresenter<TeamRankView> {
    public TeamRankPresenter(TeamRankView view) {
        super(view);
    }

    /**
     * The error message goes to showRankMessage. The success string goes to onJoinApplied.
     */
    public void joinTeam(long teamId) {
        subscribe(apiService.joinTeam(teamId), new BaseObserver<String>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                view.showRankMessage(errorMessage);
            }

            @Override
            public void onSuccess(String s) {
                view.onJoinApplied(s);
            }
        });
    }

    /**
     * Sends no paging or filter arguments and passes the list from getTeamList to showTeamRank
     * unchanged.
     */
    public void getTeamRankList() {
        subscribe(apiService.getTeamList(), new BaseObserver<List<TeamModel>>(view) {

            @Override
            public void onSuccess(List<TeamModel> models) {
                view.showTeamRank(models);
            }

            // The error body is empty, so a failed list load is neither logged nor shown, and the
            // view keeps its previous ranking.
            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }
}
