// Stand-in for the GDT ad SDK's reward video (com.qq.e.ads.rewardvideo.RewardVideoAD): loadAD answers on the main
// thread "no ad" (onError) unless a test sets `fill`; there is no video, so a show is shown, rewarded and closed
// at once, and only once.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class RewardVideoAD {
    /** Test switch: true serves one ad, false (default) answers "no ad". */
    public static boolean fill;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (!fill) {
                listener.onError(new AdError(-1, "no ad"));
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            // The reward map is always empty in this stub.
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
    }

    public boolean hasShown() {
        return shown;
    }
}
