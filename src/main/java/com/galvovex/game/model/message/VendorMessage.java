/*
 * Holds a raw vendor message split into a one-byte id and the remaining payload bytes. It also
 * defines the id table whose values the builders in this package place in their first byte.
 * Instances are parsed from a byte array and can be passed through a Parcel, and MsgType maps
 * numeric ids back to names.
 */
package com.galvovex.game.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 自定义消息实体类
 */
public class VendorMessage implements Parcelable {
    public int msgId;
    public byte[] values;
    /**
     * Takes the first byte as msgId, sign-extended, so 0xF0 becomes -16, and copies any remaining
     * bytes into values. One-byte data leaves values null, and empty data makes the first get
     * throw BufferUnderflowException.
     */
    public VendorMessage(byte[] data) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        msgId = byteBuffer.get();
        int valueLength = data.length - 1;
        if (valueLength > 0) {
            values = new byte[valueLength];
            byteBuffer.get(values, 0, values.length);
        }
    }

    /**
     * Reads msgId then values in the order writeToParcel writes them. A null values array
     * round-trips as null.
     */
    protected VendorMessage(Parcel in) {
        msgId = in.readInt();
        values = in.createByteArray();
    }

    public static final Creator<VendorMessage> CREATOR = new Creator<VendorMessage>() {
        @Override
        public VendorMessage createFromParcel(Parcel in) {
            return new VendorMessage(in);
        }

        @Override
        public VendorMessage[] newArray(int size) {
            return new VendorMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(msgId);
        dest.writeByteArray(values);
    }

    public enum MsgType {
        DEFAULT(0x0),
        HEART_BEAT(0x01),
        DEVICE_ONLINE(0x02),
        DEVICE_OFFLINE(0x03),
        GET_DEVICE_POWER_REQ(0x04),
        GET_DEVICE_POWER_RESP(0x05),
        DEVICE_SHOT(0x06),
        SET_MAIN_DEVICE_REQ(0x07),
        SET_MAIN_DEVICE_RESP(0x08),
        GET_DEVICE_TYPE_REQ(0x09),
        GET_DEVICE_TYPE_RESP(0x0A),
        MAIN_DEVICE_NOTIFY(0x0B),
        DEVICE_INDENTIFY_REQ(0x0D),
        DEVICE_INDENTIFY_RESP(0x0E),
        START_PLAY(0x10),
        SET_TEAM_COLOR(0x11),
        SET_BLOOD_VOLUME(0x12),
        DEVICE_LOW_POWER(0x13),
        MESH_MODULE_RESET(0x14),
        MESH_DEVICE_GAMEOVER(0x15),
        // 设置mesh设备灯光
        MESH_SET_LIGHT_COLOR(0x16),
        MESH_GAME_OVER(0x20),
        // 设置设备的工作模式
        SET_DEVICE_MODE(0x21),
        // 枪支磁吸锁定
        DEVICE_LOCK_MAG(0x22);

        int msgId;

        MsgType(int msgId) {
            this.msgId = msgId;
        }

        /**
         * Linear search over all constants. An unmatched id such as 0x0C returns DEFAULT, the same
         * result as id 0.
         */
        public static MsgType valueOfMsg(int msgId) {
            for (MsgType type : MsgType.values()) {
                if (type.msgId == msgId) {
                    return type;
                }
            }
            return DEFAULT;
        }

        public int getMsgId() {
            return msgId;
        }
    }

    /**
     * Package-private table of numeric ids for device roles, kept in the deviceId field of each
     * constant.
     */
    enum DeviceType {
        APP(0x01),
        MAIN(0x02),
        COMMON(0x03);
        int deviceId;

        DeviceType(int deviceId) {
            this.deviceId = deviceId;
        }

    }

}
