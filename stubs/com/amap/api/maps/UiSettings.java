// Stand-in for AMap's com.amap.api.maps.UiSettings. The stand-in map draws no zoom controls, so the switch is
// only kept.
package com.amap.api.maps;

public class UiSettings {
    boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
