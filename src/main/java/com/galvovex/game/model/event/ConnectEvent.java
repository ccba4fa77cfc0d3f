/*
 * Connect or disconnect event on a String-typed bus. The address isn't a constructor argument; it
 * is set afterwards through setMacAddress.
 */
package com.galvovex.game.model.event;

import android.os.Parcel;

/**
 * 设备连接事件类
 *
 */
public class ConnectEvent extends Event<String> {

    /**
     * 连接或断开的设备地址
     */
    private String macAddress;

    /**
     * macAddress stays null until setMacAddress is called, so listeners must allow for null.
     */
    public ConnectEvent(Object sender, String type) {
        super(sender, type);
    }

    /**
     * Only the address crosses a parcel, as in DataEvent.
     */
    protected ConnectEvent(Parcel in) {
        macAddress = in.readString();
    }

    public static final Creator<ConnectEvent> CREATOR = new Creator<ConnectEvent>() {
        @Override
        public ConnectEvent createFromParcel(Parcel in) {
            return new ConnectEvent(in);
        }

        @Override
        public ConnectEvent[] newArray(int size) {
            return new ConnectEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeString accepts null and readString returns it as null, so an unset address
        // round-trips unchanged.
        parcel.writeString(macAddress);
    }
}
