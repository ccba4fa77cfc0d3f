// Stand-in for Nordic Android-BLE-Library's WriteRequest: a characteristic write, or (data null) enabling notifications by writing the CCCD descriptor.
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import no.nordicsemi.android.ble.callback.FailCallback;

public class WriteRequest extends Request {
    final BluetoothGattCharacteristic characteristic;
    final byte[] data;

    WriteRequest(BleManager manager, BluetoothGattCharacteristic characteristic, byte[] data) {
        super(manager);
        this.characteristic = characteristic;
        this.data = data;
    }

    @Override
    public WriteRequest fail(FailCallback callback) {
        super.fail(callback);
        return this;
    }
}
