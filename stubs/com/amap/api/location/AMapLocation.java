// Stand-in for AMap's com.amap.api.location.AMapLocation (AMap location SDK, which asks AMap's servers): a fix
// taken from Android's LocationManager, with error code 0 and the address Android's Geocoder gives for it ("" when
// none), or no fix with a non-zero code and its error info.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String address = "";

    public AMapLocation(Location location, String address) {
        super(location);
        this.address = address;
    }

    public AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }
}
