/*
 * Groups one user's devices: a list of DroneBean entries and a map from string keys to lists of
 * PartDeviceModel, together with a user id and a device index. Both the outer class and DroneBean
 * are Parcelable. Each pairs writeToParcel with a Parcel constructor that reads the same values in
 * the same order. Nullable Long fields cross the parcel as a presence byte, followed by the long
 * value when it is present.
 */
package com.galvovex.game.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public class MyDeviceModel implements Parcelable {
    /**
     * The static CREATOR lets Android rebuild a MyDeviceModel from a parcel through the protected
     * constructor.
     */
    public static final Creator<MyDeviceModel> CREATOR = new Creator<MyDeviceModel>() {

        @Override
        public MyDeviceModel createFromParcel(Parcel source) {
            return new MyDeviceModel(source);
        }

        @Override
        public MyDeviceModel[] newArray(int size) {
            return new MyDeviceModel[size];
        }
    };

    private Long userId;
    private Long deviceIndex;
    private List<DroneBean> droneList;
    /**
     * PartDeviceModel's equals and hashCode compare all of its fields, so contains and indexOf on
     * these lists match entries by value.
     */
    private Map<String, List<PartDeviceModel>> partMap;

    /**
     * Handles userId and then deviceIndex: a 0 byte means null, and any other byte means a long
     * follows. Reading them in any other order would misalign the stream.
     */
    protected MyDeviceModel(Parcel in) {
        if (in.readByte() == 0) {
            userId = null;
        } else {
            userId = in.readLong();
        }
        if (in.readByte() == 0) {
            deviceIndex = null;
        } else {
            deviceIndex = in.readLong();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Long getDeviceIndex() {
        return deviceIndex;
    }

    public List<DroneBean> getDroneList() {
        return droneList;
    }

    public Map<String, List<PartDeviceModel>> getPartMap() {
        return partMap;
    }

    public Long getUserId() {
        return userId;
    }

    public void setDeviceIndex(Long deviceIndex) {
        this.deviceIndex = deviceIndex;
    }

    public void setDroneList(List<DroneBean> droneList) {
        this.droneList = droneList;
    }

    public void setPartMap(Map<String, List<PartDeviceModel>> partMap) {
        this.partMap = partMap;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Example: userId 42 with deviceIndex null writes the byte 1, the long 42, then the byte 0.
     * The constructor reads 1, takes 42, then reads 0 and sets deviceIndex to null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (userId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(userId);
        }
        if (deviceIndex == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(deviceIndex);
        }
    }

    /**
     * One entry holding part fields and device fields. Its ids are nullable Long and its strings
     * may be null, and both are kept as null through the parcel.
     */
    public static class DroneBean implements Parcelable {
        public static final Creator<DroneBean> CREATOR = new Creator<DroneBean>() {

            @Override
            public DroneBean createFromParcel(Parcel source) {
                return new DroneBean(source);
            }

            @Override
            public DroneBean[] newArray(int size) {
                return new DroneBean[size];
            }
        };

        private Long partId;
        private String partType;
        private String partName;
        private Long deviceId;
        private String deviceName;
        private String macAddress;

        /**
         * Reads partId's presence byte and value, the two part strings, deviceId's presence byte
         * and value, then the two device strings. This is the exact sequence writeToParcel
         * produces.
         */
        protected DroneBean(Parcel in) {
            if (in.readByte() == 0) {
                partId = null;
            } else {
                partId = in.readLong();
            }
            partType = in.readString();
            partName = in.readString();
            if (in.readByte() == 0) {
                deviceId = null;
            } else {
                deviceId = in.readLong();
            }
            deviceName = in.readString();
            macAddress = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Long getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public Long getPartId() {
            return partId;
        }

        public String getPartName() {
            return partName;
        }

        public String getPartType() {
            return partType;
        }

        public void setDeviceId(Long deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public void setPartId(Long partId) {
            this.partId = partId;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        public void setPartType(String partType) {
            this.partType = partType;
        }

        /**
         * readString returns null for a string written as null, so null names or MAC addresses
         * come back unchanged. Only the Long ids need an explicit presence byte, because writeLong
         * cannot carry null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (partId == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeLong(partId);
            }
            dest.writeString(partType);
            dest.writeString(partName);
            if (deviceId == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeLong(deviceId);
            }
            dest.writeString(deviceName);
            dest.writeString(macAddress);
        }
    }
}
