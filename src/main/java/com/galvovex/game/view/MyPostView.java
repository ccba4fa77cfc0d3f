/*
 * Screen callbacks for the user's own posts: the post list, and notice that a post was deleted.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.PostModel;

import java.util.List;

public interface MyPostView extends BaseView {
    void onPostDeleted();
    void showPosts(List<PostModel> postList);
}
