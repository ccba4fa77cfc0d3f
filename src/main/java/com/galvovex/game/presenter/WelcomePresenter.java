/*
 * Declares no requests and binds no view, passing null to BasePresenter.
 */
package com.galvovex.game.presenter;

import com.galvovex.game.base.BasePresenter;

public class WelcomePresenter extends BasePresenter<Object> {

    protected WelcomePresenter() {
        super(null);
    }
}
