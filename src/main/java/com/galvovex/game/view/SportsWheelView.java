/*
 * Declares callbacks a screen implements, on top of BaseView, to show sports, devices, teams,
 * notices, status and toast text.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.DeviceModel;
import com.galvovex.game.model.SportsModel;
import com.galvovex.game.model.TeamInfoModel;

import java.util.List;

public interface SportsWheelView extends BaseView {
    void showSports(SportsModel sports);

    void showDevices(List<DeviceModel> devices);

    void showNotice(String notice);

    void showTeams(List<TeamInfoModel> teamInfoModels);

    /**
     * Team creation reports back only a message string, not a team model.
     */
    void onTeamCreated(String message);
    void showStatus(String status);
    void showToast(String message);
}
