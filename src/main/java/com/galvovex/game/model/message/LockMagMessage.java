/*
 * Parses a lock message: the first two bytes become deviceMac in hex, and an optional third byte
 * becomes direction.
 */
package com.galvovex.game.model.message;

import com.galvovex.game.utils.Utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 上锁消息
 */
public class LockMagMessage {

    public String deviceMac;
    public int direction;

    public LockMagMessage(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        byte[] macBytes = new byte[2];
        // Throws BufferUnderflowException when data holds fewer than two bytes.
        buffer.get(macBytes, 0,2);
        deviceMac = Utils.bytesToHex(macBytes);
        // The byte is signed, so 0xFF yields -1. With only two bytes, direction stays 0.
        if (data.length>2) direction = buffer.get();
    }
}
