// Stand-in for the ad mediation core's tick timer (com.zendeza.mediation.Timer): runs the callback `times` times,
// `period` ms apart, on the main thread, with the count 1..times.
package com.zendeza.mediation;

import android.os.Handler;
import android.os.Looper;

public class Timer {

    public interface Callback {
        void run(int count);
    }

    public static void time(long period, int times, final Callback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 1; i <= times; i++) {
            final int count = i;
            handler.postDelayed(() -> callback.run(count), period * i);
        }
    }
}
