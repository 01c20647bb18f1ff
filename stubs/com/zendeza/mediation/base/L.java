// Stand-in for the ad mediation core's logger (com.zendeza.mediation.base.L), over android.util.Log.
package com.zendeza.mediation.base;

import android.util.Log;

public class L {
    private static final String TAG = "Mediation";

    public static void i(String msg, Object... args) {
        Log.i(TAG, args.length == 0 ? msg : String.format(msg, args));
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
