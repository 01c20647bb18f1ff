package com.zendeza.mediation.ks;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zendeza.mediation.base.L;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;
import com.zendeza.mediation.inter.InterstitialAdapter;

import java.util.List;
import java.util.Locale;

import mobi.android.base.ComponentHolder;

/**
 * Full-screen Ks video shown as an interstitial.
 */
public class KsFullVideoAdapter extends InterstitialAdapter {
    public KsFullScreenVideoAd ksFullScreenVideoAd;

    public KsFullVideoAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
        super(context, dspEngine, dspType);
    }

    @Override
    public void loadAd() {
        // 0 stands for both a literal 0 and an unparseable id. Both end in the error below.
        long adid = 0;
        try{
            adid = Long.parseLong(adUnitId);
        }catch (Exception e){
        }
        if(adid == 0){
            onADError(String.format(Locale.US, "KsReward code[--] msg[ad unit id is 0]"));
            return;
        }
        KsScene kss = new KsScene.Builder(adid)
                .build();

        KsAdSDK.getLoadManager().loadFullScreenVideoAd(kss, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                L.i("[KsFullVideo] [onError], code: " + code + ", msg: " + msg);
                onADError(String.format(Locale.US, "KsFullVideo code[%d] msg[%s]", code, msg));
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                L.i("[KsFullVideo] [onFullScreenVideoAdLoad]");
                // A null or empty result ends the load as an error.
                if (list == null || list.size() == 0) {
                    onADError("[KsFullVideo] [onError] load success but ad list is empty");
                    return;
                }
                ksFullScreenVideoAd = list.get(0);
                if (ksFullScreenVideoAd == null) {
                    return;
                }
                onAdLoaded(KsFullVideoAdapter.this);
            }
        });
    }

    @Override
    public void show() {
        // Does nothing when no ad is loaded or the SDK reports the ad is no longer enabled.
        if (ksFullScreenVideoAd == null || !ksFullScreenVideoAd.isAdEnable()) {
            return;
        }
        // The listener is attached at show time, so callbacks belong to this show only.
        ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                L.i("[KsFullVideo] [onAdClicked]");
                onADClick();
            }

            @Override
            public void onPageDismiss() {
                L.i("[KsFullVideo] [onPageDismiss]");
                // A dismiss is always reported as finished with true, whether or not the video was
                // skipped.
                onADFinish(true);
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                L.i("[KsFullVideo] [onVideoPlayError]");
            }

            @Override
            public void onVideoPlayStart() {
                L.i("[KsFullVideo] [onVideoPlayStart]");
                // The show event is raised at video start, not on a separate exposure callback.
                onADShow();
            }

            @Override
            public void onVideoPlayEnd() {
                L.i("[KsFullVideo] [onVideoPlayEnd]");
            }

            @Override
            public void onSkippedVideo() {
                L.i("[KsFullVideo] [onSkippedVideo]");
            }
        });
        // The ad is shown on the activity from ComponentHolder.getNoDisplayActivity().
        ksFullScreenVideoAd.showFullScreenVideoAd(ComponentHolder.getNoDisplayActivity(), null);
    }
}
