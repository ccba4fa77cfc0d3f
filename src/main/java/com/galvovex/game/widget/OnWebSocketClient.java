/*
 * Receives a WebSocket connection's events: open handshake, text messages, close code and reason,
 * errors.
 */
package com.galvovex.game.widget;

import org.java_websocket.handshake.ServerHandshake;

public interface OnWebSocketClient {

    void onOpen(ServerHandshake handshakedata);

    void onMessage(String message);

    void onClose(int code, String reason, boolean remote);

    void onError(Exception ex);
}
