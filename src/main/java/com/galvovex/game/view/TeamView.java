/*
 * Screen callbacks for a team page: its TeamModel and member list, notices after joining,
 * disbanding or kicking out a member, and a status code with error, a hint, or a plain message.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.TeamMemberModel;
import com.galvovex.game.model.TeamModel;

import java.util.List;

public interface TeamView extends BaseView {
    void showTeamStatus(int status, String error);
    void onTeamJoined(String msg);
    void onTeamDisbanded(String msg);
    void showTeamMembers(List<TeamMemberModel> memberModels);
    void showTeamHint(String msg);
    void showTeamInfo(TeamModel teamModel);
    void onMemberKickedOut(String msg);
    void showTeamMessage(String msg);
}
