/*
 * Reports Bluetooth scan outcomes (timeout, device found, failure and a location warning) as
 * string-typed events that can carry a BluetoothDevice. The device can be set only through the
 * three-argument constructor or from a parcel, because there is no setter. Parceling writes just
 * the device, so an event rebuilt by CREATOR has a null sender and type.
 */
package com.galvovex.game.model.event;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备扫描事件类
 *
 */
public class ScanEvent extends Event<String> implements Parcelable {

    /**
     * 事件类型-设备扫描结束
     */
    public static final String         EVENT_TYPE_SCAN_TIMEOUT          = "com.galvovex.game.EVENT_TYPE_SCAN_TIMEOUT";

    /**
     * 事件类型-发现设备
     */
    public static final String         EVENT_TYPE_DEVICE_FOUND          = "com.galvovex.game.EVENT_TYPE_DEVICE_FOUND";

    /**
     * 事件类型-扫描失败
     */
    public static final String         EVENT_TYPE_SCAN_FAIL             = "com.galvovex.game.EVENT_TYPE_SCAN_FAIL";

    /**
     * 事件类型-手机GPS权限开启
     */
    public static final String         EVENT_TYPE_SCAN_LOCATION_WARNING = "com.galvovex.game.EVENT_TYPE_SCAN_LOCATION_WARNING";

    /**
     * 设备信息
     */
    private BluetoothDevice            bluetoothDevice;

    /**
     * Leaves the device null, so getBluetoothDevice returns null for events built this way.
     */
    public ScanEvent(Object sender, String type) {
        super(sender, type);
    }

    /**
     * Stores the device as given; a null device is accepted and is simply returned by
     * getBluetoothDevice.
     */
    public ScanEvent(Object sender, String type, BluetoothDevice bluetoothDevice) {
        super(sender, type);
        this.bluetoothDevice = bluetoothDevice;
    }

    /**
     * Reads the device with BluetoothDevice's class loader, matching the single writeParcelable
     * call in writeToParcel.
     */
    protected ScanEvent(Parcel in) {
        bluetoothDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
    }

    public static final Creator<ScanEvent> CREATOR = new Creator<ScanEvent>() {
        @Override
        public ScanEvent createFromParcel(Parcel in) {
            return new ScanEvent(in);
        }

        @Override
        public ScanEvent[] newArray(int size) {
            return new ScanEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(bluetoothDevice, i);
    }
}
