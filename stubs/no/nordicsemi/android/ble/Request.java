// Stand-in for Nordic Android-BLE-Library's Request: a queued GATT operation with its callbacks.
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;

public abstract class Request {
    final BleManager manager;
    private SuccessCallback successCallback;
    private FailCallback failCallback;

    Request(BleManager manager) {
        this.manager = manager;
    }

    public Request done(SuccessCallback callback) {
        successCallback = callback;
        return this;
    }

    public Request fail(FailCallback callback) {
        failCallback = callback;
        return this;
    }

    public void enqueue() {
        manager.enqueue(this);
    }

    void notifySuccess(BluetoothDevice device) {
        if (successCallback != null) {
            successCallback.onRequestCompleted(device);
        }
    }

    void notifyFail(BluetoothDevice device, int status) {
        if (failCallback != null) {
            failCallback.onRequestFailed(device, status);
        }
    }
}
