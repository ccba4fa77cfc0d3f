// Stand-in for Nordic Scanner-Compat's ScanResult: the device a scan found.
package no.nordicsemi.android.support.v18.scanner;

import android.bluetooth.BluetoothDevice;

public class ScanResult {
    private final BluetoothDevice device;

    ScanResult(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
