// Stand-in for AMap's com.amap.api.location.AMapLocationClientOption: how often the client reports a fix.
package com.amap.api.location;

public class AMapLocationClientOption {
    long interval = 2000;

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
