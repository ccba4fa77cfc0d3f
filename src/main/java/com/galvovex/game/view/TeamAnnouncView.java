package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;

public interface TeamAnnouncView extends BaseView {
    void showAnnouncement(int status, String error);
    void showAnnouncError(String msg);
}
