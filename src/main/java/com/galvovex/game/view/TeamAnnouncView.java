/*
 * Screen callbacks for a team announcement: a success message, or a status code with an error.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;

public interface TeamAnnouncView extends BaseView {
    void showAnnouncementError(int status, String error);
    void onAnnouncementPublished(String msg);
}
