// Stand-in for the TT (Pangle) ad SDK, OEM "vk" build (com.bykv.vk.openvk.TTVfSdk): init keeps the config; every
// load answers "no ad" (its error callback) unless a test sets `fill`, then it serves one plain ad view.
package com.bykv.vk.openvk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTVfSdk {
    /** Test switch: true serves one plain ad per load, false (default) answers "no ad". */
    public static boolean fill;
    static final int NO_AD = -1;
    private static final TTVfManager MANAGER = new TTVfManager();
    private static TTVfConfig config;

    public static void init(Context context, TTVfConfig vfConfig) {
        // Only the config is kept in this stub; the context is ignored and nothing is started,
        // unlike the SDK's init.
        config = vfConfig;
    }

    public static TTVfManager getVfManager() {
        return MANAGER;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The plain ad: a coloured box that says 广告. */
    static TextView plainView(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(0xFFFFE082);
        view.setMinHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        return view;
    }

    /** Runs the action the first time the view is attached to a window, i.e. when the ad is on screen. */
    static void onFirstShow(View view, final Runnable action) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
