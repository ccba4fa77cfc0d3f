/*
 * Callbacks for account screens: notices, phone messages, password update results and confirmation
 * that an SMS was sent.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;

public interface AccountView extends BaseView {
    void showNotice(String message);
    void showPhoneMessage(String message);
    void onPasswordUpdated(String message);
    void showPasswordError(String message);
    void onSmsSent();
}
