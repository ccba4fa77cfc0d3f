// Stand-in for Nordic Android-BLE-Library's ParserUtils: bytes as hex text, e.g. "(0x) 0D-01-00".
package no.nordicsemi.android.ble.utils;

public class ParserUtils {

    public static String parse(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        StringBuilder out = new StringBuilder("(0x) ");
        for (int i = 0; i < data.length; i++) {
            out.append(i == 0 ? "" : "-").append(String.format("%02X", data[i]));
        }
        return out.toString();
    }
}
