// Stand-in for AMap's com.amap.api.services.help.Inputtips (AMap search SDK, which asks AMap's servers: they
// can't be had here). It answers on the main thread with code 1000: no tips, except when the keyword is a
// "latitude,longitude" pair, which gives one tip at that point.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        String[] parts = query.keyword.trim().split("\\s*,\\s*");
        if (parts.length == 2) {
            try {
                double lat = Double.parseDouble(parts[0]);
                double lng = Double.parseDouble(parts[1]);
                if (Math.abs(lat) <= 90 && Math.abs(lng) <= 180) {
                    tips.add(new Tip(query.keyword.trim(), "", "", new LatLonPoint(lat, lng)));
                }
            } catch (NumberFormatException e) {
                // not a coordinate pair: no tips
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetInputtips(tips, 1000);
            }
        });
    }
}
