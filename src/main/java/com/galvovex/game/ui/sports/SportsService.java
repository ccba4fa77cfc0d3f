/*
 * Bound service that owns one WebSocketManage for the match connection; screens reach it through
 * the SimpleBinder that onBind returns. startSession puts the service in the foreground with a
 * persistent notification and opens the socket, and the other binder methods send match messages
 * over it. onUnbind leaves the foreground, closes the socket and drops the manager.
 */
package com.galvovex.game.ui.sports;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.galvovex.game.R;
import com.galvovex.game.service.WebSocketManage;

import java.util.List;
import java.util.Set;

public class SportsService extends Service {
    private WebSocketManage webSocketManage;

    /**
     * Builds the notification that keeps the service in the foreground while a session runs.
     */
    private Notification createNotification() {
        String NOTIFICATION_CHANNEL_ID = "com.galvovex.game";

        // From Android O on, a notification needs a registered channel; the channel is created
        // here and its id is set on the builder below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelName = "FSC";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
        }
        Notification.Builder builder = new Notification.Builder(this);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
        }

        builder.setTicker("Nature")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("FSC竞技比赛")
                .setContentText("正在进行中");

        Notification notification = builder.build();
        // FLAG_NO_CLEAR stops the user from clearing the notification while the match runs.
        notification.flags |= Notification.FLAG_NO_CLEAR;

        return notification;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager gets a Handler on the main looper, so anything it posts through that handler
        // runs on the main thread.
        webSocketManage = new WebSocketManage(new Handler(Looper.getMainLooper()));
    }

    /**
     * 服务与活动解除绑定回调
     */
    @Override
    public boolean onUnbind(Intent intent) {
        // Closes the socket and drops its manager. No SimpleBinder method may be called after
        // unbind, because each one dereferences it.
        stopForeground(true);
        webSocketManage.closeConnect();
        webSocketManage = null;
        return super.onUnbind(intent);
    }

    /**
     * 服务与活动绑定回调
     */
    @Override
    public IBinder onBind(Intent intent) {
        intent.getStringExtra("EXTRA_DATA");
        // Each bind gets a new binder, but all of them share this service's single manager.
        return new SimpleBinder();
    }

    /**
     * Each method forwards to the WebSocketManage call shown.
     */
    class SimpleBinder extends Binder {

        public void stopSocket() {
            // Closes the socket but keeps the manager, unlike onUnbind, which also discards it.
            webSocketManage.closeConnect();
        }

        public void startSession(long roomId, long userId) {
            // 开启前台服务并连接socket
            startForeground(100, createNotification());
            // connect is given the room and user, and openConnect follows it in that order.
            webSocketManage.connect(roomId, userId);
            webSocketManage.openConnect();
        }

        public void closeRoom() {
            webSocketManage.sendHomeownerExitMsg();
        }

        public void continueGame(long roomId) {
            webSocketManage.sendContinueGame(roomId);
        }

        public void sendLock(long roomId, long userId, long sessionId, Set<String> launchers) {
            webSocketManage.sendLockMsg(roomId, userId, sessionId, launchers);
        }

        public void leaveRoom(long teamId) {
            webSocketManage.sendMemberExitMsg(teamId);
        }


        public void joinTeam(long teamId, long deviceIndex) {
            webSocketManage.sendJoinMsg(teamId, deviceIndex);
        }

        public void pauseGame(long roomId) {
            webSocketManage.sendPauseGame(roomId);
        }

        /**
         * Reports the manager's own connection state; it is not cached here.
         */
        public boolean isConnected() {
            return webSocketManage.isConnected();
        }


        public void kickOutMember(long userId) {
            webSocketManage.sendKickOutMsg(userId);
        }

        public void setVolume(long roomId, List<String> volumes) {
            webSocketManage.sendSetVolumeMsg(roomId, volumes);
        }

        public void sendGameEvent(long roomId, long teamId, long userId, long sessionId, long deviceId, String hitArea, long timing) {
            webSocketManage.sendShotMsg(roomId, teamId, userId, sessionId, deviceId, hitArea, timing);
        }

        public void sendGameEventToUsers(long roomId, long teamId, long userId, long sessionId, long deviceId, String hitArea, Set<String> launchers) {
            webSocketManage.sendShotMsgWithLaunchers(roomId, teamId, userId, sessionId, deviceId, hitArea, launchers);
        }

        public void sendSportTiming(long roomId, long sessionId, long timing) {
            webSocketManage.sendSportTiming(roomId, sessionId, timing);
        }

        /**
         * This overload starts by device index only; the next one also passes a user id.
         */
        public void startGame(long roomId, long deviceIndex) {
            webSocketManage.sendStartGameByDevice(roomId, deviceIndex);
        }

        public void startGame(long roomId, long userId, long deviceIndex) {
            webSocketManage.sendStartGame(roomId, userId, deviceIndex);
        }

        public void sendStopGame(long roomId, long sessionId, int result, long timing) {
            webSocketManage.sendTerminateGame(roomId, sessionId, result, timing);
        }

        public void selectTeam(long roomId, int teamId, String side) {
            webSocketManage.sendSelectTeam(roomId, teamId, side);
        }
    }
}
