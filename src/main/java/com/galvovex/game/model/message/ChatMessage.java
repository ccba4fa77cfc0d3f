/*
 * Carries one game event as a mutable bean that Android can pass between components as a
 * Parcelable. The Parcel constructor and writeToParcel define a single layout. They must read and
 * write the same fields in the same order with the same encodings, or every field after the first
 * mismatch is misread. Nullable Long fields carry a presence byte. Primitive fields are written
 * bare. The launcher set crosses the parcel as a string list.
 */
package com.galvovex.game.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 消息实体类
 */
public class ChatMessage implements Parcelable {
    /**
     * Boxed Long ids may be null. Each is parcelled as a presence byte, 0 for null and 1
     * otherwise, followed by the long only when present.
     */
    private Long roomId;
    private Long teamId;
    private Long userId;
    private Long sessionId;
    private Long deviceId;
    private String hitArea;
    private Long createdDate;
    private int msgType;
    private int shotCount;
    private long deviceIndex;
    private String sportType;
    private int volume;
    private boolean isSuccess;
    private long timing;
    /**
     * Stored and returned as given, with no copy. A null list survives a parcel round trip as
     * null.
     */
    private List<String> setVolume;
    private int result;
    /**
     * Parcelled as a list in the set's iteration order and rebuilt as a LinkedHashSet, so that
     * order is kept after unparcelling.
     */
    private Set<String> launchers;
    private boolean isKilled;

    public ChatMessage(){}

    /**
     * Sets only the shot count. The boxed ids and strings stay null, and the other numbers and
     * flags keep their zero or false defaults.
     */
    public ChatMessage(int shotCount) {
        this.shotCount = shotCount;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. For each nullable Long, a zero
     * presence byte means null and no long follows, so reading a long there would shift every
     * later field.
     */
    protected ChatMessage(Parcel in) {
        if (in.readByte() == 0) {
            roomId = null;
        } else {
            roomId = in.readLong();
        }
        if (in.readByte() == 0) {
            teamId = null;
        } else {
            teamId = in.readLong();
        }
        if (in.readByte() == 0) {
            userId = null;
        } else {
            userId = in.readLong();
        }
        if (in.readByte() == 0) {
            sessionId = null;
        } else {
            sessionId = in.readLong();
        }
        if (in.readByte() == 0) {
            deviceId = null;
        } else {
            deviceId = in.readLong();
        }
        hitArea = in.readString();
        if (in.readByte() == 0) {
            createdDate = null;
        } else {
            createdDate = in.readLong();
        }
        msgType = in.readInt();
        shotCount = in.readInt();
        deviceIndex = in.readLong();
        sportType = in.readString();
        volume = in.readInt();
        // Booleans travel as one byte, and any non-zero value reads as true.
        isSuccess = in.readByte() != 0;
        timing = in.readLong();
        setVolume = in.createStringArrayList();
        result = in.readInt();
        // Launchers travel as a string list; null stays null.
        List<String> launcherList = in.createStringArrayList();
        // A LinkedHashSet keeps the written order, and repeated entries in the list collapse to
        // one.
        launchers = launcherList == null ? null : new LinkedHashSet<>(launcherList);
        isKilled = in.readByte() != 0;
    }

    /**
     * Factory Android uses to recreate instances from a parcel or to allocate typed arrays of
     * them. It must stay public, static, final and named CREATOR.
     */
    public static final Creator<ChatMessage> CREATOR = new Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel in) {
            return new ChatMessage(in);
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };

    public Long getCreatedDate() {
        return createdDate;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public long getDeviceIndex() {
        return deviceIndex;
    }

    public String getHitArea() {
        return hitArea;
    }

    public boolean getIsKilled() {
        return isKilled;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }

    /**
     * Returns the stored set itself, so changes a caller makes to it show up in this message.
     */
    public Set<String> getLaunchers() {
        return launchers;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getResult() {
        return result;
    }

    public Long getRoomId() {
        return roomId;
    }

    public Long getSessionId() {
        return sessionId;
    }

    public List<String> getSetVolume() {
        return setVolume;
    }

    public int getShotCount() {
        return shotCount;
    }

    public String getSportType() {
        return sportType;
    }

    public Long getTeamId() {
        return teamId;
    }

    public long getTiming() {
        return timing;
    }

    public Long getUserId() {
        return userId;
    }

    public int getVolume() {
        return volume;
    }

    public void setCreatedDate(Long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceIndex(long deviceIndex) {
        this.deviceIndex = deviceIndex;
    }

    public void setHitArea(String hitArea) {
        this.hitArea = hitArea;
    }

    public void setIsKilled(boolean killed) {
        isKilled = killed;
    }

    public void setIsSuccess(boolean success) {
        isSuccess = success;
    }

    public void setLaunchers(Set<String> launchers) {
        this.launchers = launchers;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public void setSetVolume(List<String> setVolume) {
        this.setVolume = setVolume;
    }

    public void setShotCount(int shotCount) {
        this.shotCount = shotCount;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setTiming(long timing) {
        this.timing = timing;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        return "ChatMessage{" +
                "roomId=" + roomId +
                ", teamId=" + teamId +
                ", userId=" + userId +
                ", sessionId=" + sessionId +
                ", deviceId=" + deviceId +
                ", hitArea='" + hitArea + '\'' +
                ", createdDate=" + createdDate +
                ", msgType=" + msgType +
                ", shotCount=" + shotCount +
                ", deviceIndex=" + deviceIndex +
                ", sportType='" + sportType + '\'' +
                ", volume=" + volume +
                ", isSuccess=" + isSuccess +
                ", timing=" + timing +
                ", setVolume=" + setVolume +
                ", result=" + result +
                ", launchers=" + launchers +
                ", isKilled=" + isKilled +
                '}';
    }

    /**
     * No special contents flags are reported, since the fields hold only numbers, strings and
     * string lists.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. Adding, removing or reordering
     * a field here needs the same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id writes presence byte 0 alone. Otherwise byte 1 is followed by the value, e.g.
        // roomId 42 becomes byte 1 then long 42.
        if (roomId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(roomId);
        }
        if (teamId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(teamId);
        }
        if (userId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(userId);
        }
        if (sessionId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(sessionId);
        }
        if (deviceId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(deviceId);
        }
        dest.writeString(hitArea);
        if (createdDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(createdDate);
        }
        dest.writeInt(msgType);
        dest.writeInt(shotCount);
        dest.writeLong(deviceIndex);
        dest.writeString(sportType);
        dest.writeInt(volume);
        dest.writeByte((byte) (isSuccess ? 1 : 0));
        dest.writeLong(timing);
        dest.writeStringList(setVolume);
        dest.writeInt(result);
        // The set is copied into an ArrayList because Parcel writes string lists, not sets. A null
        // set is written as null so it reads back as null.
        dest.writeStringList(launchers == null ? null : new ArrayList<>(launchers));
        dest.writeByte((byte) (isKilled ? 1 : 0));
    }
}
