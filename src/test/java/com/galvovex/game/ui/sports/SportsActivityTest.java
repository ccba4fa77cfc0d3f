/*
 * Drives SportsActivity, the screen of one training room, through Robolectric against the game
 * server that TestApp provides. Each test creates a room over the Retrofit API, lets other server
 * players join its teams over WebSockets, opens the screen and clicks through it. Outcomes are
 * read back three ways: the message types Bo's socket hears, the room state the API reports, and
 * Android shadows for dialogs, toasts, started intents and the vibrator. setUp must come first: it
 * puts a SportsService binder behind bindService, signs in "Me" and registers the chest gear whose
 * MAC later steps reuse.
 */
package com.galvovex.game.ui.sports;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.TestApp;
import com.galvovex.game.model.SportsModel;
import com.galvovex.game.model.message.DeviceOverMessage;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = FounderApplication.class)
public class SportsActivityTest {
    /**
     * This counter is shared by every instance, so each test object formats a different last octet
     * into its chest MAC. The first instance gets "A0:C0:00:00:12:01", the next one ":02", and so
     * on.
     */
    private static int macs;

    /** What another player's socket hears, one JSON message each. */
    private final List<JsonObject> heard = new ArrayList<>();
    /**
     * This is the app's own user, signed in by setUp. Tests that switch the login token switch
     * back to this player's token.
     */
    private GameServer.Player me;
    /** The room's service as the app binds it: whether its socket is open. */
    private SportsService.SimpleBinder binder;
    /**
     * These are set by createRoom and read by join and the assertions. They stay zero until
     * createRoom runs.
     */
    private long roomId, teamA, teamB;
    private Gear gear;
    /**
     * The MAC's first 15 characters are a fixed prefix, so substring(15) returns just the two hex
     * digits of the counter. The launcher and controller MACs in the staffed-game test are built
     * from that suffix.
     */
    private final String chest = String.format("A0:C0:00:00:12:%02X", ++macs);

    private static RetrofitService api() {
        return RetrofitHelper.getInstance().getService();
    }

    @Before
    public void setUp() {
        // Both location permissions are granted up front. Without them, the device check behind a
        // team join could not reach the gear.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Android creates the service the room binds.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), SportsService.class);
        // A service is created by hand and its binder kept. This lets open() and the unbind test
        // read isConnected directly.
        binder = (SportsService.SimpleBinder) Robolectric.buildService(SportsService.class, bind).create().get().onBind(bind);
        // Registering the binder under the service's component makes the activity's bindService
        // receive this same instance. Without it, the screen would get no SportsService.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(), binder);
        me = TestApp.signIn("Me");
        gear = Gear.add(chest);
        // The chest is registered as a sensor and then bound, in that order, under the signed-in
        // user "Me". The binding call names the MAC that addDevice just created.
        api().addDevice(0L, chest, "sensor", null).blockingFirst();
        api().bindDeviceRelate(chest, "FSC", "CHEST", 0L).blockingFirst();
    }

    @After
    public void tearDown() {
        // Every Gear.add made by setUp or a test is dropped here, after each test.
        Gear.clear();
    }

    /** A room of the signed-in user: TRAINING, one hit point, at the open field. */
    private void createRoom(int gameTime) {
        long placeId = api().getPlaceList().blockingFirst().get(0).getPlaceId();
        // The room is created under whichever user is signed in when this runs.
        // memberLeavesTheRoom relies on this to make "Host" the owner.
        roomId = api().createTimedRoom("Match", "", placeId, "1", 1, 1, "TRAINING", gameTime).blockingFirst().getRoomId();
        // Team A and team B are read back from the server rather than assumed. join and every
        // teamId assertion depend on them.
        SportsModel info = api().getSportsInfo(roomId).blockingFirst();
        teamA = info.getTeamA();
        teamB = info.getTeamB();
    }

    /** Another player of the server joins a team of the room; what its socket hears goes to heard. */
    private WebSocket join(String nick, long teamId) {
        // A new server player is created on each call. Calling join twice with the same nick
        // therefore gives two distinct players.
        return join(TestApp.server().addPlayer(nick), nick, teamId);
    }

