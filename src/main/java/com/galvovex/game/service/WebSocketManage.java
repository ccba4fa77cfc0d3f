/*
 * Keeps one WebSocket to the server for a single room and user, turns each incoming JSON text into
 * an application event, and sends outgoing game messages as JSON. connect only builds the client;
 * openConnect starts the handshake, and onOpen then starts a heartbeat that runs every 5000 ms on
 * the supplied Handler and reconnects whenever the socket is not open. Each received text is
 * parsed with Gson into a ChatMessage, mapped by its message type to a GameEvent and handed to the
 * application's onEventHandle. The client, the connected flag and the ids are read and written
 * from the caller's thread, the socket's callback threads, the Handler's thread and the threads
 * that reconnect starts.
 */
package com.galvovex.game.service;

import android.os.Handler;
import android.util.Log;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.model.event.GameEvent;
import com.galvovex.game.model.message.ChatMessage;
import com.galvovex.game.model.message.MessageType;
import com.google.gson.Gson;

import java.net.URI;
import java.util.List;
import java.util.Set;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketManage {
    private static final String TAG = "WebSocketManage";

    /**
     * Changes only in onOpen (true) and onClose (false). closeConnect and openConnect leave it as
     * it is.
     */
    private boolean connected = false;
    /**
     * Null until connect runs and set back to null by closeConnect; each public send method checks
     * it for null and for being closed before building a message.
     */
    private WebSocketClient client;
    /**
     * Stored by connect for the reconnect log line; the socket URL already has both ids built in,
     * so changing these fields alone does not change the connection.
     */
    private long roomId;
    private long userId;

    /**
     * Runs heartBeatTask; the thread the heartbeat runs on is the one whose looper this Handler
     * was built with.
     */
    private Handler handler;
    public WebSocketManage(Handler handler) {
        this.handler = handler;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Closes the socket and stops the heartbeat chain. The finally block clears client even when
     * close throws, so the next connection needs a fresh connect call. A close started here
     * reaches onClose with remote false, so it does not set off an immediate reconnect.
     */
    public void closeConnect() {
        try {
            if(null !=client){
                client.close();
            }
            handler.removeCallbacks(heartBeatTask);
        } catch (Exception e) {
            Log.e(TAG, "closeConnect: ", e);
        } finally {
            client = null;
        }
    }

    /**
     * Starts the handshake without waiting for it on a client built by connect; it does nothing
     * before connect or after closeConnect, and success shows up later through onOpen.
     */
    public void openConnect() {
        if(null !=client) {
            client.connect();
        }
    }


    public void connect(final long roomId, final long userId) {
        this.roomId = roomId;
        this.userId = userId;
        String url = RetrofitHelper.baseUrl().replaceFirst("^http", "ws") + "admin/ws/" + roomId + "," +userId;
        URI uri = URI.create(url);
        client = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                Log.d(TAG, "onOpen: "+handshakedata.getHttpStatusMessage());
                // Removing any pending heartbeat before posting the new one means only one 5000 ms
                // chain is alive, even when onOpen fires again after each reconnect.
                connected = true;
                // 发送心跳包检测连接是否和服务器连接中
                handler.removeCallbacks(heartBeatTask);
                handler.postDelayed(heartBeatTask, 5000L);
            }

            @Override
            public void onMessage(String message) {
                Log.d(TAG, "onMessage："+message);
                // Parsing and event dispatch run on the thread that delivers this callback, not on
                // the Handler's thread.
                receiveMessage(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Log.d(TAG, "onClose: "+code+", "+reason+","+remote);
                // The flag is cleared on every close, whatever caused it; the heartbeat, if still
                // posted, retries a local close on its next run.
                connected = false;
                if(remote) {// 异常断开 重连服务器，如主动断开 ，要手动调用connect()来连接
                    reconnect();
                }
            }

            @Override
            public void onError(Exception ex) {
                // Errors are only logged here; reconnecting is decided in onClose and in the
                // heartbeat.
                Log.d(TAG, "onError: ",ex);
            }

        };
    }

    /**
     * Works on a new thread because connectBlocking waits for the handshake to finish. A client
     * that never connected gets its first connect; a closing or closed one is reopened through the
     * library's reconnect on the same URI; any other state does nothing. Any exception is only
     * logged, so a failed attempt waits for the next heartbeat or remote close to try again.
     */
    private void reconnect() {
        Log.d(TAG, "重连" + roomId+"/" +userId);
        new Thread() {
            public void run() {
                try {
                    if(client.getReadyState().equals(ReadyState.NOT_YET_CONNECTED)) {
                        client.connectBlocking();
                    }
                    else if(client.getReadyState().equals(ReadyState.CLOSING)
                            ||client.getReadyState().equals(ReadyState.CLOSED)){
                        client.reconnect();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "reconnect: ", e);
                }
            }
        }.start();
    }

    /**
     * A new Gson serializes the whole message on each call. A failure either in serializing or in
     * send, for example when the socket closed after the caller's check, is logged and the message
     * is dropped.
     */
    private void sendMessage(ChatMessage msg) {
        try {
            Gson gson = new Gson();
            client.send(gson.toJson(msg));

        } catch (Exception e) {
            Log.e(TAG, "sendMessage: ", e);
        }
    }

    /**
     * Each listed type maps to a fixed event-type string; SPORTS_STATUS maps to the TO_COMPETE
     * event and SET_BLOOD_VOLUME to SET_VOLUME. A type with no case leaves event null, so the
     * message is logged and then dropped; that includes INFRARED_LOCK and SPORTS_TIMING, which
     * this class only sends.
     */
    private void receiveMessage(String msg) {
        Gson gson = new Gson();
        ChatMessage chatMessage = gson.fromJson(msg, ChatMessage.class);
        Log.i(TAG, "receiveMsg: " + chatMessage.toString());
        GameEvent event = null;
        // 接收到消息，抛事件
        switch (chatMessage.getMsgType()) {
            case MessageType.HEART_BEAT:
                event = new GameEvent(this, "com.galvovex.game.EVENT_TYPE_HEART_BEAT");
                break;
            case MessageType.START_GAME:
                event = new GameEvent(this, "com.galvovex.game.EVENT_TYPE_START_GAME");
                break;
            case MessageType.JOIN_GAME:
                event = new GameEvent(this, "com.galvovex.game.EVENT_TYPE_JOIN_GAME");
                break;
            case MessageType.SHOT:
                event = new GameEvent(this, "com.galvovex.game.EVENT_TYPE_SHOT");
                break;
            case MessageType.HOMEOWNER_EXIT:
                event = new GameEvent(this, "com.galvovex.game.EVENT_TYPE_HOMEOWNER_EXIT");
                break;
            case MessageType.MEMBER_EXIT:
                event = new GameEvent(this, "com.galvovex.game.EVENT_TYPE_MEMBER_EXIT");
                break;
            case MessageType.KICK_OUT:
                event = new GameEvent(this, "com.galvovex.game.EVENT_TYPE_KICK_OUT");
                break;
            case MessageType.SPORTS_STATUS:
                event = new GameEvent(this, "com.galvovex.game.EVENT_TYPE_TO_COMPETE");
                break;
            case MessageType.GAME_OVER:
                event = new GameEvent(this, "com.galvovex.game.EVENT_TYPE_GAME_OVER");
                break;
            case MessageType.RECOVER_BLOOD:
                event = new GameEvent(this, "com.galvovex.game.EVENT_TYPE_RECOVER_BLOOD");
                break;
            case MessageType.SET_BLOOD_VOLUME:
                event = new GameEvent(this, "com.galvovex.game.EVENT_TYPE_SET_VOLUME");
                break;
            case MessageType.TERMINATE_GAME:
                event = new GameEvent(this, "com.galvovex.game.EVENT_TYPE_TERMINATE_GAME");
                break;
            case MessageType.PAUSE_GAME:
                event = new GameEvent(this, "com.galvovex.game.EVENT_TYPE_PAUSE_GAME");
                break;
            case MessageType.CONTINUE_GAME:
                event = new GameEvent(this, "com.galvovex.game.EVENT_TYPE_CONTINUE_GAME");
                break;
        }

        if (null != event) {
            // Listeners get both the event-type string and the parsed message, so they read the
            // payload from the event rather than parsing it again.
            event.setChatMessage(chatMessage);
            FounderApplication.getInstance().onEventHandle(event);
        }
    }

    //开始游戏？
    public void sendStartGame(long roomId, long userId, long deviceIndex) {
        // Every send method below shares this guard. When client is null or client.isClosed()
        // returns true, the message is dropped silently with no error.
        if (null != client && !client.isClosed()) {
            ChatMessage msg = new ChatMessage();
            msg.setMsgType(MessageType.START_GAME);
            msg.setRoomId(roomId);
            msg.setUserId(userId);
            // The device index tells the server which device started the game alongside the room
            // and user.
            msg.setDeviceIndex(deviceIndex);
            Log.i(TAG, "sendStartMsg: " + msg.toString());
            sendMessage(msg);
        }
    }

    /**
     * Same START_GAME message as sendStartGame, but no user id is set, so that field keeps
     * whatever a new ChatMessage holds.
     */
    public void sendStartGameByDevice(long roomId, long deviceIndex) {
        if (null != client && !client.isClosed()) {
            ChatMessage msg = new ChatMessage();
            msg.setMsgType(MessageType.START_GAME);
            msg.setRoomId(roomId);
            msg.setDeviceIndex(deviceIndex);
            Log.i(TAG, "sendStartMsg: " + msg.toString());
            sendMessage(msg);
        }
    }

    //停止游戏？
    public void sendTerminateGame(long roomId, long sessionId, int result, long timing) {
        // Carries room, session, result and timing; a TERMINATE_GAME coming back from the server
        // raises the terminate event in receiveMessage.
        if (null != client && !client.isClosed()) {
            ChatMessage msg = new ChatMessage();
            msg.setMsgType(MessageType.TERMINATE_GAME);
            msg.setRoomId(roomId);
            msg.setSessionId(sessionId);
            msg.setResult(result);
            msg.setTiming(timing);
            Log.i(TAG, "sendTerminateGame: " + msg.toString());
            sendMessage(msg);
        }
    }

    /**
     * Only the team and device index are set here; no room or user id is put in the message.
     */
    public void sendJoinMsg(long teamId, long deviceIndex) {
        if (null != client && !client.isClosed()) {
            ChatMessage msg = new ChatMessage();
            msg.setMsgType(MessageType.JOIN_GAME);
            msg.setTeamId(teamId);
            msg.setDeviceIndex(deviceIndex);
            Log.i(TAG, "sendJoinMsg: " + msg.toString());
            sendMessage(msg);
        }
    }

    /**
     * Per-hit report that carries a timing value; the launcher variant below sends the same SHOT
     * type with a launcher set in place of timing.
     */
    public void sendShotMsg(long roomId, long teamId, long userId, long sessionId, long deviceId, String hitArea, long timing) {
        if (null != client && !client.isClosed()) {
            ChatMessage msg = new ChatMessage();
            msg.setMsgType(MessageType.SHOT);
            msg.setRoomId(roomId);
            msg.setTeamId(teamId);
            msg.setUserId(userId);
            msg.setSessionId(sessionId);
            msg.setDeviceId(deviceId);
            msg.setHitArea(hitArea);
            msg.setTiming(timing);
            Log.i(TAG, "sendShotMsg: " + msg.toString());
            sendMessage(msg);
        }
    }

    /**
     * Same fields as sendShotMsg except that launchers replaces timing; receivers of SHOT see
     * either one or the other filled in.
     */
    public void sendShotMsgWithLaunchers(long roomId, long teamId, long userId, long sessionId, long deviceId, String hitArea, Set<String> launchers) {
        if (null != client && !client.isClosed()) {
            ChatMessage msg = new ChatMessage();
            msg.setMsgType(MessageType.SHOT);
            msg.setRoomId(roomId);
            msg.setTeamId(teamId);
            msg.setUserId(userId);
            msg.setSessionId(sessionId);
            msg.setDeviceId(deviceId);
            msg.setHitArea(hitArea);
            msg.setLaunchers(launchers);
            Log.i(TAG, "sendShotMsg: " + msg.toString());
            sendMessage(msg);
        }
    }

    /**
     * INFRARED_LOCK carries the same launcher set as the shot variant but has no hit area, team or
     * device id.
     */
    public void sendLockMsg(long roomId, long userId, long sessionId, Set<String> launchers) {
        if (null != client && !client.isClosed()) {
            ChatMessage msg = new ChatMessage();
            msg.setMsgType(MessageType.INFRARED_LOCK);
            msg.setRoomId(roomId);
            msg.setUserId(userId);
            msg.setSessionId(sessionId);
            msg.setLaunchers(launchers);
            Log.i(TAG, "sendLockMsg: " + msg.toString());
            sendMessage(msg);
        }
    }

    /**
     * The volumes list is handed to the message as it is, and SET_BLOOD_VOLUME messages received
     * back raise the set-volume event.
     */
    public void sendSetVolumeMsg(long roomId, List<String> volumes) {
        if (null != client && !client.isClosed()) {
            ChatMessage msg = new ChatMessage();
            msg.setMsgType(MessageType.SET_BLOOD_VOLUME);
            msg.setRoomId(roomId);
            msg.setSetVolume(volumes);
            Log.i(TAG, "sendSetVolumeMsg: " + msg.toString());
            sendMessage(msg);
        }
    }

    /**
     * Only the type is set; the message holds no room or user id, though both are part of the
     * socket URL.
     */
    public void sendHomeownerExitMsg() {
        if (null != client && !client.isClosed()) {
            ChatMessage msg = new ChatMessage();
            msg.setMsgType(MessageType.HOMEOWNER_EXIT);
            Log.i(TAG, "sendHomeownerExitMsg: " + msg.toString());
            sendMessage(msg);
        }
    }

    /**
     * Only the team id is set; a MEMBER_EXIT received from the server raises the member-exit
     * event.
     */
    public void sendMemberExitMsg(long teamId) {
        if (null != client && !client.isClosed()) {
            ChatMessage msg = new ChatMessage();
            msg.setMsgType(MessageType.MEMBER_EXIT);
            msg.setTeamId(teamId);
            Log.i(TAG, "sendMemberExitMsg: " + msg.toString());
            sendMessage(msg);
        }
    }

    /**
     * The user id is the only field set besides the type.
     */
    public void sendKickOutMsg(long userId) {
        if (null != client && !client.isClosed()) {
            ChatMessage msg = new ChatMessage();
            msg.setMsgType(MessageType.KICK_OUT);
            msg.setUserId(userId);
            Log.i(TAG, "sendKickOutMsg: " + msg.toString());
            sendMessage(msg);
        }
    }

    /**
     * Type 7 sends a team of a wheel room onto the court; sportType holds the side, "A" or "B".
     */
    public void sendSelectTeam(long roomId, long teamId, String side) {
        if (null != client && !client.isClosed()) {
            ChatMessage msg = new ChatMessage();
            msg.setMsgType(MessageType.SPORTS_STATUS);
            msg.setRoomId(roomId);
            msg.setTeamId(teamId);
            msg.setSportType(side);
            Log.i(TAG, "sendSelectTeam: " + msg.toString());
            sendMessage(msg);
        }
    }

    /**
     * Called by heartBeatTask every 5000 ms while the socket is open; received HEART_BEAT messages
     * raise their own event in receiveMessage.
     */
    public void sendHeartBeatMsg() {
        if (null != client && !client.isClosed()) {
            ChatMessage msg = new ChatMessage();
            msg.setMsgType(MessageType.HEART_BEAT);
            Log.i(TAG, "sendHeartBeatMsg: " + msg.toString());
            sendMessage(msg);
        }
    }

    /**
     * Pause and continue differ only in type, and both carry just the room id.
     */
    public void sendPauseGame(long roomId) {
        if (null != client && !client.isClosed()) {
            ChatMessage msg = new ChatMessage();
            msg.setMsgType(MessageType.PAUSE_GAME);
            msg.setRoomId(roomId);
            Log.i(TAG, "sendPauseGame: " + msg.toString());
            sendMessage(msg);
        }
    }

    public void sendContinueGame(long roomId) {
        if (null != client && !client.isClosed()) {
            ChatMessage msg = new ChatMessage();
            msg.setMsgType(MessageType.CONTINUE_GAME);
            msg.setRoomId(roomId);
            Log.i(TAG, "sendContinueGame: " + msg.toString());
            sendMessage(msg);
        }
    }

    /**
     * SPORTS_TIMING is only sent; receiveMessage has no case for it, so the same type arriving
     * from the server raises no event.
     */
    public void sendSportTiming(long roomId, long sessionId, long timing) {
        if (null != client && !client.isClosed()) {
            ChatMessage msg = new ChatMessage();
            msg.setMsgType(MessageType.SPORTS_TIMING);
            msg.setRoomId(roomId);
            msg.setSessionId(sessionId);
            msg.setTiming(timing);
            Log.i(TAG, "sendSportTiming: " + msg.toString());
            sendMessage(msg);
        }
    }

    /**
     * Runs every 5000 ms on the Handler's thread. When the client is null or isOpen() is false
     * it reconnects; otherwise it sends a type-0 beat.
     */
    private Runnable heartBeatTask = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "HEART_BEAT检测");
            if (null == client || !client.isOpen()) {
                reconnect();
            } else {
                sendHeartBeatMsg();
            }
            // It posts itself again on every run, so the chain ends only through closeConnect's
            // removeCallbacks, while onOpen's removeCallbacks restarts it instead of adding a
            // second chain.
            handler.postDelayed(this, 5000L);
        }
    };

}
