/*
 * Exercises the drone room, SportsDroneActivity and the DroneLiveActivity it starts, against a
 * game server shared by the whole class. Before each test Olga is signed in with a drone device
 * bound to her drone "Falcon", a DRONE room is created, and its single team id is read. A
 * SportsService binder is placed behind bindService so the screen's socket can connect. Tests act
 * as owner or, after as switches the user, as a member, push messages through other players'
 * sockets, and check screens, toasts, dialogs, packets written to the Gear and the room state the
 * API reports.
 */
package com.galvovex.game.ui.sports;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.galvovex.game.TestApp.as;
import static com.galvovex.game.TestApp.run;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.TestApp;
import com.galvovex.game.model.DetailModel;
import com.galvovex.game.model.MemberModel;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.service.RetrofitService;
import com.galvovex.game.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import gameserver.GameServer;
import gear.Gear;
import okhttp3.WebSocket;

/** The drone room's jobs (SportsDroneActivity, DroneLiveActivity), run by the screens against the game server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FounderApplication.class)
public class SportsDroneActivityTest {
    /**
     * One server instance serves every test of the class. Each test therefore adds its own players
     * and creates its own room.
     */
    private static GameServer server;
    /**
     * This is shared across instances, so each test's drone gets its own MAC suffix, for example
     * "A0:B0:00:00:13:01" and then ":02".
     */
    private static int rooms;
    private final Application app = RuntimeEnvironment.getApplication();
    private RetrofitService api;
    private GameServer.Player owner;
    private String mac;
    private long roomId, teamId;
    private SportsDroneActivity screen;
    /** The room's service as the app binds it: whether its socket is open. */
    private SportsService.SimpleBinder binder;
    /** Screens to close after the test, so no room timer of theirs ticks into the next test's app. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = TestApp.server();
    }

    /** Olga's DRONE room, with her drone "Falcon" bound to a device of her own; Bluetooth on, location allowed. */
    @Before
    public void droneRoom() {
        api = RetrofitHelper.getInstance().getService();
        // as() signs in a new "Olga". Every API call below is made as her until a test calls as
        // again.
        owner = as(server.addPlayer("Olga"));
        mac = String.format("A0:B0:00:00:13:%02X", ++rooms);
        api.addDevice(0L, mac, "drone", null).blockingFirst();
        api.addDrone(0L, "Falcon").blockingFirst();
        // The binding names the MAC just added and the drone name "Falcon". The hit-area
        // assertions later expect that name.
        api.bindDeviceRelate(mac, "TD", "Falcon", 0L).blockingFirst();
        roomId = newRoom();
        // A DRONE room is read as having one team, whose id every socket joins.
        teamId = api.getDroneSportInfo(roomId).blockingFirst().getTeamInfo().get(0).getTeamId();
        // Bluetooth is switched on explicitly because the device check and the BLE scan need it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        binder = (SportsService.SimpleBinder) Robolectric.buildService(SportsService.class).create().get().onBind(new Intent());
        // The binder is registered under the service's component, so the screen's bindService gets
        // the same instance whose isConnected open() polls.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SportsService.class), binder);
    }

    @After
    public void tearDown() {
        // Screens are destroyed before Gear.clear is called, so none is still running when the
        // gear is cleared.
        opened.forEach(ActivityController::destroy);
        Gear.clear();
    }

    private long newRoom() {
        long place = api.getPlaceList().blockingFirst().get(0).getPlaceId();
        // The room is created as whoever is signed in at call time. This is why the Ned test gets
        // a room of his own.
        return api.createRoom("Sky", "", place, "4", 0, 3, "DRONE", 0).blockingFirst().getRoomId();
    }

    private void open() throws InterruptedException {
        screen = setup(Robolectric.buildActivity(SportsDroneActivity.class, SportsDroneActivity.newIntent(app, roomId)));
        // The wait ends once the socket is open. The extra second lets the first room data arrive
        // and the lists lay out.
        TestApp.await(binder::isConnected);
        run(1000);
    }

    private <T extends Activity> T setup(ActivityController<T> controller) {
        // Recording the controller here is what lets tearDown destroy the screen.
        opened.add(controller);
        return controller.setup().get();
    }

    /** Another player's app in the room (the owner's too): its socket, joined to the drone team. */
    private WebSocket socket(GameServer.Player player) throws InterruptedException {
        // The player joins the drone team directly on the server. The screen sees that player only
        // if the join happens before open().
        WebSocket socket = TestApp.joinRoom(roomId, player, teamId);
        run(500);
        return socket;
    }

    private void send(WebSocket socket, Object... kv) throws InterruptedException {
        // kv holds the msgType first, then name and value pairs, so its length must be odd, or
        // kv[i + 1] runs past the end.
        StringBuilder json = new StringBuilder("{\"msgType\":" + kv[0]);
        for (int i = 1; i < kv.length; i += 2) {
            // Values are appended raw, so strings must already carry their quotes, as "\"Falcon\""
            // does. For example, send(s, 1, "userId", 7) sends {"msgType":1,"userId":7}.
            json.append(",\"").append(kv[i]).append("\":").append(kv[i + 1]);
        }
        // One second of looper time follows each send, so callers can assert on the screen right
        // away.
        TestApp.send(socket, json.append('}').toString());
        run(1000);
    }

    private List<String> members() {
        // The names are read in the team's member order. memberJoins relies on this order, with
        // the owner first.
        return api.getDroneSportInfo(roomId).blockingFirst().getTeamInfo().get(0).getMemberList().stream()
                .map(MemberModel::getNickName).collect(Collectors.toList());
    }

    private long session() {
        // This reads the first session of the room and fails if no round exists yet.
        return api.getDroneSportInfo(roomId).blockingFirst().getSessionList().get(0).getSessionId();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // The lookup starts from the decor view, so any view in the activity's window is found.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Olga picks the member in that grid cell and starts; her drone answers the device check. */
    private Gear startRound(int cell) throws InterruptedException {
        // The gear is added before the clicks, so the device check started by tvStatus can find
        // the drone.
        Gear gear = Gear.add(mac);
        // Cell 0 is Olga, and later cells are members in join order.
        screen.recyclerMember.getChildAt(cell).performClick();
        screen.tvStatus.performClick();
        // Three seconds let the check connect, the start be sent, and the live screen be
        // requested.
        run(3000);
        return gear;
    }

    private DroneLiveActivity live(Activity from) throws InterruptedException {
        // The live screen is built from the intent the given screen started last. That intent must
        // exist, or the build has nothing to start.
        DroneLiveActivity live = setup(Robolectric.buildActivity(DroneLiveActivity.class, shadowOf(from).getNextStartedActivity()));
        run(1000);
        return live;
    }

    // The owner's room

    @Test
    public void opensTheRoomWithItsDrones() throws Exception {
        open();

        // One drone bound and one available, as the bind in droneRoom leaves it.
        assertEquals(app.getString(R.string.tips_bind_drone, 1, 1), text(screen, R.id.tv_drone_num));
        assertEquals("Olga", text(screen.recyclerMember.getChildAt(0), R.id.tv_name));
        assertEquals(app.getString(R.string.start), text(screen, R.id.tv_status));
        assertTrue(screen.tvStatus.isEnabled());
    }

    @Test
    public void ownerStartsARoundForThePickedPlayer() throws Exception {
        socket(server.addPlayer("Mia"));
        open();
        Gear gear = startRound(1);

        // One device check: its dialog is gone once the drone answered.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        Intent live = shadowOf(screen).getNextStartedActivity();
        // The started live screen carries KEY_START_COMMAND, and its session belongs to the picked
        // member Mia.
        assertTrue(live.getBooleanExtra("KEY_START_COMMAND", false));
        assertEquals("Mia", api.getSportsDetail(live.getLongExtra("KEY_SESSION_ID", 0)).blockingFirst().getNickName());
        // The first packet written to the drone must be the single byte shown.
        assertArrayEquals(new byte[]{0x10}, gear.written().get(0));
    }

    @Test
    public void aRoundNeedsAChosenPlayer() throws Exception {
        open();
        // Start is tapped without picking a cell, so it must be refused.
        screen.tvStatus.performClick();
        run(500);

        assertEquals(app.getString(R.string.please_choose_a_player), ShadowToast.getTextOfLatestToast());
        // The sports status must stay at the same value the stop tests read after a round ends.
        assertEquals("2", api.getDroneSportInfo(roomId).blockingFirst().getSportsStatus());
    }

    @Test
    public void anOwnerWithoutDronesIsAskedToBindThemEachTime() throws Exception {
        // Ned owns no devices, so his new room has nothing to check.
        as(server.addPlayer("Ned"));
        roomId = newRoom();
        open();
        screen.recyclerMember.getChildAt(0).performClick();
        for (int tap = 0; tap < 2; tap++) {
            // The toast is cleared on each pass, so the second assertion proves a new toast rather
            // than the first one.
            ShadowToast.reset();
            screen.tvStatus.performClick();
            run(500);
            assertEquals(app.getString(R.string.please_bind_device_first), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aCancelledDeviceCheckLetsTheOwnerStartAgain() throws Exception {
        open();
        // The drone is registered as absent, so the check's dialog stays up long enough to be
        // cancelled.
        Gear.add(mac).absent();
        screen.recyclerMember.getChildAt(0).performClick();
        screen.tvStatus.performClick();
        run(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        run(500);
        ShadowToast.reset();
        screen.tvStatus.performClick();
        run(500);

        // A second start after the cancel shows no toast but a new check dialog. The cancel
        // therefore left nothing blocking.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDroneConnectingWhileNoCheckRunsStartsNothing() throws Exception {
        open();
        // The gear is present, but no start was tapped, so no check is running when it connects.
        Gear.add(mac);
        // As the device page's scan does.
        FounderApplication.getInstance().startBleScan(List.of(mac));
        run(1000);

        assertTrue(FounderApplication.getInstance().getBleManagers().get(mac).isConnected());
        // The connection must not create any session.
        assertEquals(0, api.getDroneSportInfo(roomId).blockingFirst().getSessionList().size());
    }

    @Test
    public void ownerRelaysTheDronesHitsForThePlayer() throws Exception {
        GameServer.Player mia = server.addPlayer("Mia");
        socket(mia);
        open();
        // Cell 1 is Mia. The single gear packet sent after the round starts is relayed as her hit.
        startRound(1).send(new byte[]{0x06});
        run(1000);

        List<DetailModel> hits = api.getSportsDetail(session()).blockingFirst().getDetailList();
        assertEquals(1, hits.size());
        assertEquals(mia.userId, (long) hits.get(0).getUserId());
        // The hit area is the drone's bound name, "Falcon".
        assertEquals("Falcon", hits.get(0).getHitArea());
    }

    @Test
    public void ownerStopsTheRoundAndTheDroneIsTold() throws Exception {
        open();
        Gear gear = startRound(0);
        // Two extra seconds make the round last long enough for its total time to be above zero.
        run(2000);
        screen.fabStop.performClick();
        run(1000);

        assertEquals("2", api.getDroneSportInfo(roomId).blockingFirst().getSportsStatus());
        assertTrue(api.getDroneSportInfo(roomId).blockingFirst().getSessionList().get(0).getTotalTime() > 0);
        // The last packet written to the drone must be the stop's single byte.
        assertArrayEquals(new byte[]{0x20}, gear.written().get(gear.written().size() - 1));
        assertEquals("No.1", text(screen.recyclerSession.getChildAt(0), R.id.tv_rank));
    }

    @Test
    public void ownerStopsTheRoundFromTheLiveScreenAndSeesItsTime() throws Exception {
        open();
        startRound(0);
        DroneLiveActivity live = live(screen);
        // The stop control appears only after fabReferee is tapped, so the order of these clicks
        // matters.
        live.fabReferee.performClick();
        live.fabStop.performClick();
        run(1000);

        long total = api.getDroneSportInfo(roomId).blockingFirst().getSessionList().get(0).getTotalTime();
        assertEquals("2", api.getDroneSportInfo(roomId).blockingFirst().getSportsStatus());
        // The live timer must show the server's total time run through Utils.formatTime.
        assertEquals(Utils.formatTime(total), text(live, R.id.tv_timer));
    }

    @Test
    public void lowBatteryShowsTheBannerUntilClosed() throws Exception {
        open();
        // A gear packet sent during a round must show the banner within 200 ms.
        startRound(0).send(new byte[]{0x13});
        run(200);
        assertEquals(View.VISIBLE, screen.layoutLowPower.getVisibility());
        screen.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, screen.layoutLowPower.getVisibility());
    }

    @Test
    public void ownerClosingTheRoomLeavesIt() throws Exception {
        open();
        screen.findViewById(R.id.iv_back).performClick();
        run(300);
        // Closing asks for confirmation. The room status changes only after btn_confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        run(1000);

        assertTrue(screen.isFinishing());
        assertEquals("2", api.getDroneSportInfo(roomId).blockingFirst().getRoomStatus());
    }

    // A member's room

    @Test
    public void memberJoinsTheDroneTeam() throws Exception {
        as(server.addPlayer("Mia"));
        open();
        // A user who is not the owner sees the join label instead of start.
        assertEquals(app.getString(R.string.join), text(screen, R.id.tv_status));
        screen.tvStatus.performClick();
        run(1000);

        // Olga stays first and Mia is appended after her. Two member cells must then be laid out.
        assertEquals(List.of("Olga", "Mia"), members());
        assertEquals(2, screen.recyclerMember.getChildCount());
    }

    @Test
    public void memberSeesTheRoundTheServerEnded() throws Exception {
        GameServer.Player mia = as(server.addPlayer("Mia"));
        // Olga's socket serves as host, and the messages it sends reach Mia's screen through the
        // server.
        WebSocket host = socket(owner);
        socket(mia);
        open();
        // Sending type 1 with Mia's id creates the session that session() reads.
        send(host, 1, "userId", mia.userId);
        // A timing of 5000 is shown as "00:05.00".
        send(host, 13, "sessionId", session(), "result", 3, "timing", 5000);

        assertEquals("No.1", text(screen.recyclerSession.getChildAt(0), R.id.tv_rank));
        assertEquals("00:05.00", text(screen.recyclerSession.getChildAt(0), R.id.tv_timing));
    }

    @Test
    public void memberWatchesARoundLiveAndSeesItsResult() throws Exception {
        GameServer.Player mia = as(server.addPlayer("Mia"));
        WebSocket host = socket(owner);
        socket(mia);
        send(host, 1, "userId", mia.userId);
        open();
        // The live screen is opened from the session row, not from a start.
        screen.recyclerSession.getChildAt(0).performClick();
        DroneLiveActivity live = live(screen);
        long device = api.getRoomDevices(roomId).blockingFirst().get(0).getDeviceId();
        // hitArea is pre-quoted because send appends values raw.
        send(host, 3, "sessionId", session(), "deviceId", device, "hitArea", "\"Falcon\"", "timing", 1200);
        // A single hit message must leave two children in the shot layout.
        assertEquals(2, ((ViewGroup) live.recyclerView.getChildAt(0).findViewById(R.id.layout_shot)).getChildCount());

        // The result comes from the server: the round's time and the hit at the time the owner relayed.
        send(host, 13, "sessionId", session(), "result", 3, "timing", 5000);
        assertEquals("00:05.00", text(live, R.id.tv_timer));
        // The hit's own timing of 1200 is shown as "00:01.20".
        assertEquals("00:01.20", text(live.recyclerView.getChildAt(0), R.id.tv_timing));
    }

    @Test
    public void memberLeavesTheRoom() throws Exception {
        GameServer.Player mia = as(server.addPlayer("Mia"));
        // Mia joins and closes her socket, leaving her a member when her screen opens.
        socket(mia).close(1000, null);
        open();
        screen.findViewById(R.id.btn_quit).performClick();
        run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        run(1000);

        assertTrue(screen.isFinishing());
        // After the leave, only the owner remains.
        assertEquals(List.of("Olga"), members());
    }

    @Test
    public void aKickedMemberLeavesWithANotice() throws Exception {
        GameServer.Player mia = as(server.addPlayer("Mia"));
        WebSocket host = socket(owner);
        socket(mia).close(1000, null);
        open();
        // A type 6 message naming Mia's id must close her screen with the asked-out toast.
        send(host, 6, "userId", mia.userId);

        assertTrue(screen.isFinishing());
        assertEquals(app.getString(R.string.asked_out_room), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHostLeavingClosesAMembersRoom() throws Exception {
        as(server.addPlayer("Mia"));
        WebSocket host = socket(owner);
        open();
        // A bare type 4 message from the host closes the member's screen with the host-exited
        // toast.
        send(host, 4);

        assertTrue(screen.isFinishing());
        assertEquals(app.getString(R.string.the_host_has_exited), ShadowToast.getTextOfLatestToast());
    }
}
