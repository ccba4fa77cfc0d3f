// Stand-in for Nordic Scanner-Compat's BluetoothLeScannerCompat: scans with the default adapter's android.bluetooth.le.BluetoothLeScanner and hands its results to the compat callback.
package no.nordicsemi.android.support.v18.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BluetoothLeScannerCompat {
    private static final BluetoothLeScannerCompat instance = new BluetoothLeScannerCompat();
    private final Map<ScanCallback, android.bluetooth.le.ScanCallback> callbacks = new HashMap<>();

    public static BluetoothLeScannerCompat getScanner() {
        return instance;
    }

    public void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            callback.onScanFailed(android.bluetooth.le.ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
            return;
        }
        List<android.bluetooth.le.ScanFilter> nativeFilters = new ArrayList<>();
        // A null filters or settings argument throws NullPointerException in this stub, unlike
        // Scanner-Compat, which accepts null and scans with no filters and default settings.
        for (ScanFilter filter : filters) {
            nativeFilters.add(new android.bluetooth.le.ScanFilter.Builder().setDeviceAddress(filter.deviceAddress).build());
        }
        android.bluetooth.le.ScanSettings nativeSettings = new android.bluetooth.le.ScanSettings.Builder()
                .setScanMode(settings.scanMode).setCallbackType(settings.callbackType).build();
        android.bluetooth.le.ScanCallback nativeCallback = new android.bluetooth.le.ScanCallback() {
            @Override
            public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                // Only the device is kept, while the library's compat ScanResult also carries
                // RSSI, scan record and timestamp.
                callback.onScanResult(callbackType, new ScanResult(result.getDevice()));
            }

            @Override
            public void onBatchScanResults(List<android.bluetooth.le.ScanResult> results) {
                List<ScanResult> compatResults = new ArrayList<>();
                for (android.bluetooth.le.ScanResult result : results) {
                    compatResults.add(new ScanResult(result.getDevice()));
                }
                callback.onBatchScanResults(compatResults);
            }

            @Override
            public void onScanFailed(int errorCode) {
                callback.onScanFailed(errorCode);
            }
        };
        callbacks.put(callback, nativeCallback);
        scanner.startScan(nativeFilters, nativeSettings, nativeCallback);
    }

    public void stopScan(ScanCallback callback) {
        android.bluetooth.le.ScanCallback nativeCallback = callbacks.remove(callback);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (nativeCallback != null && scanner != null) {
            scanner.stopScan(nativeCallback);
        }
    }
}
