/*
 * Screen callbacks for feedback: submission success, an error or a warning message, and the
 * uploaded image URLs as one string.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;

public interface FeedbackView extends BaseView {
    void onFeedbackSubmitted(String msg);
    void showFeedbackError(String msg);
    void onImagesUploaded(String imgUrls);
    void showFeedbackWarning(String msg);
}
