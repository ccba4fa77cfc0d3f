/*
 * Robolectric tests that drive the notice board tab of MainActivity and the announce screens
 * against the game server reached through the shared Retrofit service. Posts and likes are seeded
 * through api(), and as() and TestApp.signIn switch which player's stored token the next screen
 * uses. board() finds views inside the board tab by climbing from its post button, and titles()
 * collects the distinct titles of the rows laid out. Each test asserts on what the screen shows
 * and on the intent a clicked row starts.
 */
package com.galvovex.game.ui.annunciate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.TestApp;
import com.galvovex.game.model.AnnounceModel;
import com.galvovex.game.model.PostModel;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.service.RetrofitService;
import com.galvovex.game.ui.MainActivity;
import com.galvovex.game.ui.post.PostDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import gameserver.GameServer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = FounderApplication.class)
public class NoticeBoardTest {

    /**
     * Calls TestApp.server() before taking the service from RetrofitHelper.getInstance(), so every
     * call in this class goes through that one service.
     */
    public static RetrofitService api() {
        TestApp.server();
        return RetrofitHelper.getInstance().getService();
    }

    /** Acts as that player from now on, as TestApp.signIn leaves a new one. */
    public static void as(GameServer.Player player) {
        // Only the stored preferences change, so a screen built after this call acts as the given
        // player even though another player signed in last.
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferenceHelper.setLoginToken(context, player.token);
        SharedPreferenceHelper.setUserId(context, player.userId);
    }

    /** A view of the board tab (ids such as et_search repeat in the other tabs). */
    private static <T extends View> T board(MainActivity main, int id) {
        // Starts from the board's post button and walks up its parents until one contains the id;
        // because the nearest such ancestor is used, the board tab's copy of a repeated id is
        // found rather than another tab's.
        View view = TestApp.view(main, "ib_push_post");
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /**
     * A set collapses equal titles, so comparing its size with the child count shows whether any
     * row repeats; it covers only the laid-out rows, not every adapter item.
     */
    private static Set<String> titles(RecyclerView list) {
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void boardSearchesPagesWithoutRepeatsOpensItemsAndCountsUnread() {
        // The tag made from System.nanoTime() makes the search match only the twelve posts made
        // here, not posts left by other tests.
        GameServer.Player me = TestApp.signIn("Boarder");
        String tag = "page" + System.nanoTime();
        for (int i = 0; i < 12; i++) {
            api().addPost(tag + " " + i, "text", null).blockingFirst();
        }
        List<PostModel> mine = api().getMyPosts().blockingFirst();
        // A second player likes the first post, which is what later makes the unread count read 1
        // once the test is back as the poster.
        TestApp.signIn("Fan");
        api().likePost(mine.get(0).getId(), true).blockingFirst();
        as(me);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestApp.settle();
        // Opens the board tab, then its post list, before searching.
        TestApp.click(main, "game_notice");
        TestApp.click(main, "iv_post");
        ((EditText) board(main, R.id.et_search)).setText(tag);
        board(main, R.id.iv_search).performClick();
        TestApp.settle();
        RecyclerView list = board(main, R.id.recycler_view);
        // Twelve matches but only ten rows on the first page; one load more brings all twelve
        // distinct titles.
        assertEquals(10, list.getChildCount());
        ((SmartRefreshLayout) board(main, R.id.refresh_layout)).autoLoadMore();
        TestApp.settle();
        assertEquals(12, titles(list).size());

        // Pausing and resuming reloads the list; the next assertion holds only if that reload does
        // not add the same posts twice.
        controller.pause().resume();
        TestApp.settle();
        assertEquals(list.getChildCount(), titles(list).size());
        assertEquals("1", ((TextView) TestApp.view(main, "tv_message_num")).getText().toString());

        // The first row must be the first of getMyPosts, and its id travels in the KEY_POST_ID
        // extra.
        list.getChildAt(0).performClick();
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(mine.get(0).getId(), post.getIntExtra("KEY_POST_ID", 0));

        ((EditText) board(main, R.id.et_search)).setText("league");
        // Switching to the event list with the search text set, its first row opens the announce
        // detail screen instead of a post.
        TestApp.click(main, "iv_event");
        list.getChildAt(0).performClick();
        assertEquals(AnnounceDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void announceListOpensAnEventAndSigningUpShowsTheCount() {
        TestApp.signIn("Signer");
        AnnounceActivity announces = Robolectric.buildActivity(AnnounceActivity.class).setup().get();
        TestApp.settle();
        RecyclerView list = TestApp.view(announces, "recycler_view");
        List<AnnounceModel> all = api().getAllAnnounces().blockingFirst();
        // Every announce the server returns has a row, in the same order, so index open in the
        // model list is the row to click.
        assertEquals(all.size(), list.getChildCount());
        int open = 0;
        // Finds the first announce whose status is "1"; that row is the one clicked.
        while (!"1".equals(all.get(open).getStatus())) {
            open++;
        }
        list.getChildAt(open).performClick();
        Intent intent = shadowOf(announces).getNextStartedActivity();
        // The detail screen is built from the captured intent, so it receives the same extras the
        // list put in.
        AnnounceDetailActivity detail = Robolectric.buildActivity(AnnounceDetailActivity.class, intent).setup().get();
        TestApp.settle();

        TestApp.click(detail, "btn_sign");

        // The message is formatted with the announce's sign count plus one, for example a count of
        // 4 shows the success text with 5; the button then reads registered and is disabled.
        assertEquals(detail.getString(R.string.sign_success, all.get(open).getSignNum() + 1),
                ((TextView) TestApp.view(detail, "tv_content")).getText().toString());
        TextView sign = detail.findViewById(R.id.btn_sign);
        assertEquals(detail.getString(R.string.registered), sign.getText().toString());
        assertFalse(sign.isEnabled());
    }
}
