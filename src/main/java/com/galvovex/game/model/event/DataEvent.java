/*
 * Carries a device MAC address and a VendorMessage packet as a string-typed event, with both
 * filled in through setters after construction. Only those two fields are written to a Parcel, so
 * an event rebuilt by CREATOR has a null sender and type and the Default thread mode.
 */
package com.galvovex.game.model.event;

import android.os.Parcel;

import com.galvovex.game.model.message.VendorMessage;

/**
 * 数据事件类
 *
 */
public class DataEvent extends Event<String> {

    /**
     * 事件类型-数据包
     */
    public static final String EVENT_TYPE_DATA      = "com.galvovex.game.EVENT_TYPE_DATA";

    /**
     * 发起事件的设备地址
     */
    private String         macAddress;

    /**
     * 数据包内容
     */
    private VendorMessage  vendorMessage;

    /**
     * Leaves the MAC address and message null until the setters are called.
     */
    public DataEvent(Object sender, String type) {
        super(sender, type);
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; swapping the two reads would
     * misread the parcel.
     */
    protected DataEvent(Parcel in) {
        macAddress = in.readString();
        vendorMessage = in.readParcelable(VendorMessage.class.getClassLoader());
    }

    public static final Creator<DataEvent> CREATOR = new Creator<DataEvent>() {
        @Override
        public DataEvent createFromParcel(Parcel in) {
            return new DataEvent(in);
        }

        @Override
        public DataEvent[] newArray(int size) {
            return new DataEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public VendorMessage getVendorMessage() {
        return vendorMessage;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setVendorMessage(VendorMessage vendorMessage) {
        this.vendorMessage = vendorMessage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(macAddress);
        parcel.writeParcelable(vendorMessage, i);
    }
}