    private WebSocket join(GameServer.Player player, String nick, long teamId) {
        return TestApp.joinRoom(roomId, player, teamId, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                synchronized (heard) {
                    // Only the listener of a player named "Bo" records anything. heard is
                    // therefore what one socket saw, and Cy's copies of the same messages are
                    // dropped.
                    if (nick.equals("Bo")) {
                        heard.add(JsonParser.parseString(text).getAsJsonObject());
                    }
                }
            }
        });
    }

    /** Waits until Bo's socket has heard that many messages (at most 5 s); the app's socket hears the same. */
    private void hear(int count) {
        TestApp.await(() -> heardTypes().size() >= count);
    }

    private List<Integer> heardTypes() {
        synchronized (heard) {
            // Messages whose msgType is 0 are filtered out, so they never count toward hear's
            // total or appear in the asserted lists.
            return heard.stream().map(o -> o.get("msgType").getAsInt()).filter(t -> t != 0).collect(Collectors.toList());
        }
    }

    private SportsActivity open() {
        SportsActivity activity = Robolectric.buildActivity(SportsActivity.class, SportsActivity.newIntent(
                RuntimeEnvironment.getApplication(), roomId)).setup().get();
        // The screen is not usable until the room socket of the bound service is open. Assertions
        // made before this point would race the connection.
        TestApp.await(binder::isConnected);
        return activity;
    }

    private static void run(long ms) {
        // Main-looper time is advanced by the given milliseconds before settling. Posted delays
        // such as the timers in the game-time and HUD tests then fire deterministically.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        TestApp.settle();
    }

    private static void tapRow(Activity activity, String list, int index) {
        RecyclerView rows = TestApp.view(activity, list);
        // The click goes to the child at that index in the list named by its view id. This needs
        // the row to have been laid out, or getChildAt returns null.
        rows.getChildAt(index).performClick();
        TestApp.settle();
    }

    private JsonObject last() {
        synchronized (heard) {
            // This reads the newest recorded message and fails if heard is empty. Callers
            // therefore hear() first.
            return heard.get(heard.size() - 1);
        }
    }

    /** The owner (the app's user, in no team) starts a game of Bo (team A) and Cy (team B). */
    private SportsActivity refereeAStartedGame(int gameTime) {
        // The owner stays in no team here, which makes the app's user the referee rather than a
        // player.
        createRoom(gameTime);
        join("Bo", teamA);
        join("Cy", teamB);
        SportsActivity activity = open();
        // Tapping the status label with both teams staffed starts the game.
        TestApp.click(activity, "tv_status");
        // Three messages: the two joins Bo hears, plus the one the start click sends.
        hear(3);
        return activity;
    }

    /** Taps team A and lets the device check connect the gear and send the join. */
    private SportsActivity openAndJoinA() {
        SportsActivity activity = open();
        // Row 0 of the team list is team A, the first team the server reports.
        tapRow(activity, "recycler_view_team", 0);
        // One second of looper time lets the device check find the chest and the join be sent.
        run(1000);
        // This waits for the server, not just the screen. getTeamId must report team A before the
        // test continues.
        TestApp.await(() -> Long.valueOf(teamA).equals(api().getSportsInfo(roomId).blockingFirst().getTeamId()));
        return activity;
    }

    @Test
    public void joiningATeamConnectsMyGearInOneCheckAndSeatsMe() {
        createRoom(10);
        openAndJoinA();

        assertEquals(teamA, (long) api().getSportsInfo(roomId).blockingFirst().getTeamId());
        // The first-visit tip and one device check, which closed.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).distinct().count());
        // The check's window took the 280dp its code gives it.
        Dialog check = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_cancel) != null).findFirst().get();
        // The expected width is 280 dp converted with the display density, within 1 px. At density
        // 1.0 that is 280 px.
        assertEquals(280 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density,
                check.getWindow().getDecorView().getWidth(), 1f);
    }

    @Test
    public void ownerStartsAStaffedGameAndMyLastHitPointEndsItInDefeat() {
        GameServer.Player bo = TestApp.server().addPlayer("Bo");
        // Bo's token is swapped in only long enough to register an infrared launcher under Bo's
        // account. The controller and the room stay with "Me".
        SharedPreferenceHelper.setLoginToken(RuntimeEnvironment.getApplication(), bo.token);
        // The launcher MAC ends in the same two hex digits as the chest MAC.
        api().addDevice(0L, "A0:F0:00:00:AB:" + chest.substring(15), "infrared_launcher", null).blockingFirst();
        SharedPreferenceHelper.setLoginToken(RuntimeEnvironment.getApplication(), me.token);
        // The controller is added to Gear so the test can later read what the app wrote to it.
        Gear controller = Gear.add("A0:C1:00:00:12:" + chest.substring(15));
        api().addDevice(0L, "A0:C1:00:00:12:" + chest.substring(15), "controller", null).blockingFirst();
        createRoom(10);
        SportsActivity activity = openAndJoinA();
        // Bo joins team B with the same player whose token owns the launcher. This is why the kill
        // data below names "Bo".
        join(bo, "Bo", teamB);

        // The staffed start also opens SportsLiveActivity, which is checked and then built by
        // hand.
        TestApp.click(activity, "tv_status");
        // Two messages are expected at this point: Bo's join and the one the start click sends.
        hear(2);
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(SportsLiveActivity.class.getName(), live.getComponent().getClassName());
        SportsLiveActivity hud = Robolectric.buildActivity(SportsLiveActivity.class, live).setup().get();
        // The HUD runs for 3.5 s before any hit packet is sent.
        run(3500);
        // Bo's launcher locks on me just before the hit.
        gear.send(new byte[]{0x22, (byte) 0xAB, (byte) Integer.parseInt(chest.substring(15), 16)});
        gear.send(new byte[]{0x06});
        hear(4);

        // This is the full ordered list of types, not a count, so any extra or reordered message
        // fails it.
        assertEquals(List.of(2, 1, 3, 8), heardTypes());
        // The hit must produce a 100 ms vibration on the app's vibrator.
        assertEquals(100, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
        // The kill data is looked up by the sessionId carried in the last heard message.
        assertEquals("Bo", api().getKillData(roomId, last().get("sessionId").getAsLong()).blockingFirst().get(0)
                .getHitList().get(0).getLauncherName());
        // The first packet the chest received must be StartPlayMessage's parameters. The
        // controller's last packet must be DeviceOverMessage's.
        assertArrayEquals(StartPlayMessage.getParams(), gear.written().get(0));
        assertArrayEquals(DeviceOverMessage.getParams(), controller.written().get(controller.written().size() - 1));
        // GameOverMessage reaches the chest only after a further 500 ms, so it is checked after
        // this wait.
        run(500);
        assertArrayEquals(GameOverMessage.getParams(), gear.written().get(gear.written().size() - 1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void myGearConnectingWhileIWatchTheBoardJoinsNoTeam() {
        createRoom(10);
        join("Bo", teamA);
        SportsActivity activity = open();

        // As the device page's scan does.
        FounderApplication.getInstance().startBleScan(List.of(chest));
        run(1000);

        assertEquals(List.of(2), heardTypes());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aJoinWithBluetoothLeftOffCanBeTriedAgain() {
        createRoom(10);
        SportsActivity activity = open();
        // Bluetooth is switched off after the screen is already open, so only the join path meets
        // it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        for (int tap = 0; tap < 2; tap++) {
            tapRow(activity, "recycler_view_team", 0);
            ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
            // The message is asserted before ask is used, so a missing request reports clearly
            // instead of throwing on null.
            assertEquals("asked to turn Bluetooth on", BluetoothAdapter.ACTION_REQUEST_ENABLE, ask == null ? null : ask.intent.getAction());
            // Cancelling the request must leave the row tappable. The loop's second pass checks
            // that a new request is made.
            shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        }
    }

    @Test
    public void startNeedsEqualTeams() {
        createRoom(10);
        SportsActivity activity = openAndJoinA();

        TestApp.click(activity, "tv_status");

        // Only team A is staffed, so the start is refused with this toast. The status label stays
        // visible.
        assertEquals(activity.getString(R.string.not_fully_staffed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, TestApp.view(activity, "tv_status").getVisibility());
    }

    @Test
    public void lowBatteryShowsTheBannerUntilClosed() {
        createRoom(10);
        SportsActivity activity = openAndJoinA();

        // This single gear packet must make the low-power banner show. Settling lets the screen
        // handle it before the check.
        gear.send(new byte[]{0x13});
        TestApp.settle();
        assertEquals(View.VISIBLE, TestApp.view(activity, "layout_low_power").getVisibility());
        TestApp.click(activity, "iv_close");
        assertEquals(View.GONE, TestApp.view(activity, "layout_low_power").getVisibility());
    }

    @Test
    public void refereePausesAndContinuesAndTheStartSentNoContinue() {
        SportsActivity activity = refereeAStartedGame(10);

        // A double tap on fab_pause: the first click pauses and the second continues.
        TestApp.click(activity, "fab_pause");
        TestApp.click(activity, "fab_pause");
        hear(5);

        // After the three setup types, the two clicks add 14 and then 15. No further type follows
        // the start, which this test's name relies on.
        assertEquals(List.of(2, 2, 1, 14, 15), heardTypes());
    }

    @Test
    public void refereeStopsTheGameWithAWinner() {
        SportsActivity activity = refereeAStartedGame(10);

        TestApp.click(activity, "fab_stop");
        // The team A result button is chosen before confirming. This is why the last message
        // carries team A's id.
        TestApp.click(activity, "rb_a_win");
        TestApp.click(activity, "btn_confirm");
        hear(4);

        assertEquals(13, last().get("msgType").getAsInt());
        assertEquals(teamA, last().get("teamId").getAsLong());
        // After a stop with a result, the status label shows again.
        assertEquals(View.VISIBLE, TestApp.view(activity, "tv_status").getVisibility());
    }

    @Test
    public void refereeConfirmsTheStopWithNoResultAndNothingIsSent() {
        SportsActivity activity = refereeAStartedGame(10);
        List<Integer> before = heardTypes();

        TestApp.click(activity, "fab_stop");
        // Confirming with no result button chosen is the case under test.
        TestApp.click(activity, "btn_confirm");

        // The types heard before and after must be identical, so a confirm with no result adds
        // nothing.
        assertEquals(before, heardTypes());
    }

    @Test
    public void ownerPutsOutTheSelectedPlayersAndTheirTeamLoses() {
        SportsActivity activity = refereeAStartedGame(10);

        TestApp.click(activity, "fab_out");
        // The first player row of team B is selected, so team B loses and team A is named in the
        // last message.
        tapRow(activity, "recycler_view_b", 0);
        TestApp.click(activity, "btn_confirm");
        hear(5);

        // Indices 3 and 4 skip the three setup messages and hold what the out and the confirm
        // added.
        assertEquals(List.of(12, 8), heardTypes().subList(3, 5));
        assertEquals(teamA, last().get("teamId").getAsLong());
    }

    @Test
    public void ownerKicksAMemberOut() {
        createRoom(10);
        join("Bo", teamA);
        SportsActivity activity = open();

        RecyclerView teams = TestApp.view(activity, "recycler_view_team");
        // Member rows sit in a nested list inside the first team row, not in the team list itself.
        RecyclerView members = teams.getChildAt(0).findViewById(R.id.recycler_view_member);
        // A long click on a member row kicks that member. Afterwards the server must report zero
        // members in that team.
        members.getChildAt(0).performLongClick();
        hear(2);

        assertEquals(6, last().get("msgType").getAsInt());
        assertEquals(0, api().getSportsInfo(roomId).blockingFirst().getTeamInfo().get(0).getTeamNum());
    }

    @Test
    public void ownerClosesTheRoomForEveryone() {
        createRoom(10);
        join("Bo", teamA);
        SportsActivity activity = open();

        // Back pressed by the owner asks for confirmation. The room closes only when btn_confirm
        // is clicked.
        activity.onBackPressed();
        TestApp.settle();
        TestApp.click(activity, "btn_confirm");
        hear(2);

        assertEquals(4, last().get("msgType").getAsInt());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void memberLeavesTheRoom() {
        // Signing in "Host" before createRoom makes Host the owner. The token is then set back so
        // the screen runs as a member.
        TestApp.signIn("Host");
        createRoom(10);
        SharedPreferenceHelper.setLoginToken(RuntimeEnvironment.getApplication(), me.token);
        join("Bo", teamB);
        SportsActivity activity = openAndJoinA();

        activity.onBackPressed();
        TestApp.settle();
        TestApp.click(activity, "btn_confirm");
        // Three messages: Bo's join, my join through openAndJoinA, and my leave.
        hear(3);

        assertEquals(5, last().get("msgType").getAsInt());
        // The leave message must name my own userId.
        assertEquals(me.userId, last().get("userId").getAsLong());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDroppedPlayerRejoinsWithItsGear() {
        createRoom(10);
        join("Bo", teamB);
        TestApp.server().joinRoom(roomId, me, teamA, new WebSocketListener() {
        }).close(1000, null);
        // Until Bo has heard my join and the server has seen my socket close.
        TestApp.await(() -> heardTypes().size() == 2 && "2".equals(api().getSportsInfo(roomId).blockingFirst().getOnlineStatus()));
        // Setup messages are discarded, so the following hear(1) and list check see only the
        // rejoin.
        heard.clear();

        open();
        run(1000);
        // One second of looper time lets the gear reconnect before waiting for the rejoin.
        hear(1);

        assertEquals(List.of(2), heardTypes());
        assertEquals(me.userId, last().get("userId").getAsLong());
        assertTrue(last().get("isSuccess").getAsBoolean());
    }

    @Test
    public void theRoomServiceClosesItsSocketWhenUnbound() {
        createRoom(10);
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), SportsService.class);
        // A separate service instance is used, not the binder from setUp, so only this session's
        // socket is involved.
        SportsService service = Robolectric.buildService(SportsService.class, bind).create().get();
        SportsService.SimpleBinder session = (SportsService.SimpleBinder) service.onBind(bind);
        // startSession opens the socket for this room as my user. isConnected becomes true once it
        // is open.
        session.startSession(roomId, me.userId);
        TestApp.await(session::isConnected);

        // Unbinding must close the socket. The server then reports the online status "2", which
        // the dropped-player test also waits for after a socket close.
        service.onUnbind(bind);
        TestApp.await(() -> "2".equals(api().getSportsInfo(roomId).blockingFirst().getOnlineStatus()));
        assertEquals("2", api().getSportsInfo(roomId).blockingFirst().getOnlineStatus());
    }

    @Test
    public void aSessionRowOpensItsLiveDetail() {
        SportsActivity activity = refereeAStartedGame(10);

        RecyclerView sessions = TestApp.view(activity, "recycler_view_session");
        // The click goes to the row's iv_view child rather than to the row itself.
        sessions.getChildAt(0).findViewById(R.id.iv_view).performClick();

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SportsViewActivity.class.getName(), detail.getComponent().getClassName());
        // The session of a started game opens with KEY_IS_RUNNING set to true.
        assertTrue(detail.getBooleanExtra("KEY_IS_RUNNING", false));
        SportsViewActivity view = Robolectric.buildActivity(SportsViewActivity.class, detail).setup().get();
        TestApp.settle();
        // The detail screen must list both teams of the room.
        assertEquals(2, ((RecyclerView) TestApp.view(view, "recycler_view_team")).getAdapter().getItemCount());
    }

    @Test
    public void theOwnersPhoneVibratesWhenTheGameTimeIsUp() {
        SportsActivity activity = refereeAStartedGame(1);
        Vibrator vibrator = activity.getSystemService(Vibrator.class);

        // With a game time of 1, no vibration may have started after 58 s of looper time, but one
        // must be running by 60.5 s.
        run(58000);
        assertFalse(shadowOf(vibrator).isVibrating());
        run(2500);
        assertTrue(shadowOf(vibrator).isVibrating());
    }
}
