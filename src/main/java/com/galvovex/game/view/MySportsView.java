/*
 * Screen callbacks that receive the user's sports record as a MySportsModel, or an error string.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.MySportsModel;

public interface MySportsView extends BaseView {
    void showSportsError(String error);
    void showSports(MySportsModel model);
}
