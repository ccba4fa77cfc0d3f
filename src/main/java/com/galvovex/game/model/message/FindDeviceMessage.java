/*
 * Builds a three-byte payload: the DEVICE_INDENTIFY_REQ id, then the short 1 in little-endian
 * order, giving bytes 0x0D, 0x01, 0x00.
 */
package com.galvovex.game.model.message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FindDeviceMessage {
    public static byte[] getParams(){
        return ByteBuffer.allocate(3)
                .order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) VendorMessage.MsgType. DEVICE_INDENTIFY_REQ.getMsgId())
                .putShort((short) 1)
                .array();
    }
}
