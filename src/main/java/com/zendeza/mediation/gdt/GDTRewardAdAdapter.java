package com.zendeza.mediation.gdt;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zendeza.mediation.RewardAdShowListener;
import com.zendeza.mediation.base.L;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;
import com.zendeza.mediation.reward.BaseRewardAdapter;

import java.util.Map;

import mobi.android.base.ComponentHolder;

/**
 * Wraps a GDT rewarded video as a BaseRewardAdapter. isLoaded and isReward are set from the SDK
 * callbacks below; isReward is cleared when an ad is shown.
 */
public class GDTRewardAdAdapter extends BaseRewardAdapter {
    public RewardVideoAD rewardVideoAD;
    public boolean isReward = false;
    public boolean isLoaded = false;

    public GDTRewardAdAdapter(Context context, AdConfigBean.DspEngine adEngineConfig) {
        super(context, adEngineConfig);
    }

    @Override
    public DspType getDspType() {
        return DspType.GUANGDIANTONG_REWARD;
    }

    @Override
    public boolean isReady() {
        // Ready only after onADLoad has fired and while the SDK says the ad has not been shown
        // yet, so an ad that has been shown reports not ready.
        return rewardVideoAD != null && isLoaded && !rewardVideoAD.hasShown();
    }

    @Override
    public void loadAd() {
        String appId = ((GDTPlatformInitManager) getPlatformInitialized()).getAppKey();
        // An empty app key ends the load with an error before any SDK object is created.
        if (TextUtils.isEmpty(appId)) {
            onADError("Not Initialized");
            return;
        }
        rewardVideoAD = new RewardVideoAD(ComponentHolder.getContext(), appId,
                getAdEngineConfig().getAdUnitId(),
                new RewardVideoADListener() {
                    @Override
                    public void onADLoad() {
                        L.d("GDTReward, onADLoad");
                        isLoaded = true;
                        onADLoaded(GDTRewardAdAdapter.this);
                    }

                    @Override
                    public void onVideoCached() {
                        L.d("GDTReward, onVideoCached");
                    }

                    @Override
                    public void onADShow() {
                        L.d("GDTReward, onADShow");
                    }

                    @Override
                    public void onADExpose() {
                        L.d("GDTReward, onADExpose");
                        // The mediation show event is raised on exposure. The SDK's onADShow only
                        // logs.
                        GDTRewardAdAdapter.this.onADShow();
                    }

                    @Override
                    public void onReward(Map<String, Object> map) {
                        L.d("GDTReward, onReward");
                        // Only records the grant. It is reported when the ad closes.
                        isReward = true;
                    }

                    @Override
                    public void onADClick() {
                        L.d("GDTReward, onADClick");
                        GDTRewardAdAdapter.this.onADClick();
                    }

                    @Override
                    public void onVideoComplete() {
                        L.d("GDTReward, onVideoComplete");
                    }

                    @Override
                    public void onADClose() {
                        L.d("GDTReward, onADClose");
                        // Passes true only if onReward arrived before the close.
                        onADFinish(isReward);
                    }

                    @Override
                    public void onError(AdError adError) {
                        int errorCode = adError.getErrorCode();
                        String errorMsg = adError.getErrorMsg();
                        L.i("[GDTReward] [onError], code: " + errorCode + ", msg: " + errorMsg);
                        onADError(String.format("GDTReward code[%d] msg[%s]", errorCode, errorMsg));
                    }
                });
        rewardVideoAD.loadAD();
    }

    @Override
    public void showAd(RewardAdShowListener listener) {
        // When not ready, nothing happens and the listener is not registered.
        if (isReady()) {
            setAdShowListener(listener);
            isReward = false;
            rewardVideoAD.showAD();
        }
    }
}
