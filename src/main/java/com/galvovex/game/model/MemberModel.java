/*
 * Holds one room member's state and lets it travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor are a pair that write and read the same fields in the
 * same fixed order, so CREATOR can rebuild a MemberModel from the bytes. The device list is
 * carried through DeviceModel's own CREATOR. The getters and setters are plain field access.
 */
package com.galvovex.game.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MemberModel implements Parcelable {

    /**
     * Android looks up this static field by the name CREATOR to unparcel the class; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<MemberModel> CREATOR = new Creator<MemberModel>() {
        @Override
        public MemberModel createFromParcel(Parcel in) {
            return new MemberModel(in);
        }

        @Override
        public MemberModel[] newArray(int size) {
            return new MemberModel[size];
        }
    };
    private int userId;
    private int roomId;
    private int teamId;
    private long joinTime;
    private String onlineStatus;
    private boolean isOwner;
    private String nickName;
    private String headImageUrl;
    private String userLevel;
    private int shotCount;
    private int deviceIndex;
    private boolean isGaming;
    private List<DeviceModel> deviceList;
    private List<DetailModel> detailList;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel has no field names, so
     * reordering, adding or removing a read on one side without the other shifts every later value
     * into the wrong field.
     */
    protected MemberModel(Parcel in) {
        userId = in.readInt();
        roomId = in.readInt();
        teamId = in.readInt();
        joinTime = in.readLong();
        onlineStatus = in.readString();
        // Booleans travel as one byte: writeToParcel stores 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        isOwner = in.readByte() != 0;
        nickName = in.readString();
        headImageUrl = in.readString();
        userLevel = in.readString();
        shotCount = in.readInt();
        deviceIndex = in.readInt();
        isGaming = in.readByte() != 0;
        // createTypedArrayList returns null when writeTypedList was given a null list, so a null
        // deviceList comes back as null rather than as an empty list.
        deviceList = in.createTypedArrayList(DeviceModel.CREATOR);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public List<DetailModel> getDetailList() {
        return detailList;
    }

    public int getDeviceIndex() {
        return deviceIndex;
    }

    public List<DeviceModel> getDeviceList() {
        return deviceList;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getShotCount() {
        return shotCount;
    }

    public int getTeamId() {
        return teamId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public boolean isGaming() {
        return isGaming;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setDetailList(List<DetailModel> detailList) {
        this.detailList = detailList;
    }

    public void setDeviceIndex(int deviceIndex) {
        this.deviceIndex = deviceIndex;
    }

    public void setDeviceList(List<DeviceModel> deviceList) {
        this.deviceList = deviceList;
    }

    public void setGaming(boolean gaming) {
        isGaming = gaming;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setIsOwner(boolean owner) {
        isOwner = owner;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setShotCount(int shotCount) {
        this.shotCount = shotCount;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * The flags argument is not consulted, so every value is written the same way whether or not
     * the parcel is a return value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeInt(roomId);
        dest.writeInt(teamId);
        dest.writeLong(joinTime);
        dest.writeString(onlineStatus);
        dest.writeByte((byte) (isOwner ? 1 : 0));
        dest.writeString(nickName);
        dest.writeString(headImageUrl);
        dest.writeString(userLevel);
        dest.writeInt(shotCount);
        dest.writeInt(deviceIndex);
        dest.writeByte((byte) (isGaming ? 1 : 0));
        dest.writeTypedList(deviceList);
    }
}
