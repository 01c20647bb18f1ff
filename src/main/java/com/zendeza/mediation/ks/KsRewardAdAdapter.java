package com.zendeza.mediation.ks;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.zendeza.mediation.RewardAdShowListener;
import com.zendeza.mediation.base.L;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;
import com.zendeza.mediation.reward.BaseRewardAdapter;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import mobi.android.base.ComponentHolder;

/**
 * Rewarded video adapter over KsRewardVideoAd.
 */
public class KsRewardAdAdapter extends BaseRewardAdapter {
    public KsRewardVideoAd rewardAd;

    public boolean isReward = false;

    public AtomicBoolean isLoaded = new AtomicBoolean(false);

    public KsRewardAdAdapter(Context context, AdConfigBean.DspEngine dspEngine) {
        super(context, dspEngine);
    }

    @Override
    public DspType getDspType() {
        return DspType.KS_REWARD;
    }

    @Override
    public boolean isReady() {
        // Readiness depends only on the SDK's isAdEnable, not on isLoaded.
        return rewardAd != null && rewardAd.isAdEnable();
    }

    @Override
    public void loadAd() {
        long adid = 0;
        try {
            adid = Long.parseLong(getAdEngineConfig().getAdUnitId());
        } catch (Exception e){
        }
        // 0 covers both a literal 0 and an id that failed to parse.
        if(adid == 0){
            onADError(String.format(Locale.US, "KsReward code[--] msg[ad unit id is 0]"));
            return;
        }
        KsScene kss = new KsScene.Builder(adid)
                .build();
        KsAdSDK.getLoadManager()
                .loadRewardVideoAd(kss, new KsLoadManager.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        L.i("[KsReward] [onError], code: " + code + ", msg: " + msg);
                        onADError(String.format(Locale.US, "KsReward code[%d] msg[%s]", code, msg));
                    }

                    @Override
                    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                        L.i("[KsReward] [onRewardVideoAdLoad]");
                        if (adList == null || adList.isEmpty()) {
                            // Unlike the other Ks adapters here, an empty result is reported as an
                            // error.
                            onADError(String.format(Locale.US, "KsReward code[--] msg[no_file]"));
                            return;
                        }
                        // getAndSet lets only the first successful load store an ad and report
                        // loaded. isLoaded is never reset in this class, so later loads on the
                        // same instance are ignored.
                        if (!isLoaded.getAndSet(true)) {
                            rewardAd = adList.get(0);
                            onADLoaded(KsRewardAdAdapter.this);
                        }
                    }
                });
    }

    @Override
    public void showAd(RewardAdShowListener listener) {
        if (rewardAd == null || !isReady()) {
            return;
        }
        // The listener is registered only when the ad is ready.
        setAdShowListener(listener);
        rewardAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdClicked() {
                L.i("[KsReward] [onAdClicked]");
                onADClick();
            }

            @Override
            public void onPageDismiss() {
                L.i("[KsReward] [onPageDismiss] ");
                // Passes true only if onRewardVerify fired before the page closed.
                onADFinish(isReward);
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                L.i("[KsReward] [onVideoPlayError] ");
            }

            @Override
            public void onVideoPlayEnd() {
                L.i("[KsReward] [onVideoPlayEnd] ");
            }

            @Override
            public void onVideoPlayStart() {
                L.i("[KsReward] [onVideoPlayStart] ");
                // The show event is raised at video start.
                onADShow();
            }

            @Override
            public void onRewardVerify() {
                isReward = true;
                L.i("[KsReward] [onRewardVerify]");
            }
        });
        rewardAd.showRewardVideoAd(ComponentHolder.getNoDisplayActivity(), null);
    }
}
