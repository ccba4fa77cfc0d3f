/*
 * Runs the app-wide Bluetooth LE connection flow: a filtered scan reports the listed devices, new
 * ones join a FIFO queue, and devices are connected one at a time from the head of that queue.
 * Each device connects through a MyBleManager kept per address in bleManagers. The scan callback,
 * the connect callbacks and the stop methods all share the queue and the scanning and connecting
 * flags. It also owns an EventBus that listeners join by event type, and it turns Bluetooth
 * adapter on/off broadcasts into BluetoothEvents on that bus. getInstance returns null until
 * onCreate runs.
 */
package com.galvovex.game;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import com.galvovex.game.ble.MyBleManager;
import com.galvovex.game.model.event.BluetoothEvent;
import com.galvovex.game.model.event.Event;
import com.galvovex.game.model.event.EventBus;
import com.galvovex.game.model.event.EventHandler;
import com.galvovex.game.model.event.EventListener;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;

import no.nordicsemi.android.ble.ConnectRequest;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

public class FounderApplication extends Application implements EventHandler {
    private static FounderApplication instance;

    /**
     * Keyed by BluetoothDevice address. An entry is added before its first connect and removed
     * only in closeManager, after a disconnect completes, so a device that dropped keeps its
     * manager and later takes the reconnect path.
     */
    private final Map<String, MyBleManager> bleManagers = new HashMap<>();
    /**
     * Holds the devices waiting to connect. While connecting is true, the head is the device being
     * connected, and contains() checks keep a device from being queued twice.
     */
    private final Queue<BluetoothDevice> pendingDevices = new ArrayDeque<>();
    private EventBus<String> eventBus;
    /**
     * scanning stops startBleScan from starting a second scan, and connecting stops scan results
     * from starting a second connect while one is in flight.
     */
    private boolean scanning, connecting;
    private Handler handler;

    public static FounderApplication getInstance() {
        return instance;
    }

    /**
     * Posts one disconnect and then raises the shared delay by 100 ms, so successive calls are
     * spaced out: starting from 50, managers disconnect at 50, 150, 250 ms and so on.
     */
    private void scheduleDisconnect(AtomicLong delayMs, String key, MyBleManager bleManager) {
        handler.postDelayed(() -> disconnectManager(bleManager, key), delayMs.get());
        delayMs.addAndGet(100);
    }

    /**
     * Runs after a finished disconnect. Once the map entry is gone, the next scan result for this
     * address builds a fresh manager and takes the first-connect path.
     */
    private void closeManager(MyBleManager bleManager, String key, BluetoothDevice device) {
        bleManager.close();
        bleManager.clearOperationQueue();
        bleManagers.remove(key);
    }

    /**
     * The disconnect is queued on the manager, and closeManager runs only if it succeeds; a null
     * manager is ignored.
     */
    private void disconnectManager(MyBleManager bleManager, String key) {
        if (bleManager != null) {
            bleManager.disconnect().done(device -> closeManager(bleManager, key, device)).enqueue();
        }
    }

    private void onConnectCompleted(BluetoothDevice pending, BluetoothDevice connected) {
        Log.e("TAG", "onRequestCompleted: " + connected.getAddress());
        connecting = false;
        // Removes the queue head, which is the device connectNextDevice peeked, but only while
        // that device is still queued.
        if (pendingDevices.contains(pending)) {
            pendingDevices.remove();
        }
        // The next connect waits 100 ms instead of running inside this callback.
        handler.postDelayed(this::connectNextDevice, 100);
    }

    private void onConnectFailed(BluetoothDevice device, int status) {
        // The failed device leaves the queue, so one that never connects blocks no other and is not
        // tried again at once in a loop; its next scan result queues it again.
        pendingDevices.remove(device);
        this.connectNextDevice();//if connect failed,then start connect the next device.
        Log.e("TAG", "onRequestFailed: " + device.getAddress() + ", status: " + status);
    }

    private void onReconnectCompleted(BluetoothDevice pending, BluetoothDevice connected) {
        Log.e("TAG", "onRequestCompleted: " + connected.getAddress());
        connecting = false;
        if (pendingDevices.contains(pending)) {
            pendingDevices.remove();
        }
        handler.postDelayed(this::connectNextDevice, 100);
    }

    private void onReconnectFailed(BluetoothDevice device, int status) {
        pendingDevices.remove(device);
        this.connectNextDevice();//if reconnect failed,then start connect the next device.
        Log.e("TAG", "onRequestFailed: " + device.getAddress() + ", status: " + status);
    }

