// Stand-in for the laser-tag gear, served through Robolectric's Bluetooth shadows (it needs org.robolectric, so it lives in src/test/java, not stubs/).
package gear;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A device found by address, offering service 66658440-… with a write characteristic (…41, whose
 * writes are kept in order and printed) and a notify characteristic (…42, on which send() notifies the app).
 */
public class Gear {
    private static final UUID SERVICE = UUID.fromString("66658440-fa8d-ec82-a3dc-a4175c0c518e");
    private static final UUID WRITE = UUID.fromString("66658441-fa8d-ec82-a3dc-a4175c0c518e");
    private static final UUID NOTIFY = UUID.fromString("66658442-fa8d-ec82-a3dc-a4175c0c518e");
    /**
     * The standard Client Characteristic Configuration descriptor, which the app writes to turn
     * notifications on.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Generic Access, which every gear offers, bare ones included.
     */
    private static final UUID GENERIC_ACCESS = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
    /** What Android reports when a direct connection gets no answer: GATT_ERROR after about 30 s. */
    private static final int GATT_ERROR = 133, CONNECT_TIMEOUT_MS = 30000;
    /** How long a present gear takes to answer a connection. */
    private static final int CONNECT_MS = 50;
    /**
     * Gears by address. The map is static, so entries last across tests until clear() empties it.
     */
    private static final Map<String, Gear> gears = new HashMap<>();

    /**
     * Delayed answers are posted to the main looper, so they arrive only as that looper runs its
     * delayed tasks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copies of each written value, in the order they were written.
     */
    private final List<byte[]> written = new ArrayList<>();
    private final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
    private final BluetoothGattDescriptor cccd = new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
    private final BluetoothDevice device;
    /**
     * Both flags are read when the delayed connection answer runs, not when the connection starts.
     */
    private boolean absent, bare;
    /**
     * The most recent connection, which send() notifies on.
     */
    private BluetoothGatt gatt;

    /** Makes a device with this address visible to running and later scans, and connectable. */
    public static Gear add(String address) {
        // Turns the default adapter on so the app sees Bluetooth as enabled.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        Gear gear = new Gear(adapter.getRemoteDevice(address));
        gears.put(address, gear);
        // The result has no scan record and a fixed RSSI of -60. A filter that needs advertised
        // data, such as a service UUID, cannot match a result without a record.
        ScanResult result = new ScanResult(gear.device, null, -60, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        // The scanner keeps the result for scans started later.
        scanner.addScanResult(result);
        // Scans already running are told at once if they have no filters or any of their filters
        // matches.
        for (ShadowBluetoothLeScanner.ScanParams scan : scanner.getActiveScans()) {
            if (scan.scanFilters() == null || scan.scanFilters().stream().anyMatch(filter -> filter.matches(result))) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
        return gear;
    }

    /**
     * Returns null for an address never added, or added before clear().
     */
    public static Gear get(String address) {
        return gears.get(address);
    }

    public static void clear() {
        gears.clear();
    }

    private Gear(BluetoothDevice device) {
        this.device = device;
        // An anonymous subclass, so every setValue on the write characteristic is recorded. The
        // clone keeps later changes to the caller's array out of the list.
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] value) {
                written.add(value.clone());
                System.out.println("  gear " + device.getAddress() + " written " + HexFormat.of().withUpperCase().formatHex(value));
                return super.setValue(value);
            }
        });
        // The descriptor lets the app enable notifications; send() checks its value.
        notify.addDescriptor(cccd);
        service.addCharacteristic(notify);
        // Every connection attempt to this device goes to onConnect instead of a radio.
        shadowOf(device).setGattConnectionInterceptor(this::onConnect);
    }

    private void onConnect(BluetoothGatt newGatt) {
        gatt = newGatt;
        // The answer comes later, as over the air, so absent() and bare() still apply right after add().
        handler.postDelayed(() -> {
            // Generic Access is always offered; the game service and its notification are offered
            // only when the gear is not bare.
            shadowOf(newGatt).addDiscoverableService(new BluetoothGattService(GENERIC_ACCESS, BluetoothGattService.SERVICE_TYPE_PRIMARY));
            if (!bare) {
                shadowOf(newGatt).addDiscoverableService(service);
                shadowOf(newGatt).allowCharacteristicNotification(notify);
            }
            // An absent gear reports GATT_ERROR and disconnection 29950 ms after the first answer,
            // which is 30000 ms after the attempt in total. A present gear completes the
            // connection instead.
            if (absent) {
                handler.postDelayed(() -> shadowOf(newGatt).getGattCallback()
                        .onConnectionStateChange(newGatt, GATT_ERROR, BluetoothProfile.STATE_DISCONNECTED), CONNECT_TIMEOUT_MS - CONNECT_MS);
            } else {
                newGatt.connect();
            }
        }, CONNECT_MS);
    }

    /** Seen by scans but never answers a connection. */
    public Gear absent() {
        absent = true;
        return this;
    }

    /** Offers only Generic Access, not the game service. */
    public Gear bare() {
        bare = true;
        return this;
    }

    /** Notifies the app on …42, once it is connected and has enabled notifications. */
    public void send(byte[] data) {
        // Data is dropped silently unless the app is connected and the descriptor holds
        // ENABLE_NOTIFICATION_VALUE.
        if (gatt != null && shadowOf(gatt).isConnected() && Arrays.equals(cccd.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            notify.setValue(data);
            // The value is set first, and the callback gets a copy, so the app sees the same bytes
            // both ways without sharing the array.
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, data.clone());
        }
    }

    /** Everything the app wrote to …41, oldest first. */
    public List<byte[]> written() {
        // Returns the live list, not a copy, so it keeps growing as the app writes.
        return written;
    }
}
