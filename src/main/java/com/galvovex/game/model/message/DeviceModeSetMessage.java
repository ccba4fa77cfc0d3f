/*
 * Builds a two-byte payload: the SET_DEVICE_MODE id, then only the low byte of mode, so a mode of
 * 258 is sent as 2.
 */
package com.galvovex.game.model.message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DeviceModeSetMessage {
    public static byte[] getParams(int mode) {
        return ByteBuffer.allocate(2)
                .order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) VendorMessage.MsgType.SET_DEVICE_MODE.getMsgId())
                .put((byte) mode)
                .array();
    }
}
