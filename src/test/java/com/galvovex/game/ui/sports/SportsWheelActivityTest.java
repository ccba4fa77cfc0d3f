package com.galvovex.game.ui.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.SharedPreferenceHelper;
import com.galvovex.game.model.MemberModel;
import com.galvovex.game.model.TeamInfoModel;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.service.RetrofitService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import gameserver.GameServer;
import gear.Gear;
import okhttp3.WebSocketListener;

/** The wheel room's jobs, each run by the screen started by its own intent against the game server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FounderApplication.class)
public class SportsWheelActivityTest {
    private static final String MAC = "A0:C0:00:00:00:07";
    private static GameServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private RetrofitService api;
    private GameServer.Player owner;
    private long roomId;
    private SportsWheelActivity screen;

    @BeforeClass
    public static void startServer() throws Exception {
        server = GameServer.start();
        System.setProperty("game.server", server.url());
        Field instance = RetrofitHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    @Before
    public void wheelRoom() {
        api = RetrofitHelper.getInstance().getService();
        owner = as(server.addPlayer("Olga"));
        long place = api.getPlaceList().blockingFirst().get(0).getPlaceId();
        roomId = api.createRoom("Wheel", "", place, "2", 1, 2, "KILL", 0).blockingFirst().getRoomId();
        SportsService service = Robolectric.buildService(SportsService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SportsService.class), service.onBind(new Intent()));
    }

    @After
    public void tearDown() {
        Gear.clear();
    }

    private GameServer.Player as(GameServer.Player player) {
        SharedPreferenceHelper.setLoginToken(app, player.token);
        return player;
    }

    private static void run(long ms) throws InterruptedException {
        for (long spent = 0; spent < ms; spent += 25) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /** Opens the screen as the current user and leaves the create-team dialog through "join". */
    private void open() throws InterruptedException {
        screen = Robolectric.buildActivity(SportsWheelActivity.class, SportsWheelActivity.createIntent(app, roomId)).setup().get();
        run(1000);
        dialog().findViewById(R.id.btn_join).performClick();
        run(200);
    }

    /** The dialog shown last. */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private View team(int row) {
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
        return teams().get(teams().size() - 1).getTeamId();
    }

    private GameServer.Player joined(String name, long teamId) {
        GameServer.Player player = server.addPlayer(name);
        server.joinRoom(roomId, player, teamId, new WebSocketListener() {
        });
        return player;
    }

    private List<String> members(int row) {
        return teams().get(row).getMemberList().stream().map(MemberModel::getNickName).collect(Collectors.toList());
    }

    // Team list and the create-team dialog

    @Test
    public void createsANamedTeamAndListsIt() throws Exception {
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
        newTeam("Reds");
        as(server.addPlayer("Mia"));
        api.addDevice(0L, MAC, "sensor", null).blockingFirst();
        api.bindDeviceRelate(MAC, "FSC", "chest", 0L).blockingFirst();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        Gear.add(MAC);
        open();
        slot(0, 0).findViewById(R.id.iv_join).performClick();
        run(2000);

        assertEquals(List.of("Mia"), members(0));
        assertTrue(FounderApplication.getInstance().getBleManagers().get(MAC).isConnected());
    }

    @Test
    public void refusesToJoinWithoutBoundGear() throws Exception {
        newTeam("Reds");
        as(server.addPlayer("Mia"));
        open();
        slot(0, 0).findViewById(R.id.iv_join).performClick();
        run(500);

        assertEquals(List.of(), members(0));
    }
}
