/*
 * Invites users to a team. getMemberList searches users by keyword and hands them to
 * showInviteList, and sendInvite sends an invite for a chosen user id and reports the reply
 * through onInviteSent.
 */
package com.galvovex.game.presenter;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.MyInfoModel;
import com.galvovex.game.view.MemberInviteView;

import java.util.List;

/**
 * 团队组织管理 邀请加入
 */

public class MemberInvitePresenter extends BasePresenter<MemberInviteView> {

    public MemberInvitePresenter(MemberInviteView view) {
        super(view);
    }

    /**
     * 发送邀请
     * @param teamId 团队id
     * @param userId 人员id
     */
    public void sendInvite(long teamId,long userId) {
        subscribe(apiService.inviteTeamMember(teamId,userId), new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String data) {
                view.onInviteSent(data);
            }

            // Invite failures are ignored: nothing is logged and the view gets no callback.
            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * 搜索人员
     * @param keyword 关键词
     */
    public void getMemberList(String keyword) {
        subscribe(apiService.searchTeamMembers(keyword), new BaseObserver<List<MyInfoModel>>(view) {
            @Override
            public void onSuccess(List<MyInfoModel> data) {
                // The keyword is sent unchanged. Failures below are also dropped, so a failed
                // search leaves the list as it was.
                view.showInviteList(data);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
