// Stand-in for AMap's com.amap.api.maps.utils.overlay.MovingPointOverlay (3D map SDK, not usable here): moves a
// marker along points at an even speed over the total duration, a step every 16 ms on the main thread.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {
    private final Marker marker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private int totalDurationSeconds = 10;
    private double[] lengths;
    private long startTime;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            float fraction = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (totalDurationSeconds * 1000f));
            double done = fraction * lengths[lengths.length - 1];
            int i = 1;
            while (i < lengths.length - 1 && lengths[i] < done) {
                i++;
            }
            LatLng a = points.get(i - 1), b = points.get(i);
            double t = lengths[i] == lengths[i - 1] ? 1 : (done - lengths[i - 1]) / (lengths[i] - lengths[i - 1]);
            marker.setPosition(new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude)));
            if (fraction < 1f) {
                handler.postDelayed(this, 16);
            }
        }
    };

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    /** The marker is put on the first point. */
    public void setPoints(List<LatLng> points) {
        handler.removeCallbacks(step);
        this.points.clear();
        this.points.addAll(points);
        lengths = new double[points.size()];
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1), b = points.get(i);
            lengths[i] = lengths[i - 1] + Math.hypot(b.latitude - a.latitude, b.longitude - a.longitude);
        }
        if (!points.isEmpty()) {
            marker.setPosition(points.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        totalDurationSeconds = seconds;
    }

    /** Needs two points or more; the marker stays on the first point otherwise. */
    public void startSmoothMove() {
        handler.removeCallbacks(step);
        if (points.size() > 1) {
            startTime = SystemClock.uptimeMillis();
            handler.post(step);
        }
    }
}
