/*
 * Builds a three-byte payload: the MESH_SET_LIGHT_COLOR id, then the low 16 bits of rgb in
 * little-endian order, so 0x1234 gives 0x34, 0x12 and higher bits are dropped.
 */
package com.galvovex.game.model.message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LightColorSetMessage {
    public static byte[] getParams(int rgb) {
        return ByteBuffer.allocate(3)
                .order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) VendorMessage.MsgType. MESH_SET_LIGHT_COLOR.getMsgId())
                .putShort((short) rgb)
                .array();
    }
}
