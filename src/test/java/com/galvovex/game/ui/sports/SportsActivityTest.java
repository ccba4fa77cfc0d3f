package com.galvovex.game.ui.sports;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.TestApp;
import com.galvovex.game.model.SportsModel;
import com.galvovex.game.model.message.GameOverMessage;
import com.galvovex.game.model.message.StartPlayMessage;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.service.RetrofitService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gameserver.GameServer;
import gear.Gear;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Before;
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
public class SportsActivityTest {
    private static int macs;

    /** What another player's socket hears, one JSON message each. */
    private final List<JsonObject> heard = new ArrayList<>();
    private GameServer.Player me;
    private long roomId, teamA, teamB;
    private Gear gear;
    private final String chest = String.format("A0:C0:00:00:12:%02X", ++macs);

    private static RetrofitService api() {
        return RetrofitHelper.getInstance().getService();
    }

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Android creates the service the room binds.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), SportsService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(SportsService.class, bind).create().get().onBind(bind));
        me = TestApp.signIn("Me");
        gear = Gear.add(chest);
        api().addDevice(0L, chest, "sensor", null).blockingFirst();
        api().bindDeviceRelate(chest, "FSC", "CHEST", 0L).blockingFirst();
    }

    @After
    public void tearDown() {
        Gear.clear();
    }

    /** A room of the signed-in user: TRAINING, one hit point, at the open field. */
    private void createRoom(int gameTime) {
        long placeId = api().getPlaceList().blockingFirst().get(0).getPlaceId();
        roomId = api().createTimedRoom("Match", "", placeId, "1", 1, 1, "TRAINING", gameTime).blockingFirst().getRoomId();
        SportsModel info = api().getSportsInfo(roomId).blockingFirst();
        teamA = info.getTeamA();
        teamB = info.getTeamB();
    }

    /** Another player of the server joins a team of the room; what its socket hears goes to heard. */
    private WebSocket join(String nick, long teamId) {
        WebSocket socket = TestApp.server().joinRoom(roomId, TestApp.server().addPlayer(nick), teamId, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                synchronized (heard) {
                    heard.add(JsonParser.parseString(text).getAsJsonObject());
                }
            }
        });
        TestApp.settle();
        return socket;
    }

    private List<Integer> heardTypes() {
        synchronized (heard) {
            return heard.stream().map(o -> o.get("msgType").getAsInt()).filter(t -> t != 0).collect(Collectors.toList());
        }
    }

    private SportsActivity open() {
        SportsActivity activity = Robolectric.buildActivity(SportsActivity.class, SportsActivity.newIntent(
                RuntimeEnvironment.getApplication(), roomId)).setup().get();
        TestApp.settle();
        return activity;
    }

    private static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        TestApp.settle();
    }

    private static void tapRow(Activity activity, String list, int index) {
        RecyclerView rows = TestApp.view(activity, list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAdapterPosition(rows.getChildAt(i)) == index) {
                rows.getChildAt(i).performClick();
                break;
            }
        }
        TestApp.settle();
    }

    /** Taps team A and lets the device check connect the gear and send the join. */
    private SportsActivity openAndJoinA() {
        SportsActivity activity = open();
        tapRow(activity, "recycler_view_team", 0);
        run(1000);
        return activity;
    }

    @Test
    public void joiningATeamConnectsMyGearInOneCheckAndSeatsMe() {
        createRoom(10);
        openAndJoinA();

        assertEquals(teamA, (long) api().getSportsInfo(roomId).blockingFirst().getTeamId());
        // The first-visit tip and one device check, which closed.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).distinct().count());
    }

    @Test
    public void ownerStartsAStaffedGameAndMyLastHitPointEndsItInDefeat() {
        createRoom(10);
        SportsActivity activity = openAndJoinA();
        join("Bo", teamB);

        TestApp.click(activity, "tv_status");
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(SportsLiveActivity.class.getName(), live.getComponent().getClassName());
        SportsLiveActivity hud = Robolectric.buildActivity(SportsLiveActivity.class, live).setup().get();
        run(3500);
        gear.send(new byte[]{0x06});
        TestApp.settle();

        assertEquals(List.of(2, 1, 3, 8), heardTypes());
        assertArrayEquals(StartPlayMessage.getParams(), gear.written().get(0));
        run(500);
        assertArrayEquals(GameOverMessage.getParams(), gear.written().get(gear.written().size() - 1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void startNeedsEqualTeams() {
        createRoom(10);
        SportsActivity activity = openAndJoinA();

        TestApp.click(activity, "tv_status");

        assertEquals(activity.getString(R.string.not_fully_staffed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, TestApp.view(activity, "tv_status").getVisibility());
    }

    @Test
    public void lowBatteryShowsTheBannerUntilClosed() {
        createRoom(10);
        SportsActivity activity = openAndJoinA();

        gear.send(new byte[]{0x13});
        TestApp.settle();
        assertEquals(View.VISIBLE, TestApp.view(activity, "layout_low_power").getVisibility());
        TestApp.click(activity, "iv_close");
        assertEquals(View.GONE, TestApp.view(activity, "layout_low_power").getVisibility());
    }
}
