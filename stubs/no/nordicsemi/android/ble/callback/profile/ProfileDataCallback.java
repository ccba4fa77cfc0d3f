// Stand-in for Nordic Android-BLE-Library's ProfileDataCallback.
package no.nordicsemi.android.ble.callback.profile;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;

public interface ProfileDataCallback extends DataReceivedCallback {
}
