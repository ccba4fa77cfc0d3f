/*
 * Robolectric tests of the competition screen's room list. Each test creates rooms through the
 * app's own Retrofit service under a name tag made unique by System.nanoTime(), opens
 * MainActivity, switches to the competition tab and searches for the tag, so only its own rooms
 * appear. openGames must run before rooms(), names() or search(), because they all look up views
 * under the games layout it finds. The tests cover name search with password entry, paging fifteen
 * rooms at a time with a retried failed page, going back to the first page on resume, and the
 * history list of closed rooms.
 */
package com.galvovex.game.ui.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.TestApp;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.service.RetrofitService;
import com.galvovex.game.ui.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import gameserver.GameServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = FounderApplication.class)
public class SportsListFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Root layout of the competition list, set by openGames; every view lookup in this class
     * searches beneath it rather than the whole activity.
     */
    private View games;

    /** Creates a room of the signed-in user, as the create screen does. */
    static long createRoom(String name, String psw, String mode) {
        RetrofitService service = RetrofitHelper.getInstance().getService();
        // Uses the first place the server lists; blockingFirst makes each call synchronous, so the
        // room exists before any screen asks for the list.
        long placeId = service.getPlaceList().blockingFirst().get(0).getPlaceId();
        return service.createTimedRoom(name, psw, placeId, mode, 1, 1, "TRAINING", 5).blockingFirst().getRoomId();
    }

    private void openGames() {
        // setup() runs create, start and resume, so the activity is fully on screen before the tab
        // is clicked.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        TestApp.click(main, "competition");
        games = main.findViewById(R.id.tv_gaming);
        // Climbs from tv_gaming through its parents until it reaches the view whose id is
        // layout_root, so tv_gaming must sit beneath such a view.
        while (games.getId() != R.id.layout_root) {
            games = (View) games.getParent();
        }
    }

    private RecyclerView rooms() {
        return games.findViewById(R.id.recycler_view);
    }

    /** The names of the room rows shown (the empty list shows one placeholder row). */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Rows without a tv_sports_name view, such as the empty-list placeholder, are skipped, so
        // an empty list gives an empty result rather than one entry.
        for (int i = 0; i < rooms().getChildCount(); i++) {
            TextView name = rooms().getChildAt(i).findViewById(R.id.tv_sports_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private void search(String text) {
        EditText search = games.findViewById(R.id.et_search);
        search.setText(text);
        // Fires the keyboard's search action on the field; settle then lets the request and list
        // update finish before the caller asserts.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.settle();
    }

    @Test
    public void findsAnOpenRoomByNameAndEntersItWithItsPassword() {
        String tag = "Find" + System.nanoTime();
        TestApp.signIn("Finder");
        long roomId = createRoom(tag + " locked", "pw", "1");
        // A second room shares the tag, so the single result shows the search matched the whole
        // name and not only the common prefix.
        createRoom(tag + " other", "", "1");
        openGames();

        search(tag + " locked");
        assertEquals(List.of(tag + " locked"), names());

        // Joining a password room opens a dialog holding et_input and btn_confirm.
        rooms().getChildAt(0).findViewById(R.id.iv_join).performClick();
        ((EditText) TestApp.view(main, "et_input")).setText("wrong");
        TestApp.click(main, "btn_confirm");
        // A wrong password only shows the error toast; no activity is started.
        assertEquals(main.getString(R.string.room_psw_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        ((EditText) TestApp.view(main, "et_input")).setText("pw");
        TestApp.click(main, "btn_confirm");
        // The right password closes the dialog and starts SportsActivity, carrying the created
        // room's id under KEY_ROOM_ID.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SportsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(roomId, started.getLongExtra("KEY_ROOM_ID", 0));
    }

    @Test
    public void pagesFifteenRoomsAtATimeAndAFailedPageCanBeLoadedAgain() {
        String tag = "Page" + System.nanoTime();
        TestApp.signIn("Pager");
        // 31 rooms fill two pages of 15 and leave one room for a third page.
        for (int i = 0; i < 31; i++) {
            createRoom(tag, "", "1");
        }
        openGames();
        search(tag);
        assertEquals(15, names().size());

        SmartRefreshLayout refresh = games.findViewById(R.id.refresh_layout);
        // autoLoadMore returns true when it starts a load, so each true here means a page request
        // was made.
        assertTrue(refresh.autoLoadMore());
        TestApp.settle();
        assertEquals(30, names().size());

        // The app's own token: opening the app refreshed the one signed in with.
        TestApp.server().expireToken(SharedPreferenceHelper.getLoginToken(main, ""));
        // This request for the third page fails, because the token it sends has expired.
        assertTrue(refresh.autoLoadMore());
        TestApp.settle();
        // A second true shows the failed load was finished; if it had been left running, no new
        // load could start.
        assertTrue("the failed load-more is finished", refresh.autoLoadMore());
        TestApp.settle();
        // Signing in again gives a fresh token; 31 rows afterwards prove the page that failed was
        // requested again rather than skipped.
        TestApp.signIn("Pager");
        assertTrue(refresh.autoLoadMore());
        TestApp.settle();
        assertEquals("the failed page comes next", 31, names().size());
    }

    @Test
    public void aResumedListStartsAgainAtItsFirstPage() {
        String tag = "Back" + System.nanoTime();
        TestApp.signIn("Returner");
        // 16 rooms are one more than a page, so a load-more brings the list to 16 rows.
        for (int i = 0; i < 16; i++) {
            createRoom(tag, "", "1");
        }
        openGames();
        search(tag);
        assertTrue(((SmartRefreshLayout) games.findViewById(R.id.refresh_layout)).autoLoadMore());
        TestApp.settle();

        // Pausing and resuming reloads the list from the first page, so the 16 rows shrink back to
        // 15.
        controller.pause().resume();
        TestApp.settle();
        assertEquals(15, names().size());
    }

    @Test
    public void historyListsMyClosedRoomsAndEnteringNeedsALogin() throws Exception {
        String tag = "Past" + System.nanoTime();
        GameServer.Player me = TestApp.signIn("Historian");
        // The room is closed over its match socket by its owner, so it leaves the open list.
        SportsViewActivityTest.closeRoom(createRoom(tag, "", "1"), me);
        openGames();
        search(tag);
        assertEquals(List.of(), names());

        // Switches to the history list; the search is run again so the tag filter applies to it.
        games.findViewById(R.id.tv_history).performClick();
        search(tag);
        assertEquals(List.of(tag), names());

        // Clears the login token and any activities started earlier, so the null check sees only
        // what the view tap starts.
        SharedPreferenceHelper.setLoginToken(main, "");
        shadowOf(main).clearNextStartedActivities();
        rooms().getChildAt(0).findViewById(R.id.iv_view).performClick();
        TestApp.settle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
