// Stand-in for Nordic Android-BLE-Library 2.x's BleManager: one GATT connection through android.bluetooth with a serial request queue; GATT callbacks are handled on the main looper.
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

/**
 * Runs one GATT connection as a serial queue. Each request waits until none is current, and each
 * GATT callback finishes the current request and starts the next. Callbacks are posted to the main
 * looper and dropped if they come from an older BluetoothGatt. After a connect, service discovery
 * and initialize fill a separate init queue, and the connect request succeeds only once that queue
 * is empty. A disconnect while connecting retries after retryDelay while retries remain. close
 * releases the handle and drops every queued request without notifying it.
 */
public abstract class BleManager {
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int REASON_DEVICE_DISCONNECTED = -1;
    private static final int REASON_DEVICE_NOT_SUPPORTED = -2;
    private static final int REASON_REQUEST_FAILED = -4;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Queue<Request> queue = new ArrayDeque<>();
    private final Queue<Request> initQueue = new ArrayDeque<>();
    private final Map<UUID, ValueChangedCallback> valueChangedCallbacks = new HashMap<>();
    private BleManagerGattCallback gattCallback;
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private boolean connected, initializing, servicesValid;
    /** The request waiting for a GATT callback; the connect request stays in {@code connecting} until initialized. */
    private Request current;
    private ConnectRequest connecting;

    public BleManager(Context context) {
        this.context = context;
    }

    protected abstract BleManagerGattCallback getGattCallback();

    public final ConnectRequest connect(BluetoothDevice device) {
        return new ConnectRequest(this, device);
    }

    public final DisconnectRequest disconnect() {
        return new DisconnectRequest(this);
    }

    protected WriteRequest writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        return new WriteRequest(this, characteristic, data);
    }

    protected WriteRequest enableNotifications(BluetoothGattCharacteristic characteristic) {
        return new WriteRequest(this, characteristic, null);
    }

    protected ValueChangedCallback setNotificationCallback(BluetoothGattCharacteristic characteristic) {
        ValueChangedCallback callback = new ValueChangedCallback();
        valueChangedCallbacks.put(characteristic.getUuid(), callback);
        return callback;
    }

    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    public final boolean isConnected() {
        return connected;
    }

    protected final void cancelQueue() {
        queue.clear();
    }

    public void close() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        connected = initializing = servicesValid = false;
        current = connecting = null;
        queue.clear();
        initQueue.clear();
        valueChangedCallbacks.clear();
    }

    void enqueue(Request request) {
        (initializing ? initQueue : queue).add(request);
        nextRequest();
    }

    private void nextRequest() {
        if (current != null) {
            return;
        }
        if (initializing && initQueue.isEmpty()) {
            initializing = false;
            ConnectRequest request = connecting;
            connecting = null;
            request.notifySuccess(device);
            nextRequest();
            return;
        }
        Request request = (initializing ? initQueue : queue).poll();
        if (request == null) {
            return;
        }
        current = request;
        if (request instanceof ConnectRequest) {
            startConnect((ConnectRequest) request);
        } else if (request instanceof DisconnectRequest) {
            if (gatt == null || !connected) {
                complete(BluetoothGatt.GATT_SUCCESS);
            } else {
                gatt.disconnect();
            }
        } else {
            startWrite((WriteRequest) request);
        }
    }

    private void startConnect(ConnectRequest request) {
        if (connected && request.device.equals(device)) {
            connecting = null;
            complete(BluetoothGatt.GATT_SUCCESS);
            return;
        }
        if (gattCallback == null) {
            gattCallback = getGattCallback();
        }
        if (gatt != null) {
            gatt.close();
        }
        connecting = request;
        device = request.device;
        gatt = device.connectGatt(context, request.autoConnect, callback, BluetoothDevice.TRANSPORT_LE);
    }

    private void startWrite(WriteRequest request) {
        BluetoothGattCharacteristic characteristic = request.characteristic;
        if (gatt == null || characteristic == null) {
            complete(REASON_REQUEST_FAILED);
        } else if (request.data != null) {
            // Only the int-returning write calls added in Android 13 (API 33) are used here,
            // unlike the library, which also supports older Android versions through the earlier
            // boolean-returning calls.
            int status = gatt.writeCharacteristic(characteristic, request.data, characteristic.getWriteType());
            if (status != BluetoothStatusCodes.SUCCESS) {
                complete(status);
            }
        } else {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (!gatt.setCharacteristicNotification(characteristic, true) || descriptor == null) {
                complete(REASON_REQUEST_FAILED);
            } else {
                int status = gatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (status != BluetoothStatusCodes.SUCCESS) {
                    complete(status);
                }
            }
        }
    }

    /** Finishes the current request with a GATT status and moves on. */
    private void complete(int status) {
        Request request = current;
        current = null;
        if (request != null) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                request.notifySuccess(device);
            } else {
                request.notifyFail(device, status);
            }
        }
        nextRequest();
    }

    private void connectFailed(int status, boolean mayRetry) {
        ConnectRequest request = connecting;
        initializing = false;
        initQueue.clear();
        if (mayRetry && request.retries > 0) {
            request.retries--;
            current = request;
            handler.postDelayed(() -> startConnect(request), request.retryDelay);
            return;
        }
        connecting = null;
        current = request;
        complete(status);
    }

    private void onConnectionStateChange(int status, int newState) {
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            connected = true;
            if (!gatt.discoverServices()) {
                gatt.disconnect();
                connectFailed(REASON_DEVICE_NOT_SUPPORTED, false);
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            connected = false;
            if (servicesValid) {
                servicesValid = false;
                gattCallback.onServicesInvalidated();
            }
            if (connecting != null) {
                connectFailed(status != BluetoothGatt.GATT_SUCCESS ? status : REASON_DEVICE_DISCONNECTED, true);
            } else {
                complete(current instanceof DisconnectRequest ? BluetoothGatt.GATT_SUCCESS : REASON_DEVICE_DISCONNECTED);
            }
        }
    }

    private void onServicesDiscovered(int status) {
        if (connecting == null) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS && gattCallback.isRequiredServiceSupported(gatt)) {
            servicesValid = true;
            initializing = true;
            current = null;
            gattCallback.initialize();
            nextRequest();
        } else {
            gatt.disconnect();
            connectFailed(REASON_DEVICE_NOT_SUPPORTED, false);
        }
    }

    private void onValueChanged(BluetoothGattCharacteristic characteristic, byte[] value) {
        ValueChangedCallback valueChangedCallback = valueChangedCallbacks.get(characteristic.getUuid());
        if (valueChangedCallback != null) {
            valueChangedCallback.notifyValueChanged(device, value);
        }
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        private void post(BluetoothGatt g, Runnable runnable) {
            handler.post(() -> {
                if (g == gatt) {
                    runnable.run();
                }
            });
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            post(g, () -> BleManager.this.onConnectionStateChange(status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            post(g, () -> BleManager.this.onServicesDiscovered(status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            post(g, () -> complete(status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            post(g, () -> complete(status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            byte[] copy = value.clone();
            post(g, () -> onValueChanged(characteristic, copy));
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(g, characteristic, characteristic.getValue());
        }
    };

    protected abstract static class BleManagerGattCallback {

        protected abstract boolean isRequiredServiceSupported(BluetoothGatt gatt);

        protected void initialize() {
        }

        protected abstract void onServicesInvalidated();
    }
}
