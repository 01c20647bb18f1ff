// Stand-in for AMap's com.amap.api.maps.MapView (3D map SDK, not usable here: it renders with native libraries).
// A plain view that draws its AMap's polylines and markers on a blank ground, projected equirectangularly around
// the camera target (256 px per 360 degrees at zoom 0, doubling per zoom level).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("amap_camera")) {
            double[] c = savedInstanceState.getDoubleArray("amap_camera");
            map.moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4])));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition c = map.getCameraPosition();
        outState.putDoubleArray("amap_camera", new double[]{c.target.latitude, c.target.longitude, c.zoom, c.tilt, c.bearing});
    }

    /** Nothing runs in the background while paused, so there is nothing to resume. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    double pixelsPerDegree(float zoom) {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, zoom) / 360;
    }

    private float x(LatLng p, CameraPosition c, double s) {
        return (float) (getWidth() / 2.0 + (p.longitude - c.target.longitude) * s);
    }

    private float y(LatLng p, CameraPosition c, double s) {
        return (float) (getHeight() / 2.0 - (p.latitude - c.target.latitude) * s / Math.cos(Math.toRadians(c.target.latitude)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFF2EFE9);
        CameraPosition c = map.getCameraPosition();
        double s = pixelsPerDegree(c.zoom);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline line : map.polylines) {
            Path path = new Path();
            for (LatLng p : line.getPoints()) {
                if (path.isEmpty()) {
                    path.moveTo(x(p, c, s), y(p, c, s));
                } else {
                    path.lineTo(x(p, c, s), y(p, c, s));
                }
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        float density = getResources().getDisplayMetrics().density;
        for (Marker marker : map.markers) {
            if (marker.getPosition() == null) {
                continue;
            }
            float px = x(marker.getPosition(), c, s);
            float py = y(marker.getPosition(), c, s);
            if (marker.getIcon().resourceId != 0) {
                // The icon stands on the point, centred on it horizontally.
                Drawable icon = getContext().getDrawable(marker.getIcon().resourceId);
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (24 * density);
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (24 * density);
                icon.setBounds((int) (px - w / 2f), (int) (py - h), (int) (px + w / 2f), (int) py);
                icon.draw(canvas);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.HSVToColor(new float[]{marker.getIcon().hue, 1f, 1f}));
                canvas.drawCircle(px, py, 8 * density, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(2 * density);
                canvas.drawCircle(px, py, 8 * density, paint);
            }
        }
    }
}
