/*
 * Manages a single Bluetooth LE link through the Nordic BLE library. After service discovery, the
 * GATT callback looks up a write characteristic and a notify characteristic under one custom
 * service, and it accepts the device only when both exist with the needed properties. On
 * acceptance, initialize routes notifications to the shared data callback, enables them and posts
 * a connect event to the application; sendData then writes through the cached write
 * characteristic. When services are invalidated, both cached characteristics are cleared and a
 * disconnect event is posted, so sendData does nothing until the next accepted connection.
 */
package com.galvovex.game.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.model.event.ConnectEvent;
import com.galvovex.game.utils.ToastUtils;

import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.utils.ParserUtils;

public class MyBleManager extends BleManager {

    private static final String tag = "MyBleManager";

    /**
     * Public, unlike the two characteristic UUIDs, so code outside this class can refer to the
     * service; the characteristics are only resolved here in isRequiredServiceSupported.
     */
    public static final UUID serviceUuid = UUID.fromString("66658440-fa8d-ec82-a3dc-a4175c0c518e");
    private static final UUID writeCharUuid = UUID.fromString("66658441-fa8d-ec82-a3dc-a4175c0c518e");
    private static final UUID notifyCharUuid = UUID.fromString("66658442-fa8d-ec82-a3dc-a4175c0c518e");

    public MyBleManager(final Context context) {
        super(context);
    }

    @NonNull
    @Override
    protected BleManagerGattCallback getGattCallback() {
        return new MyManagerGattCallback();
    }

    /**
     * Drops requests that are enqueued but not yet executed, such as writes from sendData still
     * waiting behind earlier operations.
     */
    public void clearOperationQueue() {
        cancelQueue();
    }

    /**
     * Set in isRequiredServiceSupported and reset to null in onServicesInvalidated; a null
     * writeCharacteristic is how sendData knows there is no usable link.
     */
    private BluetoothGattCharacteristic writeCharacteristic, notifyCharacteristic;

    /**
     * Adds nothing to the parent behaviour, which turns each notification packet into a data event
     * for the application.
     */
    private final MyDataCallback dataCallback = new MyDataCallback() {
        @Override
        public void onDataReceived(BluetoothDevice device, Data data) {
            super.onDataReceived(device, data);

        }
    };

    /**
     * Silently returns while no characteristic is cached, that is before validation or after a
     * disconnect. The write is enqueued, so it runs only after requests already in the library
     * queue, and clearOperationQueue can drop it.
     */
    public void sendData(byte[] data) {
        if (writeCharacteristic == null) {
            return;
        }
        Log.e(tag, "send: " + getBluetoothDevice().getAddress() + ", " + ParserUtils.parse(data));
        // On failure the device address, the hex form of the payload and the GATT status go both
        // to the log and to a toast, so failed writes are visible to the user.
        writeCharacteristic(writeCharacteristic, data).fail((device, status) -> {
            Log.e("writeChar", "onRequestFailed: " + device.getAddress() + ", " + ParserUtils.parse(data) + "," + status);
            ToastUtils.showToastMessage("onRequestFailed: " + device.getAddress() + ", " + ParserUtils.parse(data) + "," + status);
        }).enqueue();
    }

    /**
     * Library callback that validates the peer and runs the post-connect setup, writing results
     * into the outer manager's characteristic fields.
     */
    private class MyManagerGattCallback extends BleManagerGattCallback {

        @Override
        protected void initialize() {
            // The callback is attached before notifications are enabled so that packets sent right
            // after the enable request already reach dataCallback.
            setNotificationCallback(notifyCharacteristic).with(dataCallback);
            enableNotifications(notifyCharacteristic).enqueue();
            // The event source here is the callback object, whereas the disconnect event below
            // uses the manager itself.
            ConnectEvent event = new ConnectEvent(this, "com.galvovex.game.EVENT_TYPE_CONNECT");
            event.setMacAddress(getBluetoothDevice().getAddress());
            FounderApplication.getInstance().onEventHandle(event);
        }

        @Override
        public boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
            // SERVICE_UUID
            BluetoothGattService mBLEUartService = gatt.getService(serviceUuid);
            if (mBLEUartService != null) {
                writeCharacteristic = mBLEUartService.getCharacteristic(writeCharUuid);
                notifyCharacteristic = mBLEUartService.getCharacteristic(notifyCharUuid);
            }
            boolean writeRequest = false;
            if (writeCharacteristic != null) {
                final int rxProperties = writeCharacteristic.getProperties();
                // Only PROPERTY_WRITE counts, so a characteristic that offers just
                // write-without-response is rejected.
                writeRequest = (rxProperties & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0;
                // Writes are sent as requests with response.
                writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            }
            boolean notifyRequest = false;
            if (notifyCharacteristic != null) {
                final int rxProperties = notifyCharacteristic.getProperties();
                notifyRequest = (rxProperties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
            }

            // Return true if all required services have been found
            return writeCharacteristic != null && notifyCharacteristic != null && notifyRequest && writeRequest;
        }

        @Override
        protected void onServicesInvalidated() {
            writeCharacteristic = null;
            notifyCharacteristic = null;
            ConnectEvent event = new ConnectEvent(MyBleManager.this, "com.galvovex.game.EVENT_TYPE_DISCONNECT");

            FounderApplication.getInstance().onEventHandle(event);
        }
    }
}
