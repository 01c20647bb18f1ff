package app.feature;

import com.amap.api.maps.model.LatLng;
import com.qualezo.family.bean.HistoryPositionResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns positions into map points: the history rows' latitude/longitude strings, and the sample
 * track of the demo page, kept as longitude, latitude pairs.
 */
public class PointConverter {
    /**
     * Public and mutable: getPoints reads it afresh on every call.
     */
    public static double[] coordinates = {
            116.349905, 39.976171, 116.351620, 39.976205, 116.353480, 39.976240,
            116.355310, 39.976262, 116.357150, 39.976281, 116.358020, 39.977105,
            116.358095, 39.978430, 116.358160, 39.979820, 116.358230, 39.981140,
            116.359910, 39.981172, 116.361720, 39.981210, 116.363540, 39.981236,
            116.363610, 39.982580, 116.363680, 39.983960, 116.365420, 39.983990,
            116.367260, 39.984015
    };

    public static List<LatLng> toLatLngList(List<HistoryPositionResponse> positions) {
        List<LatLng> points = new ArrayList<>();
        for (HistoryPositionResponse position : positions) {
            // Parsed as-is; a null or non-numeric string throws and the whole list is lost.
            points.add(new LatLng(Double.parseDouble(position.getLatitude()), Double.parseDouble(position.getLongitude())));
        }
        return points;
    }

    /** A new list on each call. */
    public static List<LatLng> getPoints() {
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < coordinates.length; i += 2) {
            // Even indexes hold longitude, odd ones latitude, while LatLng takes latitude first;
            // an odd-length array throws.
            points.add(new LatLng(coordinates[i + 1], coordinates[i]));
        }
        return points;
    }
}
