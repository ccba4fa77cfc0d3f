/*
 * Supports reporting a post. getTypes loads the complaint categories for the view to offer, and
 * submitComplaint sends a category, a sub-category, the business type and a description for a post
 * id. Both subscribe a BaseObserver on the inherited apiService, and failures of either are only
 * logged and never reach the view.
 */
package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.ComplaintTypeModel;
import com.galvovex.game.view.ComplaintView;

import java.util.List;

/**
 * 投诉
 */

public class ComplaintPresenter extends BasePresenter<ComplaintView> {

    public ComplaintPresenter(ComplaintView view) {
        super(view);
    }

    /**
     * 进行投诉
     */
    public void submitComplaint(long postId,String bizType,Long typeId,Long typeSubId,String complaintDesc) {
        // Arguments go to submitComplaint in the same order. The reply string is dropped, and only
        // onComplaintSubmitted fires on success.
        subscribe(apiService.submitComplaint(postId,bizType,typeId,typeSubId,complaintDesc), new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String data) {
                view.onComplaintSubmitted();
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====PostDetailP======", "submitComplaint onError: "+message);
            }
        });
    }

    /**
     * 获取投诉类型
     */
    public void getTypes() {
        // The category list goes to showComplaintTypes unchanged. A failure leaves the view with
        // no categories and no callback to say so.
        subscribe(apiService.getComplaintTypes(), new BaseObserver<List<ComplaintTypeModel>>(view) {
            @Override
            public void onSuccess(List<ComplaintTypeModel> data) {
                view.showComplaintTypes(data);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====PostDetailP======", "getTypes onError: "+message);
            }
        });
    }
}
