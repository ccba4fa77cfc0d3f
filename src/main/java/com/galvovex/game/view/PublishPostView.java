/*
 * Screen callbacks for publishing a post: success, a warning or a hint message, and the uploaded
 * image URLs passed as one string.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;

public interface PublishPostView extends BaseView {
    void showPublishWarning(String msg);
    void onPublishSuccess();
    void showPublishHint(String msg);
    void onImagesUploaded(String msg);
}
