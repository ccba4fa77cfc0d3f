/*
 * Declares no callbacks of its own; the main screen needs only what BaseView offers.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;

public interface MainView extends BaseView {
}
