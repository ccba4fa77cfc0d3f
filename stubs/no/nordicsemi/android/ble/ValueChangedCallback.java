// Stand-in for Nordic Android-BLE-Library's ValueChangedCallback: hands notified values to the data callback.
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;

public class ValueChangedCallback {
    private DataReceivedCallback callback;

    ValueChangedCallback() {
    }

    public ValueChangedCallback with(DataReceivedCallback callback) {
        this.callback = callback;
        return this;
    }

    void notifyValueChanged(BluetoothDevice device, byte[] value) {
        if (callback != null) {
            callback.onDataReceived(device, new Data(value));
        }
    }
}
