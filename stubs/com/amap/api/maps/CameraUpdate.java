// Stand-in for AMap's com.amap.api.maps.CameraUpdate: a change of the camera, made by CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    /** The camera after this change, from the current one and the map view's size in pixels. */
    abstract CameraPosition apply(CameraPosition current, MapView view);
}
