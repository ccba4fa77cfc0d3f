/*
 * Exercises writing, reading and reporting posts against the test server. Publishing keeps an
 * unfinished draft when the user leaves, uploads a picked picture before sending the post, and
 * clears the draft once a post is out. A publish that fails after its upload keeps the picture for
 * the retry. The detail screen covers likes, comments, replies, comment likes, image viewing,
 * sharing and blocking, also for a logged-out reader. The complaint screen only enables submit
 * once a reason of the current type is picked. State is seeded and verified through
 * NoticeBoardTest.api() under whoever TestApp last signed in.
 */
package com.galvovex.game.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.TestApp;
import com.galvovex.game.model.CommentModel;
import com.galvovex.game.model.PostModel;
import com.galvovex.game.ui.annunciate.NoticeBoardTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import gameserver.GameServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = FounderApplication.class)
public class PostTest {

    /**
     * Only sets the text; pressing any button is left to the caller.
     */
    private static void type(Activity activity, String id, String text) {
        ((EditText) TestApp.view(activity, id)).setText(text);
    }

    /**
     * Settles before returning, so callers see the screen after its startup work, including any
     * restored draft.
     */
    private static PublishPostActivity publish() {
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class).setup().get();
        TestApp.settle();
        return activity;
    }

    @Test
    public void publishesWithAPictureAndTheKeptDraftGoesOncePublished() throws IOException {
        // Permissions are granted up front, as the picture click in this test is expected to start
        // the picker at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestApp.signIn("Author");
        PublishPostActivity first = publish();
        type(first, "et_title", "Kept title");
        // Back followed by btn_confirm in the dialog closes the screen while keeping the typed
        // title, which the next publish() restores into et_title.
        TestApp.click(first, "iv_back");
        TestApp.click(first, "btn_confirm");
        assertTrue(first.isFinishing());

        PublishPostActivity activity = publish();
        assertEquals("Kept title", ((EditText) TestApp.view(activity, "et_title")).getText().toString());
        // A real 400x300 JPEG is written so the picked file decodes as an image.
        File picture = File.createTempFile("shot", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        TestApp.click(activity, "iv_post_image");
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The click must have started exactly one pick request.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TestApp.settle();
        type(activity, "et_content", "Body");
        TestApp.click(activity, "btn_publish");
        // Publishing asks for confirmation. The post's images path starts with /upload/, so the
        // picture was uploaded first, and a third screen opens with an empty title, so the draft
        // was dropped.
        TestApp.click(activity, "btn_confirm");

        assertEquals(activity.getString(R.string.publish_successful), ShadowToast.getTextOfLatestToast());
        PostModel post = NoticeBoardTest.api().getMyPosts().blockingFirst().get(0);
        assertEquals("Kept title", post.getTitle());
        assertTrue(post.getImages().startsWith("/upload/"));
        assertEquals("", ((EditText) TestApp.view(publish(), "et_title")).getText().toString());
    }

    @Test
    public void aPublishRefusedAfterItsUploadKeepsThePictureForTheRetry() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GameServer.Player author = TestApp.signIn("Retrier");
        PublishPostActivity activity = publish();
        File picture = File.createTempFile("large", ".jpg");
        // A 200 * 1024 byte file gives the upload a non-trivial payload.
        Files.write(picture.toPath(), new byte[200 * 1024]);
        TestApp.click(activity, "iv_post_image");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TestApp.settle();
        type(activity, "et_title", "Second try");
        type(activity, "et_content", "Body");
        TestApp.click(activity, "btn_publish");
        // The upload is answered at once; the session expires before its reply sends the post.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        TestApp.view(activity, "btn_confirm").performClick();
        RxJavaPlugins.reset();
        // Expiring the token before settling makes the pending post request fail, giving the
        // publish_failed toast.
        TestApp.server().expireToken(author.token);
        TestApp.settle();
        assertEquals(activity.getString(R.string.publish_failed), ShadowToast.getTextOfLatestToast());

        // A new sign-in restores a valid session. The retry from the same screen succeeds, and the
        // post still carries an /upload/ image, so the picture from the failed try was kept.
        TestApp.signIn("Retrier again");
        TestApp.click(activity, "btn_publish");
        TestApp.click(activity, "btn_confirm");

        assertEquals(activity.getString(R.string.publish_successful), ShadowToast.getTextOfLatestToast());
        assertTrue(NoticeBoardTest.api().getMyPosts().blockingFirst().get(0).getImages().startsWith("/upload/"));
    }

    @Test
    public void readsLikesCommentsRepliesLikesACommentViewsImagesAndBlocks() {
        TestApp.signIn("Poster");
        // The older post is added first because the test takes getMyPosts() item 0 to be the newer
        // "Detail" post with two images.
        NoticeBoardTest.api().addPost("Detail older", "", null).blockingFirst();
        NoticeBoardTest.api().addPost("Detail", "Read me", "/upload/a.png,/upload/b.png").blockingFirst();
        PostModel mine = NoticeBoardTest.api().getMyPosts().blockingFirst().get(0);
        int postId = mine.getId();
        TestApp.signIn("Reader");
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("KEY_POST_ID", postId)).setup().get();
        TestApp.settle();
        assertEquals("Read me", ((TextView) TestApp.view(activity, "tv_content")).getText().toString());
        // The two comma-separated image paths give the pager indicator "1/2".
        assertEquals("1/2", ((TextView) TestApp.view(activity, "tv_indicator")).getText().toString());

        TestApp.click(activity, "iv_like");
        assertTrue(NoticeBoardTest.api().getPostDetail(postId).blockingFirst().isLike());

        // The comment button opens the input, and sending adds one row to the comment list.
        TestApp.click(activity, "iv_comment");
        type(activity, "et_content", "Nice");
        TestApp.click(activity, "btn_send");
        assertEquals(activity.getString(R.string.comment_successful), ShadowToast.getTextOfLatestToast());
        RecyclerView comments = TestApp.view(activity, "comment_recycler_view");
        assertEquals(1, comments.getChildCount());

        // The reply button on the comment row opens a dialog that shares the et_content id and
        // closes once the reply is sent.
        comments.getChildAt(0).findViewById(R.id.iv_reply).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        type(activity, "et_content", "Thanks");
        TestApp.click(activity, "btn_send");
        assertEquals(activity.getString(R.string.reply_successfully), ShadowToast.getTextOfLatestToast());
        assertFalse(reply.isShowing());
        comments.getChildAt(0).findViewById(R.id.iv_comment_like).performClick();
        TestApp.settle();
        // The server then holds one reply under the comment, and the comment is liked by this
        // reader.
        CommentModel comment = NoticeBoardTest.api().getComments(postId).blockingFirst().get(0);
        assertEquals(1, comment.getReplyList().size());
        assertTrue(comment.isLike());

        // Walks down first children from image_pager until it reaches the view that carries the
        // click listener; clicking it starts an ACTION_VIEW intent.
        View image = TestApp.view(activity, "image_pager");
        while (!image.hasOnClickListeners()) {
            image = ((ViewGroup) image).getChildAt(0);
        }
        image.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // The share panel is only driven here; nothing about it is asserted.
        TestApp.click(activity, "iv_share");
        TestApp.click(activity, "layout_wechat");

        TestApp.click(activity, "iv_more");
        TestApp.click(activity, "layout_pull_black");
        assertEquals(activity.getString(R.string.successfully_blocked), ShadowToast.getTextOfLatestToast());
        // After blocking, the "Detail" board listing holds no post by the blocked creator.
        List<PostModel> board = NoticeBoardTest.api().getPostsByType("Detail", 9, 10, 1).blockingFirst();
        assertTrue(board.stream().noneMatch(p -> p.getCreator() == mine.getCreator()));
    }

    @Test
    public void aLoggedOutUserReadsAPostAndItsComments() {
        TestApp.signIn("Open");
        NoticeBoardTest.api().addPost("Open", "For everyone", null).blockingFirst();
        int postId = NoticeBoardTest.api().getMyPosts().blockingFirst().get(0).getId();
        NoticeBoardTest.api().addComment(postId, "First").blockingFirst();
        // The stored login token is cleared before the screen opens, so the post and its one
        // comment load without the reader's session.
        SharedPreferenceHelper.setLoginToken(RuntimeEnvironment.getApplication(), "");
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("KEY_POST_ID", postId)).setup().get();
        TestApp.settle();
        assertEquals("For everyone", ((TextView) TestApp.view(activity, "tv_content")).getText().toString());
        assertEquals(1, ((RecyclerView) TestApp.view(activity, "comment_recycler_view")).getChildCount());
    }

    @Test
    public void aComplaintNeedsAReasonOfItsTypeAndIsSubmitted() {
        TestApp.signIn("Reporter");
        // The extras carry the post id, author and content the complaint refers to.
        ComplaintActivity activity = Robolectric.buildActivity(ComplaintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComplaintActivity.class).putExtra("KEY_POST_ID", 1)
                        .putExtra("KEY_POST_AUTHOR", "Ann").putExtra("KEY_POST_CONTENT", "text")).setup().get();
        TestApp.settle();
        RecyclerView types = TestApp.view(activity, "recycler_type");
        types.getChildAt(0).performClick();
        ((RecyclerView) TestApp.view(activity, "recycler_reason")).getChildAt(0).performClick();
        // Switching to the second type drops the reason picked under the first, so submit stays
        // disabled until a reason of the current type is chosen again.
        types.getChildAt(1).performClick();
        assertFalse(TestApp.view(activity, "btn_submit").isEnabled());
        types.getChildAt(0).performClick();
        ((RecyclerView) TestApp.view(activity, "recycler_reason")).getChildAt(0).performClick();
        type(activity, "et_desc", "spam");

        TestApp.click(activity, "btn_submit");

        assertEquals(activity.getString(R.string.submitted_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
