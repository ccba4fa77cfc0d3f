/*
 * Callbacks for an announcement's detail: the announcement, event sign-up data, toasts and error
 * messages.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.AnnounceModel;
import com.galvovex.game.model.EventSignModel;

public interface AnnounceDetailView extends BaseView {
    void showAnnounceDetail(AnnounceModel announceModel);
    void showDetailToast(String msg);
    void showEventSign(EventSignModel model);
    void showDetailError(String msg);
}
