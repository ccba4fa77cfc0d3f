/*
 * Robolectric tests for the home tab of MainActivity: paged game records and their detail, the
 * header with team and personal centre, the redirect to login for a missing or expired token, the
 * location report, the update download and an empty first page. start() builds and settles
 * MainActivity, next() drains started intents until it meets a wanted screen, and play() creates
 * records on the server by running games in rooms over a websocket. Tests seed players and teams
 * through the Retrofit service before start(), so the first load already sees them.
 */
package com.galvovex.game.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.TestApp;
import com.galvovex.game.model.MyInfoModel;
import com.galvovex.game.model.MySportsModel;
import com.galvovex.game.model.RoomModel;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.service.RetrofitService;
import com.galvovex.game.ui.MainActivity;
import com.galvovex.game.ui.my.LoginActivity;
import com.galvovex.game.ui.my.MyCenterActivity;
import com.galvovex.game.ui.sports.SportsViewActivity;
import com.galvovex.game.ui.team.MyNoTeamActivity;
import com.galvovex.game.ui.team.MyTeamActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import gameserver.GameServer;

import java.time.Duration;
import java.util.Map;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = FounderApplication.class)
public class HomeFragmentTest {

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();
        return activity;
    }

    /**
     * Takes started intents in order and discards those for other screens, returning the screen or
     * null once none are left; intents before a match are gone, so a later call sees only newer
     * starts.
     */
    private static Class<?> next(MainActivity activity, Class<?> screen) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(screen.getName())) {
                return screen;
            }
        }
        return null;
    }

    /** Plays games in drone rooms (one session each, opened and closed by the player) until the server has them. */
    private static void play(GameServer.Player player, int games) throws InterruptedException {
        RetrofitService service = RetrofitHelper.getInstance().getService();
        // Every room is created at the first place the server lists.
        long placeId = service.getPlaceList().blockingFirst().get(0).getPlaceId();
        for (int i = 0; i < games; i++) {
            RoomModel room = service.createRoom("Game " + i, "", placeId, "4", 0, 3, "1", 0).blockingFirst();
            // Each game is one room joined by the player; the two messages sent open and close its
            // session.
            WebSocket socket = TestApp.server().joinRoom(room.getRoomId(), player, 0, new WebSocketListener() { });
            socket.send("{\"msgType\":1}");
            socket.send("{\"msgType\":4}");
        }
        // Sending is not waiting, so this polls the first page of up to 100 records every 50 ms
        // until all games are listed.
        while (service.getMySports(1, 100).blockingFirst().getRecordList().size() < games) {
            Thread.sleep(50);
        }
    }

    @Test
    public void recordsComeTenAPageOpenTheirDetailAndNoTeamOpensTheNoTeamScreen() throws Exception {
        // Eleven games make a first page of ten; load more shows eleven and refresh goes back to
        // ten.
        play(TestApp.signIn("Records"), 11);
        MainActivity activity = start();
        // The home fragment's view is the first child of the container.
        ViewGroup home = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.layout_container)).getChildAt(0);
        RecyclerView records = home.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = home.findViewById(R.id.refresh_layout);
        assertEquals(10, records.getAdapter().getItemCount());

        refresh.autoLoadMore();
        TestApp.settle();
        assertEquals(11, records.getAdapter().getItemCount());
        refresh.autoRefresh();
        TestApp.settle();
        assertEquals(10, records.getAdapter().getItemCount());

        records.getChildAt(0).performClick();
        // next() skips any other screens started meanwhile and checks that the detail was among
        // them.
        assertEquals(SportsViewActivity.class, next(activity, SportsViewActivity.class));
        TestApp.click(activity, "layout_team");
        // This player has no team, so the team tap passes level "C" in KEY_USER_LEVEL.
        assertEquals("C", shadowOf(activity).getNextStartedActivity().getStringExtra("KEY_USER_LEVEL"));
    }

    @Test
    public void theHeaderShowsMyTeamAndOpensItAndTheCentre() {
        GameServer.Player player = TestApp.signIn("Header");
        // The team exists before the screen starts, so the header, and the stored team name and
        // head, show it on first load.
        RetrofitHelper.getInstance().getService().createTeam("Home Falcons", "/upload/logo.png").blockingFirst();
        MainActivity activity = start();

        assertEquals("Header", ((TextView) TestApp.view(activity, "tv_name")).getText().toString());
        assertEquals("Home Falcons", ((TextView) TestApp.view(activity, "tv_team_name")).getText().toString());
        assertEquals("Home Falcons", SharedPreferenceHelper.getTeamName(activity, ""));
        assertEquals("/upload/logo.png", SharedPreferenceHelper.getTeamHead(activity, ""));
        // The token refresh keeps the user logged in with the new token it stored.
        assertNotEquals(player.token, SharedPreferenceHelper.getLoginToken(activity, ""));
        TestApp.click(activity, "layout_team");
        assertEquals(MyTeamActivity.class, next(activity, MyTeamActivity.class));
        TestApp.click(activity, "layout_personal");
        assertEquals(MyCenterActivity.class, next(activity, MyCenterActivity.class));
    }

    @Test
    public void noTokenOrAnExpiredOneSendsTheUserToLoginASecondLater() {
        // Only the server is started, so no token is stored; the login screen comes after a
        // second.
        TestApp.server();
        MainActivity activity = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class, next(activity, LoginActivity.class));

        // The player signs in and then that token is expired, so the screen first toasts
        // authorization_expired, then goes to login a second later.
        TestApp.server().expireToken(TestApp.signIn("Expired").token);
        activity = start();

        assertEquals(activity.getString(R.string.authorization_expired), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class, next(activity, LoginActivity.class));
    }

    @Test
    public void aLocationFixAfterLoginIsReportedWithTheDevice() {
        GameServer.Player player = TestApp.signIn("Located");
        start();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(121.5);
        fix.setLatitude(31.25);
        // The fix is reported with the device maker, and each coordinate arrives as its decimal
        // string, so 121.5 becomes "121.5".
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        TestApp.settle();

        Map<String, String> terminal = TestApp.server().terminal(player.userId);
        assertEquals(Build.MANUFACTURER, terminal.get("manufacture"));
        assertEquals("121.5", terminal.get("longitude"));
        assertEquals("31.25", terminal.get("latitude"));
    }

    @Test
    public void aNewerVersionIsDownloaded() {
        TestApp.signIn("Update");
        start();

        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        // Exactly one download request, for the APK under the server URL.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(TestApp.server().url() + "admin/upload/app.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void anEmptyFirstPageEmptiesTheRowsAndNoLevelShowsD() throws Exception {
        play(TestApp.signIn("Emptied"), 1);
        MainActivity activity = start();
        HomeFragment home = new HomeFragment();
        // commitNow attaches the fragment at once, so its view exists for the checks below.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.layout_container, home, "home").commitNow();
        TestApp.settle();
        RecyclerView records = home.getView().findViewById(R.id.recycler_view);
        assertNotNull(records.findViewById(R.id.tv_place_name));

        // An empty sports model removes the rows the first load showed, and empty user info shows
        // the D level icon.
        home.showMySports(new MySportsModel());
        home.showUserInfo(new MyInfoModel());

        assertNull(records.findViewById(R.id.tv_place_name));
        ImageView level = home.getView().findViewById(R.id.iv_level);
        assertEquals(R.drawable.ic_level_d, shadowOf(level.getDrawable()).getCreatedFromResId());
    }
}