    /**
     * Peeks without removing; a device leaves the queue when its connect succeeds or fails. An
     * empty queue clears connecting so the next scan result can start a new round.
     */
    public void connectNextDevice() {
        BluetoothDevice device = pendingDevices.peek();
        if (device == null) {
            connecting = false;
        } else {
            connecting = true;
            // A stored manager means this address was tried before, so it is reused and its
            // callbacks go to the reconnect handlers.
            MyBleManager bleManager = bleManagers.get(device.getAddress());
            Log.e("TAG", "startConnect: " + device.getAddress());
            final ConnectRequest request;
            FailCallback failCallback;
            if (bleManager == null) {
                bleManager = new MyBleManager(instance);
                // Stored before connecting, so a later attempt for this address, even after a
                // failure, finds it and goes down the reconnect path.
                bleManagers.put(device.getAddress(), bleManager);
                request = bleManager.connect(device).done(connected -> onConnectCompleted(device, connected));
                failCallback = (failedDevice, status) -> onConnectFailed(failedDevice, status);
            } else {
                request = bleManager.connect(device).done(connected -> onReconnectCompleted(device, connected));
                failCallback = (failedDevice, status) -> onReconnectFailed(failedDevice, status);
            }
            // Retries once, 100 ms after a failure, before failCallback runs; useAutoConnect(true)
            // asks Android to connect whenever the device becomes available.
            request.fail(failCallback).retry(1, 100).useAutoConnect(true).enqueue();
        }
    }

    //stop ble scan
    public void stopBleScan() {
        Log.d("Founder", "STOP_BLE_SCAN");
        // Clearing connecting lets the next scan after a restart begin connecting even if a
        // connect was in flight; the queue is left as it is.
        scanning = false;
        connecting = false;
        BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
    }

    //start ble scan
    public void startBleScan(List<String> deviceAddresses) {

        Log.d("Founder", "START_BLE_SCAN");
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        builder.setUseHardwareBatchingIfSupported(false);
        builder.setUseHardwareFilteringIfSupported(false);
        ScanSettings settings = builder.build();

        List<ScanFilter> filters = new ArrayList<>();

        //add scan device address
        deviceAddresses.forEach(address -> {
            ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
            filterBuilder.setDeviceAddress(address);
            filters.add(filterBuilder.build());
        });

        // If a scan is already running, it keeps its earlier filters and settings, and the ones
        // built above are dropped.
        if (!scanning) {
            BluetoothLeScannerCompat.getScanner().startScan(filters, settings, scanCallback);
            scanning = true;
        }
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            MyBleManager bleManager = bleManagers.get(result.getDevice().getAddress());
            if (bleManager != null && !bleManager.isConnected()) {
                bleManager.disconnect();
            }
            // A device is queued only when it has no connected manager and is not already waiting,
            // so a known but disconnected device is queued again.
            boolean isPending = !((bleManager != null && bleManager.isConnected()) || pendingDevices.contains(result.getDevice()));

            if (isPending) {
                pendingDevices.add(result.getDevice());
            }

            // Starts the queue only when nothing is connecting; otherwise the running chain
            // reaches this device after the ones ahead of it.
            if (!connecting) {
                connectNextDevice();
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batched results are only queued; connecting starts from the next single result or
            // from a finished connect.
            results.forEach(this::handleScanResult);
        }

        private void handleScanResult(ScanResult result) {
            MyBleManager bleManager = bleManagers.get(result.getDevice().getAddress());
            boolean isPending = !((bleManager != null && bleManager.isConnected()) || pendingDevices.contains(result.getDevice()));
            if (isPending) {
                pendingDevices.add(result.getDevice());
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because getInstance and connectNextDevice, which builds managers from
        // instance, rely on it from here on.
        instance = this;
        eventBus = new EventBus<>();
        handler = new Handler();
        //bugly setting
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Bluetooth turned on or off reaches MainActivity's warning as a BluetoothEvent.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The state defaults to BluetoothAdapter.ERROR if the extra is missing, and the
                // receiver itself is passed as the event source.
                onEventHandle(new BluetoothEvent(this, "com.telink.ble.mesh.EVENT_TYPE_BLUETOOTH_STATE_CHANGE",
                        intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)));
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    /**
     * Listeners are keyed by event type string. removeEventListener drops a listener from every
     * type, while removeNamedEventListener drops it only from the given type.
     */
    public void addEventListener(String type, EventListener<String> eventListener) {
        eventBus.addEventListener(type, eventListener);
    }

    public void removeEventListener(EventListener<String> eventListener) {
        eventBus.removeEventListener(eventListener);
    }

    public void removeNamedEventListener(String type, EventListener<String> eventListener) {
        eventBus.removeEventListener(type, eventListener);
    }

    public void dispatchEvent(Event<String> event) {
        eventBus.dispatchEvent(event);
    }

    @Override
    public void onEventHandle(Event<String> event) {
        // Events handed to this handler go straight onto the bus, so any code holding the
        // application as an EventHandler reaches its listeners.
        dispatchEvent(event);
    }

    public void stopAndDisconnectAll() {
        this.stopBleScan();
        // Disconnects begin 50 ms after the scan stops and are spaced 100 ms apart; the counter is
        // an AtomicLong so the lambda can change it.
        AtomicLong delay = new AtomicLong(50);
        bleManagers.forEach((k, v) -> scheduleDisconnect(delay, k, v));
    }

    /**
     * Returns the live map, not a copy, so callers that change it change the connection state held
     * here.
     */
    public Map<String, MyBleManager> getBleManagers() {
        return bleManagers;
    }
}
