/*
 * Fetches messages by type and marks one message as read, for a MyMessageView. Both requests go
 * through subscribe with a BaseObserver. Only getMessage reports success to the view, and failures
 * of both are only logged.
 */
package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.MessageModel;
import com.galvovex.game.view.MyMessageView;

import java.util.List;

public class MyMessagePresenter extends BasePresenter<MyMessageView> {
    public MyMessagePresenter(MyMessageView view) {
        super(view);
    }

    /**
     * Loads the messages of the given type. On success the whole list goes to the view as
     * received.
     */
    public void getMessage(String messageType) {
        subscribe(apiService.getMessageList(messageType), new BaseObserver<List<MessageModel>>(view) {
            @Override
            public void onSuccess(List<MessageModel> messageModels) {
                view.showMessages(messageModels);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("=====MyMessageP======","getMessage onError: "+errorMessage);
            }
        });
    }

    /**
     * Sends only the id. The view hears of neither success nor failure, so any read mark on screen
     * is the view's own to update.
     */
    public void setRead(int messageId) {
        // The observer is raw, so onSuccess takes an Object and the response body is ignored.
        subscribe(apiService.markMessageRead(messageId), new BaseObserver(view) {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("=====MyMessageP======","setRead onError: "+errorMessage);
            }
        });
    }


}
