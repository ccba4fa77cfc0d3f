/*
 * Builds a one-byte payload holding only the START_PLAY id, 0x10. The byte order setting does not
 * affect single-byte puts.
 */
package com.galvovex.game.model.message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class StartPlayMessage {
    public static byte[] getParams() {
        return ByteBuffer.allocate(1)
                .order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) VendorMessage.MsgType.START_PLAY.getMsgId())
                .array();
    }
}
