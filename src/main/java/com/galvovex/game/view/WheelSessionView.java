/*
 * Screen contract extending BaseView that shows a session list or one text message.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.SessionModel;

import java.util.List;

public interface WheelSessionView extends BaseView{
    void showSessions(List<SessionModel> sessions);
    void showMessage(String message);
}
