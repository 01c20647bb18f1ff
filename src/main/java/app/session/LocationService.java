package app.session;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.LocationUploadRequest;

import app.base.ResponseObserver;
import app.event.EventActions;
import app.network.ApiClient;
import app.network.FamilyApiService;
import app.network.RxSchedulers;

/**
 * Follows the device position: each fix is kept in Prefs "first_location", announced on
 * "Location_success" and, while signed in, uploaded once per FREQUENCY_TIMES minutes.
 */
public class LocationService extends Service {
    public AMapLocationClient client;
    public long lastUploadTime;

    @Override
    public void onCreate() {
        super.onCreate();
        client = new AMapLocationClient(getApplicationContext());
        client.setLocationOption(new AMapLocationClientOption().setInterval(60 * 1000));
        client.setLocationListener(this::onLocationChanged);
        client.startLocation();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    public void onLocationChanged(AMapLocation location) {
        if (location.getErrorCode() != 0) {
            return;
        }
        LocationUploadRequest request = new LocationUploadRequest();
        request.position = location.getAddress();
        request.latitude = String.valueOf(location.getLatitude());
        request.longitude = String.valueOf(location.getLongitude());
        Prefs.put("first_location", new Gson().toJson(request));
        LiveEventBus.get(EventActions.locationSuccess).post("");
        long now = System.currentTimeMillis();
        if (UserSession.isLoggedIn() && now - lastUploadTime >= (int) Prefs.get("FREQUENCY_TIMES", 1) * 60 * 1000L) {
            lastUploadTime = now;
            ApiClient.getInstance(FamilyApiService.class)
                    .uploadPosition(request)
                    .compose(RxSchedulers.ioMainTransformer())
                    .subscribe(new ResponseObserver<BaseBean<String>>() {
                        @Override
                        public void onSuccess(BaseBean<String> response) {
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            // Tried again with the next fix.
                            lastUploadTime = 0;
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        client.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
