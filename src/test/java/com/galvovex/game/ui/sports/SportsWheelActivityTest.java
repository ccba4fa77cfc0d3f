/*
 * Robolectric tests of SportsWheelActivity and WheelSessionActivity. Before each test, wheelRoom
 * signs in the owner, creates a fresh room and creates SportsService, registering its binder with
 * the shadow application so the activity's bindService receives that binder and tests can wait
 * until its socket is connected. Tests then set up teams and players through the Retrofit API and
 * TestApp sockets, tap the screen's views, and check both the UI and the server's state read back
 * through the API. gear() registers and adds a Gear by MAC for device checks; tearDown clears
 * every Gear so none carries into the next test.
 */
package com.galvovex.game.ui.sports;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.galvovex.game.TestApp.run;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.TestApp;
import com.galvovex.game.model.MemberModel;
import com.galvovex.game.model.SessionModel;
import com.galvovex.game.model.SportsDetailModel;
import com.galvovex.game.model.TeamInfoModel;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.service.RetrofitService;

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

import java.util.List;
import java.util.stream.Collectors;

import gameserver.GameServer;
import gear.Gear;
import okhttp3.WebSocket;

/** The wheel room's jobs, each run by the screen started by its own intent against the game server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FounderApplication.class)
public class SportsWheelActivityTest {
    /**
     * Each gear test uses its own address, so no two tests bind the same device.
     */
    private static final String MAC = "A0:C0:00:00:00:07", MAC2 = "A0:C0:00:00:00:08", MAC3 = "A0:C0:00:00:00:09";
    private final GameServer server = TestApp.server();
    private final Application app = RuntimeEnvironment.getApplication();
    private RetrofitService api;
    private GameServer.Player owner;
    private long roomId;
    private SportsWheelActivity screen;
    /** The room's service as the app binds it: whether its socket is open. */
    private SportsService.SimpleBinder binder;

    @Before
    public void wheelRoom() {
        api = RetrofitHelper.getInstance().getService();
        // The owner signs in before the room is created, so the room is hers; later signIn calls
        // change the current user while the room keeps its owner.
        owner = TestApp.signIn("Olga");
        long place = api.getPlaceList().blockingFirst().get(0).getPlaceId();
        roomId = api.createRoom("Wheel", "", place, "2", 1, 2, "KILL", 0).blockingFirst().getRoomId();
        // The service is created and bound by hand and the binder cast to SimpleBinder, so its
        // connection state can be polled.
        binder = (SportsService.SimpleBinder) Robolectric.buildService(SportsService.class).create().get().onBind(new Intent());
        // Registers the binder for SportsService's component, so a bindService call for it
        // connects straight to this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SportsService.class), binder);
    }

    @After
    public void tearDown() {
        Gear.clear();
    }

    /** Opens the screen as the current user and leaves the create-team dialog through "join". */
    private void open() throws InterruptedException {
        screen = Robolectric.buildActivity(SportsWheelActivity.class, SportsWheelActivity.createIntent(app, roomId)).setup().get();
        // Waits until the service socket is open, then allows time for the create-team dialog;
        // clicking join dismisses it without creating a team.
        TestApp.await(binder::isConnected);
        run(1000);
        dialog().findViewById(R.id.btn_join).performClick();
        run(200);
    }

    /** The dialog shown last. */
    private static View dialog() {
        // The last dialog created; earlier dialogs may still be showing.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private View team(int row) {
        // Reads the RecyclerView's laid-out children, so only rows currently attached can be
        // reached.
        return screen.recyclerViewTeam.getChildAt(row);
    }

    private View slot(int row, int member) {
        return ((RecyclerView) team(row).findViewById(R.id.recycler_view_member)).getChildAt(member);
    }

    private List<TeamInfoModel> teams() {
        return api.getTeams(roomId).blockingFirst();
    }

    private long newTeam(String name) {
        api.createTeam(roomId, name, 2, "").blockingFirst();
        // Takes the last team in the server's list as the new one; each teams() call is a separate
        // request.
        return teams().get(teams().size() - 1).getTeamId();
    }

    private GameServer.Player joined(String name, long teamId) {
        GameServer.Player player = server.addPlayer(name);
        // Joins over a TestApp socket, not through the screen.
        TestApp.joinRoom(roomId, player, teamId);
        return player;
    }

    /** The current user's chest sensor, bound for FSC, in range; Bluetooth on and location allowed. */
    private Gear gear(String mac) {
        // Registers the MAC as a sensor, binds it for FSC on the chest and grants both location
        // permissions before Gear.add, matching the conditions the join check looks for.
        api.addDevice(0L, mac, "sensor", null).blockingFirst();
        api.bindDeviceRelate(mac, "FSC", "chest", 0L).blockingFirst();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        return Gear.add(mac);
    }

    private List<String> members(int row) {
        // Nicknames come from the server's team list, not from the screen.
        return teams().get(row).getMemberList().stream().map(MemberModel::getNickName).collect(Collectors.toList());
    }

    // Team list and the create-team dialog

    @Test
    public void createsANamedTeamAndListsIt() throws Exception {
        // Opened without open(), so the create-team dialog stays up and the binder wait is
        // skipped.
        screen = Robolectric.buildActivity(SportsWheelActivity.class, SportsWheelActivity.createIntent(app, roomId)).setup().get();
        run(1000);
        ((EditText) dialog().findViewById(R.id.et_team_name)).setText("Reds");
        dialog().findViewById(R.id.btn_create).performClick();
        run(1000);

        assertEquals(1, screen.recyclerViewTeam.getChildCount());
        assertEquals("Reds", ((TextView) team(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void createsMySavedTeam() throws Exception {
        // The saved team name and logo are what layout_my_team creates the team from.
        SharedPreferenceHelper.setTeamName(app, "Falcons");
        SharedPreferenceHelper.setTeamHead(app, "/upload/falcons.png");
        screen = Robolectric.buildActivity(SportsWheelActivity.class, SportsWheelActivity.createIntent(app, roomId)).setup().get();
        run(1000);
        dialog().findViewById(R.id.layout_my_team).performClick();
        run(1000);

        assertEquals("Falcons", teams().get(0).getTeamName());
        assertEquals("/upload/falcons.png", teams().get(0).getTeamLogo());
    }

    // Joining a slot, after the device check

    @Test
    public void joinsATeamSlotOnceTheGearIsConnected() throws Exception {
        // The team is created while the owner is signed in; only then does Mia sign in and get her
        // gear.
        newTeam("Reds");
        TestApp.signIn("Mia");
        gear(MAC);
        open();
        slot(0, 0).findViewById(R.id.iv_join).performClick();
        // Time for the gear to connect and the join to reach the server.
        run(2000);

        assertEquals(List.of("Mia"), members(0));
        assertTrue(FounderApplication.getInstance().getBleManagers().get(MAC).isConnected());
        // No dialog may still be showing once the join succeeds.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void joinsAgainAfterLeavingOnceTheGearReconnects() throws Exception {
        newTeam("Reds");
        TestApp.signIn("Mia");
        gear(MAC3);
        open();
        slot(0, 0).findViewById(R.id.iv_join).performClick();
        run(2000);
        // Mia removes herself and confirms; all gear is then disconnected and the test waits until
        // the server lists no members.
        slot(0, 0).findViewById(R.id.iv_member_remove).performClick();
        run(200);
        dialog().findViewById(R.id.btn_confirm).performClick();
        FounderApplication.getInstance().stopAndDisconnectAll();
        run(1000);
        TestApp.await(() -> members(0).isEmpty());

        // Joining again has to pass the device check anew, reconnecting the gear.
        slot(0, 0).findViewById(R.id.iv_join).performClick();
        run(2000);
        TestApp.await(() -> !members(0).isEmpty());
        assertEquals(List.of("Mia"), members(0));
    }

    @Test
    public void closesBeforeTheServiceIsBound() {
        // Passes as long as destroying the activity before any service connection throws nothing.
        Robolectric.buildActivity(SportsWheelActivity.class, SportsWheelActivity.createIntent(app, roomId)).create().destroy();
    }

    @Test
    public void listsAPlayerWhoJoins() throws Exception {
        long reds = newTeam("Reds");
        open();
        // Bo joins after the screen is open, so the 1/1 count must come from an update pushed to
        // the open screen.
        joined("Bo", reds);
        run(1000);

        assertEquals("1/1", ((TextView) team(0).findViewById(R.id.tv_number)).getText().toString());
    }

    @Test
    public void refusesToJoinWithoutBoundGear() throws Exception {
        newTeam("Reds");
        TestApp.signIn("Mia");
        open();
        slot(0, 0).findViewById(R.id.iv_join).performClick();
        // Without bound gear, the join tap leaves the team empty.
        run(500);

        assertEquals(List.of(), members(0));
    }

    // The owner's team and member management

    @Test
    public void ownerRemovesATeam() throws Exception {
        newTeam("Reds");
        open();
        // The owner's row shows iv_remove; the removal only happens after the confirm dialog.
        team(0).findViewById(R.id.iv_remove).performClick();
        run(200);
        dialog().findViewById(R.id.btn_confirm).performClick();
        run(1000);

        assertEquals(List.of(), teams());
        assertEquals(0, screen.recyclerViewTeam.getChildCount());
    }

    @Test
    public void ownerRemovesAMember() throws Exception {
        joined("Bo", newTeam("Reds"));
        open();
        slot(0, 0).findViewById(R.id.iv_member_remove).performClick();
        run(200);
        dialog().findViewById(R.id.btn_confirm).performClick();
        run(1000);

        assertEquals(List.of(), members(0));
    }

    @Test
    public void memberLeavesItsTeam() throws Exception {
        long reds = newTeam("Reds");
        GameServer.Player mia = joined("Mia", reds);
        run(300);
        // Switching the token to Mia's opens the screen as her, so the remove button on her own
        // slot means leaving the team.
        SharedPreferenceHelper.setLoginToken(app, mia.token);
        open();
        slot(0, 0).findViewById(R.id.iv_member_remove).performClick();
        run(200);
        dialog().findViewById(R.id.btn_confirm).performClick();
        run(1000);

        assertEquals(List.of(), members(0));
        assertEquals("0/1", ((TextView) team(0).findViewById(R.id.tv_number)).getText().toString());
    }

    // Sending teams onto the court

    @Test
    public void ownerSendsAFullTeamOnCourtAsRed() throws Exception {
        long reds = newTeam("Reds");
        joined("Bo", reds);
        open();
        // btn_play opens the side dialog; choosing red makes this team the room's team A.
        team(0).findViewById(R.id.btn_play).performClick();
        run(200);
        dialog().findViewById(R.id.rb_red).performClick();
        dialog().findViewById(R.id.btn_confirm).performClick();
        run(1000);

        assertEquals(reds, (long) api.getSportsInfo(roomId).blockingFirst().getTeamA());
        assertEquals("Reds", ((TextView) screen.recyclerViewVs.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The team's status becomes "2" and the button keeps the send-onto-court label.
        assertEquals("2", teams().get(0).getStatus());
        assertEquals(app.getString(R.string.lbl_send_onto_the_court), ((TextView) team(0).findViewById(R.id.btn_play)).getText().toString());
    }

    @Test
    public void aTeamShortOfPlayersStaysOffCourt() throws Exception {
        newTeam("Reds");
        open();
        // The latest dialog staying the same shows that no side dialog opened for a team without
        // players, and team A stays empty.
        Dialog shown = ShadowDialog.getLatestDialog();
        team(0).findViewById(R.id.btn_play).performClick();
        run(200);

        assertEquals(shown, ShadowDialog.getLatestDialog());
        assertEquals(null, api.getSportsInfo(roomId).blockingFirst().getTeamA());
    }

    @Test
    public void putOutOpensNothingWithNoTeamOnCourt() throws Exception {
        newTeam("Reds");
        open();
        Dialog shown = ShadowDialog.getLatestDialog();
        // With no team on court, fab_out opens no dialog.
        screen.findViewById(R.id.fab_out).performClick();
        run(200);

        assertEquals(shown, ShadowDialog.getLatestDialog());
    }

    // The game

    /** Reds (Bo) and Blues (Cy) sent on court by their rows' buttons, the owner's screen open. */
    private long[] court() throws Exception {
        // sides holds Reds' id, Blues' id and, in slot 2, Cy's user id for the volume answer.
        long[] sides = {newTeam("Reds"), newTeam("Blues"), 0};
        joined("Bo", sides[0]);
        sides[2] = joined("Cy", sides[1]).userId;
        open();
        for (int row = 0; row < 2; row++) {
            team(row).findViewById(R.id.btn_play).performClick();
            run(200);
            // Row 0 is sent as red, row 1 as blue.
            dialog().findViewById(row == 0 ? R.id.rb_red : R.id.rb_blue).performClick();
            dialog().findViewById(R.id.btn_confirm).performClick();
            run(1000);
        }
        return sides;
    }

    @Test
    public void ownerStartsPausesContinuesAndStopsAGame() throws Exception {
        long[] sides = court();
        // tv_status starts the game; afterwards the room's sports status is "1" and the clock
        // runs.
        screen.findViewById(R.id.tv_status).performClick();
        run(4000);
        assertEquals("1", api.getSportsInfo(roomId).blockingFirst().getSportsStatus());
        assertTrue(screen.mChronometer.isRunning());

        // The first pause tap sets status 7, the second sets it back to 4.
        screen.findViewById(R.id.fab_pause).performClick();
        run(500);
        assertEquals(7, screen.status);
        screen.findViewById(R.id.fab_pause).performClick();
        run(500);
        assertEquals(4, screen.status);

        // The stop dialog cannot be built here (DialogFragmentStop sizes its window before it is shown): its answer "A wins".
        screen.onResultSelected(1);
        run(1000);
        // After the stop, the session records team A as its team, Reds gain one point, and team B
        // is cleared from the room.
        assertEquals(sides[0], api.getSessions(roomId, sides[0]).blockingFirst().get(0).getTeamId());
        assertEquals(1, (int) teams().get(0).getPoints());
        assertEquals(null, api.getSportsInfo(roomId).blockingFirst().getTeamB());
    }

    @Test
    public void eliminatingBlueEndsTheGameWithRedWinning() throws Exception {
        long[] sides = court();
        screen.findViewById(R.id.tv_status).performClick();
        run(4000);
        // As with the stop dialog, the volume dialog's answer: Cy (blue) has nothing left.
        screen.onVolumeConfirmed(List.of(sides[2] + ":0"));
        run(1000);

        // The session ends with Reds recorded, status "2" and a total time under 3000.
        List<SessionModel> sessions = api.getSessions(roomId, sides[1]).blockingFirst();
        assertEquals(sides[0], sessions.get(0).getTeamId());
        assertEquals("2", sessions.get(0).getSportsStatus());
        assertTrue(sessions.get(0).getTotalTime() < 3000);
    }

    @Test
    public void refusesToStartWhileASideIsMissing() throws Exception {
        long reds = newTeam("Reds");
        joined("Bo", reds);
        open();
        // Only one side is placed, so starting must fail with the not-fully-staffed toast and the
        // status stays "2".
        screen.onTeamSelected((int) reds, 1);
        run(1000);
        screen.findViewById(R.id.tv_status).performClick();
        run(1000);

        assertEquals(app.getString(R.string.not_fully_staffed), ShadowToast.getTextOfLatestToast());
        assertEquals("2", api.getSportsInfo(roomId).blockingFirst().getSportsStatus());
    }

    @Test
    public void aPlayersGearHitIsReportedAsAShot() throws Exception {
        long reds = newTeam("Reds"), blues = newTeam("Blues");
        joined("Cy", blues);
        // The owner joins as referee with team 0 and places both teams through msgType 7 messages,
        // sportType A and B.
        WebSocket referee = TestApp.joinRoom(roomId, owner, 0);
        TestApp.send(referee, "{\"msgType\":7,\"teamId\":" + reds + ",\"sportType\":\"A\"}");
        TestApp.send(referee, "{\"msgType\":7,\"teamId\":" + blues + ",\"sportType\":\"B\"}");
        TestApp.signIn("Mia");
        Gear gear = gear(MAC2);
        open();
        slot(0, 0).findViewById(R.id.iv_join).performClick();
        run(2000);
        // The referee's msgType 1 starts the game once Mia has joined with her gear.
        TestApp.send(referee, "{\"msgType\":1}");
        run(4000);
        // A byte from the gear must be answered by the app's last write to it, and the server's
        // detail for the screen's session must record the chest, the area bound in gear().
        gear.send(new byte[]{0x06});
        run(1000);

        assertArrayEquals(new byte[]{0x10}, gear.written().get(gear.written().size() - 1));
        SportsDetailModel detail = api.getSportsDetail(screen.sessionId).blockingFirst();
        assertEquals("chest", detail.getDetailList().get(0).getHitArea());
    }

    // One team's sessions

    @Test
    public void listsATeamsSessionsAndOpensOne() throws Exception {
        long reds = newTeam("Reds"), blues = newTeam("Blues");
        joined("Bo", reds);
        joined("Cy", blues);
        WebSocket referee = TestApp.joinRoom(roomId, owner, 0);
        TestApp.send(referee, "{\"msgType\":7,\"teamId\":" + reds + ",\"sportType\":\"A\"}");
        TestApp.send(referee, "{\"msgType\":7,\"teamId\":" + blues + ",\"sportType\":\"B\"}");
        TestApp.send(referee, "{\"msgType\":1}");
        run(500);
        long session = api.getSessions(roomId, reds).blockingFirst().get(0).getSessionId();
        // The referee sends msgType 13 with result 2 for Reds' session before the screen opens.
        TestApp.send(referee, "{\"msgType\":13,\"sessionId\":" + session + ",\"result\":2}");
        run(500);
        open();
        // The view button on Blues' row starts WheelSessionActivity; the test builds it from that
        // started intent.
        team(1).findViewById(R.id.iv_view).performClick();
        WheelSessionActivity sessions = Robolectric.buildActivity(WheelSessionActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        run(1000);
        View row = sessions.recyclerSession.getChildAt(0);
        row.performClick();

        // Blues show one point and the win marker, and tapping the row starts an activity carrying
        // the session id under KEY_SESSION_ID.
        assertEquals("1", sessions.tvPoints.getText().toString());
        assertEquals("Blues", ((TextView) row.findViewById(R.id.tv_name_b)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_b_win).getVisibility());
        assertEquals(session, shadowOf(sessions).getNextStartedActivity().getIntExtra("KEY_SESSION_ID", 0));
    }
}
