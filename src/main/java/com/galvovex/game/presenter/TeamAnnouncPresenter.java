package com.galvovex.game.presenter;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.view.TeamAnnouncView;

public class TeamAnnouncPresenter extends BasePresenter<TeamAnnouncView> {
    public TeamAnnouncPresenter(TeamAnnouncView view) {
        super(view);
    }

    /**
     * The error path passes errorCode and the message to showAnnouncementError. The success path passes
     * the server string to onAnnouncementPublished.
     */
    public void sendAnnouncement(long teamId, String content) {
        subscribe(apiService.publishTeamAnnounce(teamId,content), new BaseObserver<String>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                view.showAnnouncementError(errorCode,errorMessage);

            }

            @Override
            public void onSuccess(String s) {
                view.onAnnouncementPublished(s);
            }
        });
    }
}
