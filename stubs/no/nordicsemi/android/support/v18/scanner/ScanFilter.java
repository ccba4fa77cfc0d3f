// Stand-in for Nordic Scanner-Compat's ScanFilter: a device address filter, passed on to android.bluetooth.le.
package no.nordicsemi.android.support.v18.scanner;

public class ScanFilter {
    final String deviceAddress;

    private ScanFilter(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public static class Builder {
        private String deviceAddress;

        public Builder setDeviceAddress(String deviceAddress) {
            this.deviceAddress = deviceAddress;
            return this;
        }

        public ScanFilter build() {
            return new ScanFilter(deviceAddress);
        }
    }
}
