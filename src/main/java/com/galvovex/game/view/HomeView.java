/*
 * Screen callbacks for the home page: it receives the user's sports, profile, login and version
 * models, plus an error message or a status code with its message.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.LoginModel;
import com.galvovex.game.model.MyInfoModel;
import com.galvovex.game.model.MySportsModel;
import com.galvovex.game.model.VersionModel;

public interface HomeView extends BaseView {
    void showMySports(MySportsModel model);
    void showHomeError(String message);
    void showUserInfo(MyInfoModel model);
    void showLoginInfo(LoginModel model);
    void showHomeStatus(int status, String message);
    void showVersion(VersionModel versionModel);
}
