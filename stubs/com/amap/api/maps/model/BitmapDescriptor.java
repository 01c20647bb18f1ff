// Stand-in for AMap's com.amap.api.maps.model.BitmapDescriptor: a marker icon, either a drawable resource or a
// default pin of a hue.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    public final int resourceId;
    public final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
