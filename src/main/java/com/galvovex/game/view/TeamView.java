package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.TeamMemberModel;
import com.galvovex.game.model.TeamModel;

import java.util.List;

public interface TeamView extends BaseView {
    void showTeamStatus(int status, String error);
    void showMemberError(String msg);
    void showTeamFailure(String msg);
    void showTeamMembers(List<TeamMemberModel> memberModels);
    void showTeamHint(String msg);
    void showTeamInfo(TeamModel teamModel);
    void showTeamWarning(String msg);
    void showTeamMessage(String msg);
}
