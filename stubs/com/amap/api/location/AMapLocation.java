// Stand-in for AMap's AMapLocation: an android.location.Location (WGS84) with AMap's error code/info and address.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;

    private int errorCode;
    private String errorInfo = "success";

    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /**
     * The value is fixed here, while AMap reports GCJ02 for fixes inside mainland China.
     */
    public String getCoordType() {
        return "WGS84";
    }

    public String getAddress() {
        return "";
    }
}
