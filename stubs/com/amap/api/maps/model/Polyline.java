// Stand-in for AMap's com.amap.api.maps.model.Polyline: a line through points that the stand-in MapView draws.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final List<Polyline> owner;
    private final Runnable redraw;
    private final List<LatLng> points = new ArrayList<>();
    private final float width;
    private final int color;

    /** Made by AMap.addPolyline; owner is the map's list of lines, redraw repaints the map. */
    public Polyline(List<Polyline> owner, Runnable redraw, PolylineOptions options) {
        this.owner = owner;
        this.redraw = redraw;
        this.points.addAll(options.points);
        this.width = options.width;
        this.color = options.color;
    }

    /** null leaves the line without points. */
    public void setPoints(List<LatLng> points) {
        this.points.clear();
        if (points != null) {
            this.points.addAll(points);
        }
        redraw.run();
    }

    /** Takes the line off the map. */
    public void remove() {
        owner.remove(this);
        redraw.run();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
