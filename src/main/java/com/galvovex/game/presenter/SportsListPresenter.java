/*
 * Fetches pages of rooms for a SportsListView, either room history or search results. Both methods
 * send roomName, pageSize and pageNum in that order through subscribe. Both report to the same
 * callbacks: showRooms with the list, or showRoomsError after logging. The view therefore cannot
 * tell which request a result came from.
 */
package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.RoomModel;
import com.galvovex.game.view.SportsListView;

import java.util.List;

public class SportsListPresenter extends BasePresenter<SportsListView> {
    public SportsListPresenter(SportsListView view) {
        super(view);
    }

    /**
     * pageSize comes before pageNum, the reverse of the index-then-size order in getMySports.
     * Swapping them requests the wrong page without any error.
     */
    public void historyRoom(String roomName, int pageSize, int pageNum) {
        subscribe(apiService.getRoomHistory(roomName, pageSize, pageNum), new BaseObserver<List<RoomModel>>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("=====SportsListP======","historyRoom onError: "+errorMessage);
                // Errors reach the view through showRoomsError and are also written to the log.
                view.showRoomsError(errorMessage);
            }

            @Override
            public void onSuccess(List<RoomModel> models) {
                 view.showRooms(models);
            }
        });
    }

    /**
     * Takes the same paging parameters as historyRoom. roomName is passed as given, including
     * when it is null or empty.
     */
    public void searchRoom(String roomName, int pageSize, int pageNum) {
        subscribe(apiService.searchRooms(roomName, pageSize, pageNum), new BaseObserver<List<RoomModel>>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("=====SportsListP======","searchRoom onError: "+errorMessage);
                view.showRoomsError(errorMessage);
            }

            @Override
            public void onSuccess(List<RoomModel> models) {
                view.showRooms(models);
            }
        });

    }

}
