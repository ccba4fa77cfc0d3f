/*
 * Covers the personal screens: the user's own post list with delete, the message list that opens a
 * liked post, and feedback sent with a picture or refused. Each test signs in through TestApp and
 * seeds data with NoticeBoardTest.api() as that user. It then builds the activity, settles it, and
 * drives the views by id. Results are checked on the screen (toasts, visibility, finishing) and
 * again on the server through the same api.
 */
package com.galvovex.game.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.TestApp;
import com.galvovex.game.ui.annunciate.NoticeBoardTest;
import com.galvovex.game.ui.post.PostDetailActivity;

import gameserver.GameServer;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = FounderApplication.class)
public class MyPostsMessagesTest {

    @Test
    public void myPostIsListedAndDeletedAfterConfirmation() {
        TestApp.signIn("Owner");
        // The post is created before the activity is built, so the screen's first load lists
        // exactly this one row.
        NoticeBoardTest.api().addPost("Mine", "text", null).blockingFirst();
        MyPostActivity activity = Robolectric.buildActivity(MyPostActivity.class).setup().get();
        TestApp.settle();
        RecyclerView list = TestApp.view(activity, "post_recycler");
        assertEquals(1, list.getChildCount());

        // A long press opens an AlertDialog whose first item is delete. Choosing it still needs
        // btn_confirm before the server drops the post and tv_empty shows.
        list.getChildAt(0).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.delete), menu.getListView().getAdapter().getItem(0));
        shadowOf(menu).clickOnItem(0);
        TestApp.click(activity, "btn_confirm");

        assertTrue(NoticeBoardTest.api().getMyPosts().blockingFirst().isEmpty());
        assertEquals(View.VISIBLE, TestApp.view(activity, "tv_empty").getVisibility());
    }

    @Test
    public void aMessageTabOpensTheLikedPostAndMarksItRead() {
        // The author is kept so NoticeBoardTest.as can switch back after Liker's like; the like
        // message belongs to the author's inbox.
        GameServer.Player author = TestApp.signIn("Liked");
        NoticeBoardTest.api().addPost("Liked post", "text", null).blockingFirst();
        int postId = NoticeBoardTest.api().getMyPosts().blockingFirst().get(0).getId();
        TestApp.signIn("Liker");
        NoticeBoardTest.api().likePost(postId, true).blockingFirst();
        NoticeBoardTest.as(author);

        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        TestApp.settle();
        RecyclerView posts = TestApp.view(activity, "recycler_view");
        // Clicking the first message row starts PostDetailActivity with the liked post's
        // KEY_POST_ID. After settling, the server reports no unread messages left.
        posts.getChildAt(0).performClick();
        TestApp.settle();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(postId, intent.getIntExtra("KEY_POST_ID", 0));
        assertEquals(0, NoticeBoardTest.api().getUnreadMessageCount().blockingFirst().getUnreadNum());
    }

    @Test
    public void feedbackWithAPictureIsSubmitted() throws IOException {
        TestApp.signIn("Critic");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) TestApp.view(activity, "et_push_msg")).setText("More maps");
        // The picture button starts an activity for result; the test answers that same intent with
        // a temp file's URI, as a picker would.
        TestApp.click(activity, "iv_post_image");
        File picture = File.createTempFile("feedback", ".png");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));

        TestApp.click(activity, "btn_push_msg");

        assertEquals(activity.getString(R.string.submitted_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedFeedbackSaysSoAndStays() {
        // The new user's token is expired on the server right after sign-in, so the submit fails:
        // the failure toast shows and the screen stays open.
        TestApp.server().expireToken(TestApp.signIn("Expired critic").token);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) TestApp.view(activity, "et_push_msg")).setText("Hello");

        TestApp.click(activity, "btn_push_msg");

        assertEquals(activity.getString(R.string.submission_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
