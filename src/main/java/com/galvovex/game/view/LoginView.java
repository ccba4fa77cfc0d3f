/*
 * Screen callbacks for login: the login result model, a message once a phone is bound, and notice
 * that an SMS went out.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.LoginModel;

public interface LoginView extends BaseView {
    void showLoginResult(LoginModel loginModel);
    void onPhoneBound(String message);
    void onSmsSent();
}
