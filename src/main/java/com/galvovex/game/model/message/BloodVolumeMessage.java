/*
 * Builds a two-byte payload: the SET_BLOOD_VOLUME id followed by only the low byte of num, so 300
 * is sent as 44.
 */
package com.galvovex.game.model.message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BloodVolumeMessage {
    public static byte[] getParams(int num) {
        return ByteBuffer.allocate(2)
                .order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) VendorMessage.MsgType.SET_BLOOD_VOLUME.getMsgId())
                .put((byte) num)
                .array();
    }
}
