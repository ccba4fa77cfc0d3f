// Stand-in for Nordic Android-BLE-Library's ConnectRequest.
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;

public class ConnectRequest extends Request {
    final BluetoothDevice device;
    int retries, retryDelay;
    boolean autoConnect;

    ConnectRequest(BleManager manager, BluetoothDevice device) {
        super(manager);
        this.device = device;
    }

    @Override
    public ConnectRequest done(SuccessCallback callback) {
        super.done(callback);
        return this;
    }

    @Override
    public ConnectRequest fail(FailCallback callback) {
        super.fail(callback);
        return this;
    }

    public ConnectRequest retry(int count, int delayMillis) {
        retries = count;
        retryDelay = delayMillis;
        return this;
    }

    public ConnectRequest useAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
        return this;
    }
}
