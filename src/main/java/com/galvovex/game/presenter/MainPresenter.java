/*
 * Gives the main screen a presenter that adds no requests of its own.
 */
package com.galvovex.game.presenter;

import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.view.MainView;

/**
 * 主页
 */

public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView view) {
        super(view);
    }
}
