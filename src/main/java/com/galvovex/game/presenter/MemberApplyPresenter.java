package com.galvovex.game.presenter;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.ApplyMemberModel;
import com.galvovex.game.model.MyInfoModel;
import com.galvovex.game.view.MemberApplyView;

import java.util.List;

/**
 * 组织管理 增加成员
 */

public class MemberApplyPresenter extends BasePresenter<MemberApplyView> {

    public MemberApplyPresenter(MemberApplyView view) {
        super(view);
    }

    /**
     * 审核成员申请
     * @param applyId 申请id
     * @param agree 是否同意
     */
    public void reviewMemberApply(long applyId, boolean agree) {
        // agree selects approve or reject in one call. The reply string goes to showApplyMessage,
        // and failures go to showApplyError.
        subscribe(apiService.agreeJoinApply(applyId,agree), new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String data) {
                view.showApplyMessage(data);
            }

            @Override
            public void onError(int code, String message) {
                view.showApplyError(message);
            }
        });
    }

    /**
     * 查询申请人列表
     * @param teamId 俱乐部id
     */
    public void getApplyList(long teamId) {
        // onError is empty, so a failed load is neither logged nor shown.
        subscribe(apiService.getApplyList(teamId), new BaseObserver<List<ApplyMemberModel>>(view) {
            @Override
            public void onSuccess(List<ApplyMemberModel> data) {
                view.showApplyList(data);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }


    /**
     * 邀请人加入
     * @param teamId 团队id
     * @param userId 人员id
     */
    public void sendInvite(long teamId,long userId) {
        // Same request as MemberInvitePresenter.sendInvite. Here too, a failure is neither logged
        // nor shown.
        subscribe(apiService.inviteTeamMember(teamId,userId), new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String data) {
                view.onInviteSent(data);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * 获取人员列表
     * @param name 人名
     */
    public void getMemberList(String name) {
        // name goes to searchTeamMembers unchanged. Results go to showInviteCandidates, and failures
        // are dropped.
        subscribe(apiService.searchTeamMembers(name), new BaseObserver<List<MyInfoModel>>(view) {
            @Override
            public void onSuccess(List<MyInfoModel> data) {
                view.showInviteCandidates(data);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
