/*
 * Screen callbacks for the personal center, receiving the user's MyInfoModel and the VersionModel
 * used for an app version check.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.MyInfoModel;
import com.galvovex.game.model.VersionModel;

public interface MyCenterView extends BaseView {
    void showCenterInfo(MyInfoModel myInfo);
    void showCenterVersion(VersionModel versionModel);
}
