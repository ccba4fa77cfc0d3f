package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;

public interface FeedbackView extends BaseView {
    void showFeedbackError(String msg);
    void showFeedbackSuccess(String msg);
    void showFeedbackHint(String imgUrls);
    void showFeedbackWarning(String msg);
}
