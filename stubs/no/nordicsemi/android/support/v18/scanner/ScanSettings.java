// Stand-in for Nordic Scanner-Compat's ScanSettings: scan mode and callback type, passed on to android.bluetooth.le.
package no.nordicsemi.android.support.v18.scanner;

public class ScanSettings {
    public static final int SCAN_MODE_LOW_LATENCY = 2;
    public static final int CALLBACK_TYPE_ALL_MATCHES = 1;

    final int scanMode, callbackType;

    private ScanSettings(int scanMode, int callbackType) {
        this.scanMode = scanMode;
        this.callbackType = callbackType;
    }

    public static class Builder {
        private int scanMode, callbackType = CALLBACK_TYPE_ALL_MATCHES;
        private boolean useHardwareBatching = true, useHardwareFiltering = true;

        public Builder setScanMode(int scanMode) {
            this.scanMode = scanMode;
            return this;
        }

        public Builder setCallbackType(int callbackType) {
            this.callbackType = callbackType;
            return this;
        }

        public Builder setUseHardwareBatchingIfSupported(boolean use) {
            useHardwareBatching = use;
            return this;
        }

        public Builder setUseHardwareFilteringIfSupported(boolean use) {
            useHardwareFiltering = use;
            return this;
        }

        /**
         * The hardware batching and filtering flags are dropped here, while the library keeps them
         * in the settings it builds.
         */
        public ScanSettings build() {
            return new ScanSettings(scanMode, callbackType);
        }
    }
}
