/*
 * Screen callbacks for the drone game screen, receiving the list of DeviceModel entries and the
 * SportsModel describing the room's game.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.DeviceModel;
import com.galvovex.game.model.SportsModel;

import java.util.List;

public interface SportsDroneView extends BaseView {
    void showDroneDevices(List<DeviceModel> deviceModels);
    void showDroneSports(SportsModel sportsModel);
}
