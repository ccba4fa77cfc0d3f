// Stand-in for Nordic Android-BLE-Library's DisconnectRequest.
package no.nordicsemi.android.ble;

import no.nordicsemi.android.ble.callback.SuccessCallback;

public class DisconnectRequest extends Request {

    DisconnectRequest(BleManager manager) {
        super(manager);
    }

    @Override
    public DisconnectRequest done(SuccessCallback callback) {
        super.done(callback);
        return this;
    }
}
