/*
 * Drives a post-detail screen: it loads a post and its comments, likes posts and comments, adds
 * comments and replies, and shields a post. Every method sends one apiService request through
 * subscribe with a BaseObserver and forwards the outcome to a PostDetailView callback. The
 * callbacks for write actions carry no data, so fresh counts or comments appear only after calling
 * getPostDetail or getCommentList again. The two load methods only log their failures.
 */
package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.CommentModel;
import com.galvovex.game.model.PostModel;
import com.galvovex.game.view.PostDetailView;

import java.util.List;

public class PostDetailPresenter extends BasePresenter<PostDetailView> {


    public PostDetailPresenter(PostDetailView view) {
        super(view);
    }

    /**
     * isLike is passed to likePost as given, and the service decides whether it adds or removes
     * the like. The returned string is dropped.
     */
    public void clickLike(int postId, boolean isLike) {
        subscribe(apiService.likePost(postId, isLike), new BaseObserver<String>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("=====PostDetailP======","clickLike onError: "+errorMessage);
                // A like failure is both logged and shown, unlike the two load methods below,
                // which only log.
                view.showPostError(errorMessage);
            }

            @Override
            public void onSuccess(String message) {
                // onLikeChanged receives nothing, so the new like count is visible only after the
                // post is reloaded.
                view.onLikeChanged();

            }
        });
    }

    /**
     * Reply likes share onLikeChanged and showPostError with post likes, so the view cannot tell
     * which request finished.
     */
    public void clickReplyLike(int replyId, boolean isLike) {

        subscribe(apiService.likeComment(replyId,isLike), new BaseObserver<String>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("=====PostDetailP======","clickReplyLike onError: "+errorMessage);
                view.showPostError(errorMessage);
            }

            @Override
            public void onSuccess(String message) {
                view.onLikeChanged();

            }
        });
    }

    /**
     * Adds a top-level comment to postId. onCommentSent gets no data, so showing the new comment
     * needs a later getCommentList call.
     */
    public void commentNew(int postId, String content) {
        subscribe(apiService.addComment(postId,content), new BaseObserver<String>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("=====PostDetailP======","commentNew onError: "+errorMessage);
                // Comment failures go to showCommentError, which is separate from the
                // showPostError used by likes and the showPostWarning used by replies.
                view.showCommentError(errorMessage);
            }

            @Override
            public void onSuccess(String s) {
                view.onCommentSent();

            }
        });
    }

    /**
     * Sends only the post id with no paging parameters, and hands the list to showComments
     * unchanged.
     */
    public void getCommentList(int postId) {
        subscribe(apiService.getComments(postId) , new BaseObserver<List<CommentModel>>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                // Only logged, so the view keeps its previous comments.
                Log.e("=====PostDetailP======","getCommentList onError: "+errorMessage);
            }

            @Override
            public void onSuccess(List<CommentModel> models) {
                view.showComments(models);

            }
        });
    }

    public void getPostDetail(int postId) {
        subscribe(apiService.getPostDetail(postId), new BaseObserver<PostModel>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                // A failed detail load is only logged, so the screen shows no error for it.
                Log.e("=====PostDetailP======","getPostDetail onError: "+errorMessage);
            }

            @Override
            public void onSuccess(PostModel postModel) {
                view.showPostDetail(postModel);

            }
        });
    }

    /**
     * commentId selects the comment being replied to under postId. Success calls onReplySent
     * and failure calls showPostWarning.
     */
    public void replyNew(int postId, int commentId, String content) {
        subscribe(apiService.replyComment(postId, commentId, content), new BaseObserver<String>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("=====PostDetailP======","replyNew onError: "+errorMessage);
                view.showPostWarning(errorMessage);
            }

            @Override
            public void onSuccess(String s) {
                view.onReplySent();

            }
        });
    }

    /**
     * postId is a long here, while the other methods take int ids. Failure text goes to
     * showPostMessage and success calls onPostShielded.
     */
    public void shieldPost(long postId) {
        subscribe(apiService.shieldPost(postId), new BaseObserver<String>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("=====PostDetailP======","shieldPost onError: "+errorMessage);
                view.showPostMessage(errorMessage);
            }

            @Override
            public void onSuccess(String s) {
                view.onPostShielded();
            }
        });
    }
}
