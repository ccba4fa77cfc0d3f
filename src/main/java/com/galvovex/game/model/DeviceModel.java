/*
 * Holds one device's identity and state and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so both sides must
 * change together. The public constructor sets only the MAC address and name; the other fields
 * start at 0 or null until their setters are called.
 */
package com.galvovex.game.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 *  设备信息 实体类
 */

public class DeviceModel implements Parcelable {
    private int deviceId;
    private String macAddress;
    private int companyId;
    private int userId;
    private String deviceType;
    private String deviceName;
    private String imgUrl;

    /**
     * Returns the stored map itself, so callers changing it change this device.
     */
    public Map<String, String> getRelateMap() {
        return relateMap;
    }

    public void setRelateMap(Map<String, String> relateMap) {
        this.relateMap = relateMap;
    }

    private Map<String,String> relateMap; // 用于关联设备

    /**
     * Leaves deviceId, companyId, userId and onOffState at 0 and the other references null,
     * including relateMap.
     */
    public DeviceModel(String macAddress, String deviceName) {
        this.macAddress = macAddress;
        this.deviceName = deviceName;
    }


    /**
     * Android calls createFromParcel to rebuild a DeviceModel and newArray to size typed arrays
     * when unparcelling lists.
     */
    public static final Creator<DeviceModel> CREATOR = new Creator<DeviceModel>() {
        @Override
        public DeviceModel createFromParcel(Parcel in) {
            return new DeviceModel(in);
        }

        @Override
        public DeviceModel[] newArray(int size) {
            return new DeviceModel[size];
        }
    };

    /**
     * Reads in the exact order writeToParcel writes: deviceId, macAddress, companyId, userId,
     * deviceType, deviceName, imgUrl, relateMap, onOffState. Reordering one side without the other
     * shifts every later value.
     */
    protected DeviceModel(Parcel in) {
        deviceId = in.readInt();
        macAddress = in.readString();
        companyId = in.readInt();
        userId = in.readInt();
        deviceType = in.readString();
        deviceName = in.readString();
        imgUrl = in.readString();
        // readHashMap returns a raw HashMap that is assigned without a type check, so the map
        // comes back as a HashMap whatever Map type was written.
        relateMap= in.readHashMap(getClass().getClassLoader());
        // onOffState is read last because it is written last, even though the field is declared
        // further down.
        onOffState= in.readInt();

    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(deviceId);
        dest.writeString(macAddress);
        dest.writeInt(companyId);
        dest.writeInt(userId);
        dest.writeString(deviceType);
        dest.writeString(deviceName);
        dest.writeString(imgUrl);
        // writeMap writes a null relateMap as a null marker, so a device built with the
        // two-argument constructor still parcels.
        dest.writeMap(relateMap);
        dest.writeInt(onOffState);

    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getCompanyId() {
        return companyId;
    }

    public int getUserId() {
        return userId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getOnOffState() {
        return onOffState;
    }

    /**
     * Declared among the accessors, yet still part of the parcel and of toString.
     */
    private int onOffState;

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOnOffState(int onOffState) {
        this.onOffState = onOffState;
    }

    @Override
    public String toString() {
        // Lists every field except relateMap.
        return "DeviceModel{" +
                "deviceId=" + deviceId +
                ", macAddress='" + macAddress + '\'' +
                ", companyId=" + companyId +
                ", userId=" + userId +
                ", deviceType='" + deviceType + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", onOffState=" + onOffState  +
                '}';
    }
}
