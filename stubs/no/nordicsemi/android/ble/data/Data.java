// Stand-in for Nordic Android-BLE-Library's Data: the bytes of a received value.
package no.nordicsemi.android.ble.data;

public class Data {
    private final byte[] value;

    public Data(byte[] value) {
        this.value = value;
    }

    public byte[] getValue() {
        return value;
    }
}
