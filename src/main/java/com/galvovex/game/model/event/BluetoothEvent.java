/*
 * Event on a String-typed bus that carries the adapter state as an int. It is also Parcelable, and
 * the parcel holds only that int.
 */
package com.galvovex.game.model.event;

import android.os.Parcel;

/**
 * 蓝牙开关状态事件类
 *
 */
public class BluetoothEvent extends Event<String> {

    /**
     * BluetoothAdapter的状态，如STATE_OFF(10)、STATE_ON(12)
     */
    private int state;

    /**
     * sender and type go to Event; only state is kept here.
     */
    public BluetoothEvent(Object sender, String type, int state) {
        super(sender, type);
        this.state = state;
    }

    /**
     * Only the state crosses a parcel, as in DataEvent.
     */
    protected BluetoothEvent(Parcel in) {
        state = in.readInt();
    }

    public static final Creator<BluetoothEvent> CREATOR = new Creator<BluetoothEvent>() {
        @Override
        public BluetoothEvent createFromParcel(Parcel in) {
            return new BluetoothEvent(in);
        }

        @Override
        public BluetoothEvent[] newArray(int size) {
            return new BluetoothEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getState() {
        return state;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written in the same order that the parcel constructor reads it.
        parcel.writeInt(state);
    }
}
