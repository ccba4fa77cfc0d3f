/*
 * Describes one device with its ids, MAC address, type, name, image URL and on/off state, and can
 * be parcelled and compared by value. writeToParcel and the Parcel constructor exchange all eight
 * fields in one fixed order. equals, hashCode and toString each cover the same eight fields, so
 * two instances with equal field values behave the same as map keys, set members or list entries.
 */
package com.galvovex.game.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class PartDeviceModel implements Parcelable {
    /**
     * CREATOR builds instances through the protected Parcel constructor; newArray only sizes an
     * array.
     */
    public static final Parcelable.Creator<PartDeviceModel> CREATOR = new Parcelable.Creator<PartDeviceModel>() {
        @Override
        public PartDeviceModel createFromParcel(Parcel in) {
            return new PartDeviceModel(in);
        }

        @Override
        public PartDeviceModel[] newArray(int size) {
            return new PartDeviceModel[size];
        }
    };
    private int deviceId;

    private String macAddress;
    private int companyId;
    private int userId;
    private String deviceType;
    private String deviceName;
    private String imgUrl;
    private int onOffState;

    /**
     * The order must match writeToParcel exactly: int deviceId, string macAddress, ints companyId
     * and userId, three strings, then int onOffState.
     */
    protected PartDeviceModel(Parcel in) {
        deviceId = in.readInt();
        macAddress = in.readString();
        companyId = in.readInt();
        userId = in.readInt();
        deviceType = in.readString();
        deviceName = in.readString();
        imgUrl = in.readString();
        onOffState = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares the four ints directly and the four strings with Objects.equals, so two null MAC
     * addresses count as equal. The getClass check means a subclass instance never equals a
     * PartDeviceModel.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PartDeviceModel model = (PartDeviceModel) o;
        return deviceId == model.deviceId &&
                companyId == model.companyId &&
                userId == model.userId &&
                onOffState == model.onOffState &&
                Objects.equals(macAddress, model.macAddress) &&
                Objects.equals(deviceType, model.deviceType) &&
                Objects.equals(deviceName, model.deviceName) &&
                Objects.equals(imgUrl, model.imgUrl);
    }

    public int getCompanyId() {
        return companyId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getOnOffState() {
        return onOffState;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Hashes the same eight fields that equals compares, so equal objects share a hash code.
     * Changing a field on an object already held in a HashSet, or used as a HashMap key, moves it
     * to another bucket and makes it unfindable.
     */
    @Override
    public int hashCode() {
        return Objects.hash(deviceId, macAddress, companyId, userId, deviceType, deviceName, imgUrl, onOffState);
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setOnOffState(int onOffState) {
        this.onOffState = onOffState;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Null strings print as the text null inside the quotes, for example macAddress='null'.
     */
    @Override
    public String toString() {
        return "PartDeviceModel{" +
                "deviceId=" + deviceId +
                ", macAddress='" + macAddress + '\'' +
                ", companyId=" + companyId +
                ", userId=" + userId +
                ", deviceType='" + deviceType + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", onOffState=" + onOffState +
                '}';
    }

    /**
     * writeString accepts null and readString returns it as null, so null strings need no presence
     * byte here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(deviceId);
        dest.writeString(macAddress);
        dest.writeInt(companyId);
        dest.writeInt(userId);
        dest.writeString(deviceType);
        dest.writeString(deviceName);
        dest.writeString(imgUrl);
        dest.writeInt(onOffState);
    }
}
