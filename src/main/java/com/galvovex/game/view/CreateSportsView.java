/*
 * Callbacks for creating a match room: the created room, device overview, places, and error or
 * status messages.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.DeviceOverviewModel;
import com.galvovex.game.model.PlaceModel;
import com.galvovex.game.model.RoomModel;

import java.util.List;

public interface CreateSportsView extends BaseView {
    void showRoomCreated(RoomModel roomModel);
    void showCreateError(String error);
    void showDeviceOverview(List<DeviceOverviewModel> data);
    void showPlaces(List<PlaceModel> placeModels);
    void showCreateMessage(String errorMsg);
}
