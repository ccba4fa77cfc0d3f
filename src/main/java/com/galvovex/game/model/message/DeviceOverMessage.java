/*
 * Builds a one-byte payload holding only the MESH_DEVICE_GAMEOVER id. With no parameter, every
 * call returns the same contents.
 */
package com.galvovex.game.model.message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DeviceOverMessage {
    public static byte[] getParams(){
        return ByteBuffer.allocate(1)
                .order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) VendorMessage.MsgType.MESH_DEVICE_GAMEOVER.getMsgId())
                .array();
    }
}
