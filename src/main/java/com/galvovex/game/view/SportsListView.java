/*
 * Screen callbacks for the room list: the rooms as RoomModel entries, or an error message when
 * loading fails.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.RoomModel;

import java.util.List;

public interface SportsListView extends BaseView {
    void showRoomsError(String errorMsg);
    void showRooms(List<RoomModel> rooms);
}
