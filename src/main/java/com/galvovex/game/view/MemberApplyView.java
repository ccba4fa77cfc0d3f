/*
 * Screen callbacks for member applications: the list of applicants, invite candidates as
 * MyInfoModel entries, and success or error messages for applying and inviting.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.ApplyMemberModel;
import com.galvovex.game.model.MyInfoModel;

import java.util.List;

public interface MemberApplyView extends BaseView {
    void showApplyMessage(String message);
    void showApplyError(String message);
    void showApplyList(List<ApplyMemberModel> list);
    void onInviteSent(String message);
    void showInviteCandidates(List<MyInfoModel> list);
}
