/*
 * Reports whether the device has a connected active network. It answers false instead of throwing
 * when the connectivity service is missing or any lookup fails.
 */
package app.session;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * 判断是否有网络
     *
     * @param context getActivity or getApplicationContext
     * @return true 有网络, false 无网络
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetwork = null;
                try {
                    // A failure here leaves activeNetwork null, which gives false just as having
                    // no active network does.
                    activeNetwork = connectivityManager.getActiveNetworkInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return activeNetwork != null && activeNetwork.isConnected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
