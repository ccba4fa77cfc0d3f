package com.galvovex.game.ui.sports;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.TestApp;
import com.galvovex.game.model.KillDataModel;
import com.galvovex.game.model.SportsModel;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.widget.chronometer.ChronometerWithMillis;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gameserver.GameServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = FounderApplication.class)
public class SportsViewActivityTest {

    /** A player's socket in a room (joined to a team) and what it hears. */
    private static final class Seat {
        final BlockingQueue<JsonObject> heard = new LinkedBlockingQueue<>();
        final WebSocket socket;

        Seat(long roomId, GameServer.Player player, long teamId) {
            socket = TestApp.server().joinRoom(roomId, player, teamId, new WebSocketListener() {
                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    heard.add(JsonParser.parseString(text).getAsJsonObject());
                }
            });
        }

        JsonObject await(int msgType) throws InterruptedException {
            for (JsonObject m; (m = heard.poll(5, SECONDS)) != null; ) {
                if (m.get("msgType").getAsInt() == msgType) {
                    return m;
                }
            }
            throw new AssertionError("no message " + msgType);
        }

        JsonObject send(String json, int answer) throws InterruptedException {
            socket.send(json);
            return await(answer);
        }
    }

    /** The signed-in owner closes the room over the match socket. */
    static void closeRoom(long roomId, GameServer.Player owner) throws InterruptedException {
        long teamA = RetrofitHelper.getInstance().getService().getSportsInfo(roomId).blockingFirst().getTeamA();
        Seat seat = new Seat(roomId, owner, teamA);
        seat.await(2);
        seat.send("{\"msgType\":4}", 4);
        seat.socket.close(1000, null);
    }

    /**
     * The signed-in owner's 1-hit room: the owner in team A, the rival in team B, a session started; when
     * finished, one hit on the owner ends it and team B wins. Returns {roomId, sessionId}.
     */
    static long[] playMatch(GameServer.Player owner, boolean finished) throws InterruptedException {
        long roomId = SportsListFragmentTest.createRoom("Duel", "", "1");
        SportsModel info = RetrofitHelper.getInstance().getService().getSportsInfo(roomId).blockingFirst();
        Seat mine = new Seat(roomId, owner, info.getTeamA());
        mine.await(2);
        Seat rival = new Seat(roomId, TestApp.server().addPlayer("Rival"), info.getTeamB());
        mine.await(2);
        long sessionId = mine.send("{\"msgType\":1,\"roomId\":" + roomId + "}", 1).get("sessionId").getAsLong();
        if (finished) {
            mine.send("{\"msgType\":3,\"sessionId\":" + sessionId + ",\"hitArea\":\"CHEST\"}", 8);
        }
        mine.socket.close(1000, null);
        rival.socket.close(1000, null);
        return new long[]{roomId, sessionId};
    }

    private static SportsViewActivity open(long[] match, boolean running) {
        SportsViewActivity view = Robolectric.buildActivity(SportsViewActivity.class, SportsViewActivity.createTimedIntent(
                RuntimeEnvironment.getApplication(), match[0], (int) match[1], 0, running)).setup().get();
        TestApp.settle();
        return view;
    }

    @Test
    public void showsAFinishedMatchWithItsWinnerKillsAndTotalTime() throws Exception {
        long[] match = playMatch(TestApp.signIn("Loser"), true);

        SportsViewActivity view = open(match, false);

        RecyclerView teams = TestApp.view(view, "recycler_view_team");
        assertEquals(2, teams.getAdapter().getItemCount());
        assertEquals("team B won", View.VISIBLE, teams.getChildAt(1).findViewById(R.id.iv_b_win).getVisibility());
        assertEquals(View.GONE, teams.getChildAt(0).findViewById(R.id.iv_a_win).getVisibility());
        assertEquals(View.GONE, TestApp.view(view, "chronometer").getVisibility());
        assertTrue(((TextView) TestApp.view(view, "tv_title")).getText().toString().matches(".*\\d.*"));
        assertEquals(View.VISIBLE, TestApp.view(view, "layout_data").getVisibility());
        assertEquals("Loser", ((TextView) TestApp.view(view, "tv_launcher")).getText().toString());
    }

    /** A kill of the other team's player Ann by these launchers. */
    private static KillDataModel kill(String... launchers) {
        KillDataModel kill = new KillDataModel();
        kill.setReceiverName("Ann");
        kill.setReceiverTeam(-1L);
        List<KillDataModel.SportsHitBean> hits = new ArrayList<>();
        for (String name : launchers) {
            KillDataModel.SportsHitBean hit = new KillDataModel.SportsHitBean();
            hit.setLauncherName(name);
            hits.add(hit);
        }
        kill.setHitList(hits);
        return kill;
    }

    @Test
    public void aKillByOneHitterShowsItsHeadAfterAKillBySeveral() throws Exception {
        SportsViewActivity view = open(playMatch(TestApp.signIn("Watcher"), true), false);

        view.showKillData(List.of(kill("Bo", "Cy")));
        assertEquals(View.GONE, view.ivLauncher.getVisibility());
        view.showKillData(List.of(kill("Bo", "Cy"), kill("Bo")));
        assertEquals("Bo", view.tvLauncher.getText().toString());
        assertEquals(View.VISIBLE, view.ivLauncher.getVisibility());
    }

    @Test
    public void theOwnerSeesTheRunningClockOfALiveMatch() throws Exception {
        long[] match = playMatch(TestApp.signIn("Referee"), false);

        SportsViewActivity view = open(match, true);

        ChronometerWithMillis clock = TestApp.view(view, "chronometer");
        assertEquals(View.VISIBLE, clock.getVisibility());
        assertTrue(clock.isRunning());
        assertEquals(View.GONE, TestApp.view(view, "layout_data").getVisibility());
    }
}
