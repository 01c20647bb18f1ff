package app.session;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.qualezo.family.App;

/**
 * The app's one location client, shared by the map screens: the listener given last receives each
 * fix until the client is stopped. The location service keeps its own client.
 */
public class LocationHelper {
    public static AMapLocationClient client;
    public static AMapLocationListener listener;

    public static void initLocation(Context context) {
        if (client == null) {
            client = new AMapLocationClient(context.getApplicationContext());
            client.setLocationListener(location -> {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            });
        }
    }

    public static void init(Activity activity, AMapLocationListener locationListener) {
        initLocation(activity);
        listener = locationListener;
    }

    public static void startLocation(Context context, AMapLocationListener locationListener) {
        initLocation(context);
        listener = locationListener;
        start();
    }

    public static void start() {
        initLocation(App.appContext);
        client.startLocation();
    }

    public static void startLocation() {
        start();
    }

    /** Asks for a fresh fix for the current listener. */
    public static void requestLocation() {
        start();
    }

    public static void stop() {
        if (client != null) {
            client.stopLocation();
        }
    }

    public static void stopLocation() {
        stop();
    }

    public static void release() {
        if (client != null) {
            client.onDestroy();
            client = null;
        }
        listener = null;
    }

    /** Starts the location service once location is permitted. */
    public static void startLocationService(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            context.startService(new Intent(context, LocationService.class));
        }
    }
}
