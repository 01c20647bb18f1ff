// Stand-in for the GDT ad SDK's splash (com.qq.e.ads.splash.SplashAD): fetchAndShowIn answers on the main thread
// "no ad" (onNoAD) unless a test sets `fill`; then it puts a plain ad view into the container, ticks for 3 s and
// is dismissed (earlier when the skip view is clicked). It is dismissed once.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    /** Test switch: true serves one plain ad, false (default) answers "no ad". */
    public static boolean fill;
    private static final long COUNTDOWN_MS = 3000;
    private final Activity activity;
    private final View skipView;
    private final SplashADListener listener;
    private final Map<String, Object> ext = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean dismissed;

    /**
     * appId, posId and fetchDelay are ignored here; the SDK uses fetchDelay as its fetch timeout.
     */
    public SplashAD(Activity activity, View skipView, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipView = skipView;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        handler.post(() -> {
            if (!fill) {
                listener.onNoAD(new AdError(-1, "no ad"));
                return;
            }
            // The expiry is a fixed 30 minutes ahead in this stub, not a value from the ad.
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
            TextView ad = new TextView(activity);
            ad.setText("广告");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.BLACK);
            ad.setBackgroundColor(0xFF90CAF9);
            ad.setOnClickListener(v -> listener.onADClicked());
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (skipView != null) {
                skipView.setOnClickListener(v -> dismiss());
            }
            listener.onADPresent();
            listener.onADExposure();
            for (long left = COUNTDOWN_MS; left > 0; left -= 1000) {
                final long millisUntilFinished = left;
                handler.postDelayed(() -> {
                    if (!dismissed) {
                        listener.onADTick(millisUntilFinished);
                    }
                }, COUNTDOWN_MS - left);
            }
            handler.postDelayed(this::dismiss, COUNTDOWN_MS);
        });
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }

    /** Extras of the shown ad; the plain ad has none (no click url). */
    public Map<String, Object> getExt() {
        return ext;
    }
}
