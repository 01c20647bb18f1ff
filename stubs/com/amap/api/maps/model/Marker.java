// Stand-in for AMap's com.amap.api.maps.model.Marker: a point with an icon that the stand-in MapView draws.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private final Runnable redraw;
    private LatLng position;
    private final BitmapDescriptor icon;

    /** Made by AMap.addMarker: owner is the map's marker list, redraw repaints the map. */
    public Marker(List<Marker> owner, Runnable redraw, MarkerOptions options) {
        this.owner = owner;
        this.redraw = redraw;
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        redraw.run();
    }

    public void remove() {
        owner.remove(this);
        redraw.run();
    }

    /** No caller sets a title or snippet, so there is no info window to show. */
    public void showInfoWindow() {
    }
}
