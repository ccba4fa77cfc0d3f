/*
 * Fetches the list of posts from getMyPosts and deletes a post by id, for a MyPostView. Each
 * request goes through subscribe with a BaseObserver. Successes call back into the view, while
 * failures are logged and never shown.
 */
package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.PostModel;
import com.galvovex.game.view.MyPostView;

import java.util.List;

public class MyPostPresenter extends BasePresenter<MyPostView> {

    public MyPostPresenter(MyPostView view) {
        super(view);
    }

    /**
     * The returned string is ignored on success, and onPostDeleted is called however many posts
     * remain.
     */
    public void deletePost(int postId) {
        subscribe(apiService.deletePost(postId), new BaseObserver<String>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("=====MyPostP======","deletePost onError: "+errorMessage);
            }

            @Override
            public void onSuccess(String message) {
                view.onPostDeleted();
            }
        });
    }

    /**
     * Sends no paging arguments. Because onPostDeleted carries no data, the list on screen is
     * refreshed only by calling this method again.
     */
    public void getMyPost() {
        subscribe(apiService.getMyPosts(), new BaseObserver<List<PostModel>>(view) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                // Failure is only logged, so the view keeps its current list.
                Log.e("=====MyPostP======","getMyPost onError: "+errorMessage);
            }

            @Override
            public void onSuccess(List<PostModel> posts) {
                view.showPosts(posts);
            }
        });
    }

}
