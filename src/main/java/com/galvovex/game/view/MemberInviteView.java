/*
 * Screen callbacks for inviting members: the candidate list as MyInfoModel entries and a message
 * once an invite is sent.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.MyInfoModel;

import java.util.List;

public interface MemberInviteView extends BaseView {
    void onInviteSent(String message);
    void showInviteList(List<MyInfoModel> list);
}
