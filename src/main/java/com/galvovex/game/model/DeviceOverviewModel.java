/*
 * Summarises one device for the device overview and lets Android pass it between components as a
 * Parcelable. writeToParcel writes id, userId, deviceIndex, deviceName, fscBindNum, tdNum and
 * tdBindNum in that order, and the Parcel constructor reads them back in the same order, which
 * differs from the field declaration order. The read side always produces non-null values for the
 * three Long fields.
 */
package com.galvovex.game.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  设备管理首页 概览
 */

public class DeviceOverviewModel implements Parcelable {
    /**
     * deviceIndex : 001
     * deviceName : AXK
     * fscBindNum : 0
     * id : 39
     * tdBindNum : 1
     * tdNum : 6
     * userId : 20
     */

    private Long deviceIndex;
    private String deviceName;
    /**
     * fscBindNum, tdBindNum and tdNum are primitive ints and default to 0.
     */
    private int fscBindNum;
    private Long id;
    private int tdBindNum;
    private int tdNum;
    private Long userId;

    public Long getDeviceIndex() {
        return deviceIndex;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getFscBindNum() {
        return fscBindNum;
    }

    public Long getId() {
        return id;
    }

    public int getTdBindNum() {
        return tdBindNum;
    }

    public int getTdNum() {
        return tdNum;
    }

    public Long getUserId() {
        return userId;
    }

    public void setDeviceIndex(Long deviceIndex) {
        this.deviceIndex = deviceIndex;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFscBindNum(int fscBindNum) {
        this.fscBindNum = fscBindNum;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTdBindNum(int tdBindNum) {
        this.tdBindNum = tdBindNum;
    }

    public void setTdNum(int tdNum) {
        this.tdNum = tdNum;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }


    /**
     * Android calls createFromParcel to rebuild an instance and newArray to size typed arrays.
     */
    public static final Creator<DeviceOverviewModel> CREATOR = new Creator<DeviceOverviewModel>() {
        @Override
        public DeviceOverviewModel createFromParcel(Parcel in) {
            return new DeviceOverviewModel(in);
        }

        @Override
        public DeviceOverviewModel[] newArray(int size) {
            return new DeviceOverviewModel[size];
        }
    };

    /**
     * This constructor and the setters are the only ways to fill an instance; the class has no
     * public constructor.
     */
    protected DeviceOverviewModel(Parcel in) {
        // Order must mirror writeToParcel exactly; for example swapping tdNum and tdBindNum on one
        // side alone would swap their values after a round trip.
        id =  in.readLong();
        userId =  in.readLong();
        deviceIndex =  in.readLong();
        deviceName =  in.readString();
        fscBindNum = in.readInt();
        tdNum = in.readInt();
        tdBindNum = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong takes a primitive, so id, userId and deviceIndex are unboxed here and must be
        // non-null before writing or a NullPointerException is thrown.
        dest.writeLong(id);
        dest.writeLong(userId);
        dest.writeLong(deviceIndex);
        dest.writeString(deviceName);
        dest.writeInt(fscBindNum);
        dest.writeInt(tdNum);
        dest.writeInt(tdBindNum);


    }
}
