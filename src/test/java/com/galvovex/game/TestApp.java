/*
 * Shared helpers for the Robolectric tests. server() starts one GameServer lazily and sets its URL
 * as the game.server system property. signIn and as write the nickname, token and user id through
 * SharedPreferenceHelper. joinRoom and send drive extra room sockets, and HEARD counts the
 * messages each socket receives. The waiting methods mix real sleeps, so network and socket
 * threads can work, with idling Robolectric's main looper, so the app's posted work runs. await
 * and click end in settle, so a test reads views only once the app is quiet.
 */
package com.galvovex.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gameserver.GameServer;

import java.io.IOException;
import java.time.Duration;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the job tests share: the game server stand-in on this machine (one for all tests, since the app keeps one
 * Retrofit client), a signed-in user, waiting until the app is quiet, and views by their id names.
 */
public final class TestApp {
    /** Kept, so that the level set on it stays: loggers are only weakly held. */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());
    /** How many messages each socket of joinRoom has heard: the server relays each move to every socket of the room. */
    private static final Map<WebSocket, AtomicInteger> HEARD = new ConcurrentHashMap<>();
    /**
     * Created once by server() and never stopped or replaced here, so every later call returns the
     * same server, players and URL.
     */
    private static GameServer server;

    private TestApp() {
    }

    /**
     * synchronized so that two callers cannot both see null and start two servers.
     */
    public static synchronized GameServer server() {
        if (server == null) {
            // Lowers MockWebServer's logging to warnings before the server starts, so per-request
            // lines don't fill the output.
            SERVER_LOG.setLevel(Level.WARNING);
            try {
                server = GameServer.start();
            } catch (IOException e) {
                // A failed start becomes unchecked so callers need no throws clause; server stays
                // null, so the next call tries to start again.
                throw new UncheckedIOException(e);
            }
            // Set only on the first start, since later calls skip this block.
            System.setProperty("game.server", server.url());
        }
        return server;
    }

    /** A new user of the server, signed in on this device as login leaves it. */
    public static GameServer.Player signIn(String nickName) {
        // Stores the nickname first, then creates the player on the server and stores its token
        // and id through as().
        SharedPreferenceHelper.setNickName(RuntimeEnvironment.getApplication(), nickName);
        return as(server().addPlayer(nickName));
    }

    /** That user signed in on this device, as login leaves it. */
    public static GameServer.Player as(GameServer.Player player) {
        Context context = RuntimeEnvironment.getApplication();
        // Overwrites whatever token and id an earlier test left, so the device now holds this
        // player's credentials.
        SharedPreferenceHelper.setLoginToken(context, player.token);
        SharedPreferenceHelper.setUserId(context, player.userId);
        return player;
    }

    /** Another player's socket in the room, asked to join that team, once the server has relayed the join (at most 5 s). */
    public static WebSocket joinRoom(long roomId, GameServer.Player player, long teamId) {
        // An empty listener: the overload below still counts messages and still waits for the
        // join.
        return joinRoom(roomId, player, teamId, new WebSocketListener() {
        });
    }

    /** The same, handing each message that the socket hears to the listener as well. */
    public static WebSocket joinRoom(long roomId, GameServer.Player player, long teamId, WebSocketListener listener) {
        // Set on the socket's listener thread and read by await on the test thread, hence atomic.
        AtomicBoolean seated = new AtomicBoolean();
        WebSocket socket = server().joinRoom(roomId, player, teamId, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // The caller's listener runs before the count rises, so when send() sees the count
                // go up, the caller's handling of that message is already done.
                listener.onMessage(webSocket, text);
                heard(webSocket).incrementAndGet();
                JsonObject message = JsonParser.parseString(text).getAsJsonObject();
                // Only the relay of this player's own join (msgType 2 with its userId) marks it
                // seated; other players' joins to the same room are ignored.
                if (message.get("msgType").getAsInt() == 2 && message.get("userId").getAsLong() == player.userId) {
                    seated.set(true);
                }
            }
        });
        // await stops after 5 s without failing, so the socket is returned even if the join was
        // never relayed.
        await(seated::get);
        return socket;
    }

    /** Sends on a socket of joinRoom and waits until the server has relayed it, to the app's socket too (at most 5 s). */
    public static void send(WebSocket socket, String text) {
        // Reads the count before sending, so only a later message can end the wait; e.g. with 3
        // heard it waits for a 4th. Any message this socket hears counts, not only the relay of
        // this one.
        int before = heard(socket).get();
        socket.send(text);
        await(() -> heard(socket).get() > before);
    }

    /**
     * computeIfAbsent gives each socket one counter, shared by its listener and send(), whichever
     * asks first; entries are never removed.
     */
    private static AtomicInteger heard(WebSocket socket) {
        return HEARD.computeIfAbsent(socket, key -> new AtomicInteger());
    }

    /** Lets that much time pass, in real time (for the network and socket threads) and on the main looper. */
    public static void run(long ms) throws InterruptedException {
        // Steps of 25 ms keep both clocks moving together; ms is rounded up to whole steps, e.g.
        // 60 runs three steps (75 ms), and 0 or less runs none.
        for (long spent = 0; spent < ms; spent += 25) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /** Runs the main looper until it and the app's network threads have been quiet a while (at most 5 s). */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        try {
            // Ends after 200 ms in a row with an idle looper and no busy io thread, or after 5000
            // ms of polling in all; any busy poll resets the quiet run. E.g. work ending near 100
            // ms returns near 300 ms.
            for (long quiet = 0, spent = 0; quiet < 200 && spent < 5000; spent += 20) {
                Thread.sleep(20);
                if (!looper.isIdle() || networkBusy()) {
                    quiet = 0;
                    // idle() runs what is due now; tasks posted for later wait until something
                    // moves the clock, as run() does.
                    looper.idle();
                } else {
                    quiet += 20;
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns early, so the caller can still see the
            // interrupt.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Runs the main looper until the condition holds (at most 5 s), then settles: for what another thread brings, as a
     * socket opening or a message that the server relays.
     */
    public static void await(BooleanSupplier condition) {
        try {
            // The condition is checked before each sleep, so one already true goes straight to
            // settle; after 5000 ms the loop stops without failing, and the caller must check the
            // result itself.
            for (long spent = 0; !condition.getAsBoolean() && spent < 5000; spent += 20) {
                Thread.sleep(20);
                // Lets work that socket or network threads posted to the main thread run, which
                // the condition may depend on.
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (InterruptedException e) {
            // With the flag set again, settle's first sleep throws at once, so an interrupted
            // await returns almost immediately.
            Thread.currentThread().interrupt();
        }
        settle();
    }

    /** Whether one of RxJava's io threads (the app's network calls) is at work. */
    public static boolean networkBusy() {
        // Matches RxJava's io thread names and counts only RUNNABLE threads, so pooled workers
        // that are waiting for work don't count as busy.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(thread ->
                thread.getName().startsWith("RxCachedThreadScheduler") && thread.getState() == Thread.State.RUNNABLE);
    }

    /** The view with that id name: in the showing dialog first, then in the activity. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T view(Activity activity, String idName) {
        // Looks up the name in the activity's package at run time, so callers need no R constants.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was shown and later dismissed is skipped, and a showing dialog without
        // that id falls back to the activity.
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        // The cast is unchecked: a wrong T only fails with ClassCastException where the caller
        // uses the result.
        return (T) (view != null ? view : activity.findViewById(id));
    }

    /** Taps the view with that id name and waits until the app is quiet. */
    public static void click(Activity activity, String idName) {
        // performClick runs the listener at once; settle then lets the requests and posted work it
        // started finish.
        view(activity, idName).performClick();
        settle();
    }
}
