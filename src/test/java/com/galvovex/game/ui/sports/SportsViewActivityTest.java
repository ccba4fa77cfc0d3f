/*
 * Robolectric tests of SportsViewActivity, the screen showing one match, run against real rooms
 * and matches built on the server from TestApp.server(), using the app's Retrofit service and
 * per-player WebSockets. Seat wraps one player's socket and queues every JSON message it receives,
 * so a helper can send a message and block until a reply of a given msgType arrives. playMatch
 * builds a two-team match and returns its room and session ids, which open() passes to
 * createTimedIntent; closeRoom is also used by SportsListFragmentTest. The tests check a finished
 * match's winner and data, the running clock of a live match, and how newly shown kill records
 * replace earlier ones.
 */
package com.galvovex.game.ui.sports;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.TestApp;
import com.galvovex.game.model.KillDataModel;
import com.galvovex.game.model.SportsModel;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.widget.chronometer.ChronometerWithMillis;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gameserver.GameServer;

import java.util.Arrays;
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
        /**
         * Messages arrive on the socket's listener thread; the blocking queue hands them to the
         * test thread.
         */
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
            // Waits up to five seconds for each message; messages of other types are taken off the
            // queue and dropped, so a later await cannot see them. Five seconds with nothing fails
            // the test.
            for (JsonObject m; (m = heard.poll(5, SECONDS)) != null; ) {
                if (m.get("msgType").getAsInt() == msgType) {
                    return m;
                }
            }
            throw new AssertionError("no message " + msgType);
        }

        /**
         * Sends, then waits for the first queued message of the answer type.
         */
        JsonObject send(String json, int answer) throws InterruptedException {
            socket.send(json);
            return await(answer);
        }
    }

    /** The signed-in owner closes the room over the match socket. */
    static void closeRoom(long roomId, GameServer.Player owner) throws InterruptedException {
        // The owner sits in team A, read from the room's sports info.
        long teamA = RetrofitHelper.getInstance().getService().getSportsInfo(roomId).blockingFirst().getTeamA();
        Seat seat = new Seat(roomId, owner, teamA);
        // A msgType 2 message must arrive before msgType 4 is sent; the reply of type 4 is awaited
        // before the socket is closed with the normal close code 1000.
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
        // The owner's seat awaits msgType 2 once after its own join and again after the rival
        // joins, so both are seated before the session request.
        mine.await(2);
        Seat rival = new Seat(roomId, TestApp.server().addPlayer("Rival"), info.getTeamB());
        mine.await(2);
        // The msgType 1 request carries the room id, and its reply of the same type holds the
        // session id.
        long sessionId = mine.send("{\"msgType\":1,\"roomId\":" + roomId + "}", 1).get("sessionId").getAsLong();
        if (finished) {
            // Only for a finished match: a hit on CHEST is sent and a msgType 8 reply awaited.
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
        // One row per team; row 1 is team B, whose win marker is checked.
        assertEquals(2, teams.getAdapter().getItemCount());
        assertEquals("team B won", View.VISIBLE, teams.getChildAt(1).findViewById(R.id.iv_b_win).getVisibility());
        assertEquals(View.GONE, teams.getChildAt(0).findViewById(R.id.iv_a_win).getVisibility());
        assertEquals(View.GONE, TestApp.view(view, "chronometer").getVisibility());
        // The title must contain at least one digit.
        assertTrue(((TextView) TestApp.view(view, "tv_title")).getText().toString().matches(".*\\d.*"));
        assertEquals(View.VISIBLE, TestApp.view(view, "layout_data").getVisibility());
        // tv_launcher shows the owner's signed-in name.
        assertEquals("Loser", ((TextView) TestApp.view(view, "tv_launcher")).getText().toString());
    }

    @Test
    public void theOwnerSeesTheRunningClockOfALiveMatch() throws Exception {
        long[] match = playMatch(TestApp.signIn("Referee"), false);

        SportsViewActivity view = open(match, true);

        ChronometerWithMillis clock = TestApp.view(view, "chronometer");
        // For a running match the clock is shown and ticking while the data layout stays hidden.
        assertEquals(View.VISIBLE, clock.getVisibility());
        assertTrue(clock.isRunning());
        assertEquals(View.GONE, TestApp.view(view, "layout_data").getVisibility());
    }

    /** Kill records of another team's players, the last one for the header row: {receiver, head, hitters...}. */
    private static List<KillDataModel> kills(String[]... records) {
        // Builds the JSON by hand and parses it with Gson; names and paths are written in
        // unescaped, so they must not contain quotes. Every receiver gets receiverTeam -1.
        StringBuilder json = new StringBuilder("[");
        for (String[] r : records) {
            // A comma goes before every record but the first, since the builder holds more than
            // "[" only after one record.
            json.append(json.length() > 1 ? "," : "").append("{\"receiverName\":\"").append(r[0]).append("\",\"receiverHead\":\"")
                    .append(r[1]).append("\",\"receiverTeam\":-1,\"hitList\":[");
            // Array entries from index 2 on become the hit list, one launcherName each.
            for (int i = 2; i < r.length; i++) {
                json.append(i > 2 ? "," : "").append("{\"launcherName\":\"").append(r[i]).append("\"}");
            }
            json.append("]}");
        }
        return Arrays.asList(new Gson().fromJson(json + "]", KillDataModel[].class));
    }

    @Test
    public void aKillShownAgainForAnotherKillShowsThatKillsHitterAndAvatar() throws Exception {
        SportsViewActivity view = open(playMatch(TestApp.signIn("Watcher"), true), false);
        // The same record twice, each with two hitters and an avatar path; with these records
        // ivLauncher is hidden.
        String[] several = {"Cy", "/tmp/cy.png", "Ann", "Bo"};
        view.showKillData(kills(several, several));
        assertEquals(View.GONE, view.ivLauncher.getVisibility());
        // Two records with one hitter each and empty avatars; the header takes the last record
        // (Di, hit by Bo), and an empty avatar falls back to icon_default_head.
        view.showKillData(kills(new String[]{"Ed", "", "Ann"}, new String[]{"Di", "", "Bo"}));
        TestApp.settle();

        assertEquals("Bo", view.tvLauncher.getText().toString());
        assertEquals(View.VISIBLE, view.ivLauncher.getVisibility());
        assertEquals(R.drawable.icon_default_head, shadowOf(view.ivReceiver.getDrawable()).getCreatedFromResId());
        // The list's first row shows the first record, whose only hitter is Ann.
        View row = ((RecyclerView) TestApp.view(view, "recycler_view_data")).getChildAt(0);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.tv_launcher)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_launcher).getVisibility());
        assertEquals(R.drawable.icon_default_head,
                shadowOf(((ImageView) row.findViewById(R.id.iv_receiver)).getDrawable()).getCreatedFromResId());
    }
}
