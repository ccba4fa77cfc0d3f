/*
 * Screen callbacks for one post: its PostModel and comment list, notices after a comment, reply,
 * like change or shielding, and separate error, warning and plain messages for the post and its
 * comments.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.CommentModel;
import com.galvovex.game.model.PostModel;

import java.util.List;

public interface PostDetailView extends BaseView {
    void showPostError(String msg);
    void onReplySent();
    void showCommentError(String msg);
    void onCommentSent();
    void showComments(List<CommentModel> commentList);
    void showPostDetail(PostModel post);
    void showPostWarning(String msg);
    void onLikeChanged();
    void showPostMessage(String msg);
    void onPostShielded();
}
