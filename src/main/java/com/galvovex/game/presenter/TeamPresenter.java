package com.galvovex.game.presenter;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.TeamMemberModel;
import com.galvovex.game.model.TeamModel;
import com.galvovex.game.view.TeamView;

import java.util.List;

/**
 * Failures of disbandTeam, getTeamMembers, kickOutMember and quitTeam are neither logged nor shown,
 * because their onError bodies are empty.
 */
public class TeamPresenter extends BasePresenter<TeamView> {
    public TeamPresenter(TeamView view) {
        super(view);
    }

    /**
     * The error code and message both go to showTeamStatus. The success string goes to
     * onTeamJoined.
     */
    public void joinTeam(long teamId) {
        subscribe(apiService.agreeTeamInvite(teamId), new BaseObserver<String>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                view.showTeamStatus(errorCode,errorMessage);

            }

            @Override
            public void onSuccess(String message) {
                view.onTeamJoined(message);
            }
        });
    }

    /**
     * On success the server string is passed to onTeamDisbanded.
     */
    public void disbandTeam(long teamId) {
        subscribe(apiService.disbandTeam(teamId), new BaseObserver<String>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(String s) {
                view.onTeamDisbanded(s);
            }
        });
    }

    /**
     * The member list is passed to the view exactly as received.
     */
    public void getTeamMembers(long teamId) {
        subscribe(apiService.getTeamMemberList(teamId), new BaseObserver<List<TeamMemberModel>>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(List<TeamMemberModel> models) {
                view.showTeamMembers(models);
            }
        });
    }

    public void getTeamInfo(long teamId) {
        subscribe(apiService.getMyTeam(teamId), new BaseObserver<TeamModel>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                view.showTeamHint(errorMessage);
            }

            @Override
            public void onSuccess(TeamModel teamModel) {
               view.showTeamInfo(teamModel);
            }
        });
    }

    /**
     * Needs both the team id and the member id. The success string is shown through onMemberKickedOut.
     */
    public void kickOutMember(long teamId, long memberId) {
        subscribe(apiService.kickTeamMember(teamId,memberId), new BaseObserver<String>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(String s) {
                view.onMemberKickedOut(s);
            }
        });
    }

    /**
     * Only the team id is sent.
     */
    public void quitTeam(long teamId) {
        subscribe(apiService.quitTeam(teamId), new BaseObserver<String>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(String s) {
                view.showTeamMessage(s);
            }
        });
    }
}
