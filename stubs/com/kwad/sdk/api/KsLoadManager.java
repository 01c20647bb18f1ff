// Stand-in for the Kuaishou ad SDK's loader (com.kwad.sdk.api.KsLoadManager): each load answers on the main
// thread, "no ad" (onError) unless KsAdSDK.fill is set, then one ad.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    private static final int NO_AD = -1;

    /**
     * The scene, adNum included, is ignored in this stub: a fill always gives exactly one ad.
     */
    public void loadDrawAd(KsScene scene, final DrawAdListener listener) {
        KsAdSDK.post(() -> {
            if (KsAdSDK.fill) {
                listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd()));
            } else {
                listener.onError(NO_AD, "no ad");
            }
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        KsAdSDK.post(() -> {
            if (KsAdSDK.fill) {
                listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
            } else {
                listener.onError(NO_AD, "no ad");
            }
        });
    }

    public void loadFeedAd(KsScene scene, final FeedAdListener listener) {
        KsAdSDK.post(() -> {
            if (KsAdSDK.fill) {
                listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd()));
            } else {
                listener.onError(NO_AD, "no ad");
            }
        });
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        KsAdSDK.post(() -> {
            if (KsAdSDK.fill) {
                listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
            } else {
                listener.onError(NO_AD, "no ad");
            }
        });
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }
}
