/*
 * Callbacks for team editing: a created or updated team, and the URL of an uploaded logo.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.TeamModel;

public interface CreateTeamView extends BaseView {
    void showTeamCreated(TeamModel team);
    void showTeamUpdated(TeamModel team);
    void onLogoUploaded(String logoUrl);
}
