/*
 * Base class for reward ad adapters. It stores the slot id, refuses to load unless the engine's
 * platform reports successful initialisation, and then delegates to the subclass's loadAd. Load
 * results go to adLoadListener and show events go to adShowListener. Each event is delivered on
 * the main thread, either directly or through MainThreadHelper.post, except onADRequest. A
 * successful load sets an expiry time from the engine lifetime, and isExpired checks against it.
 * Events that arrive while the matching listener is null are logged and dropped.
 */
package com.zendeza.mediation.reward;

import android.content.Context;
import android.os.Looper;

import com.zendeza.med.internal.reward.RewardAdLoadListener;
import com.zendeza.mediation.AdParam;
import com.zendeza.mediation.RewardAdResponse;
import com.zendeza.mediation.RewardAdShowListener;
import com.zendeza.mediation.base.AdPlatformManager;
import com.zendeza.mediation.base.L;
import com.zendeza.mediation.base.PlatfromInitialized;
import com.zendeza.mediation.bean.AdConfigBean;

import app.config.MainThreadHelper;

import java.util.Locale;

public abstract class BaseRewardAdapter implements RewardAdapter<RewardAdLoadListener>, RewardAdResponse {
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes.
     */
    public static final long DEFAULT_LIFE_TIME = 30 * 60 * 1000;
    public RewardAdShowListener adShowListener;
    public String mSlotId;
    public AdConfigBean.DspEngine mDspEngine;
    public AdParam adParam;
    public Context mContext;
    public RewardAdLoadListener adLoadListener;
    /**
     * Stays 0 until a load succeeds, so isExpired is true before any load.
     */
    public long adExpiredTime = 0;

    public BaseRewardAdapter(Context context, AdConfigBean.DspEngine adDspEngine) {
        mContext = context;
        mDspEngine = adDspEngine;
    }

    public AdConfigBean.DspEngine getAdEngineConfig() {
        return mDspEngine;
    }

    /**
     * Subclass hook that does the platform request; exceptions it throws are caught by
     * loadAd(String).
     */
    public abstract void loadAd();

    public Context getContext() {
        return mContext;
    }

    @Override
    public void loadAd(String slotId) {
        this.mSlotId = slotId;
        PlatfromInitialized platfromInitialized = getPlatformInitialized();
        // The check runs before onADRequest, so an uninitialised platform produces only an error
        // event and no request event.
        if (platfromInitialized == null || !platfromInitialized.isInitSuccess()) {
            onADError("Not Initialized");
            return;
        }
        onADRequest();

        try {
            loadAd();
        } catch (Exception e) {
            // An exception becomes an error with code -100, for example "Ad code[-100] msg[boom]"
            // for a message of "boom".
            onADError(String.format(Locale.US, "Ad code[-100] msg[%s]", e.getLocalizedMessage()));
        }
    }

    @Override
    public void setAdLoadListener(RewardAdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    public void setParam(AdParam adParam) {
        this.adParam = adParam;
    }

    public void onADError(final String msg) {
        if (adLoadListener != null) {
            if (isMainThread()) {
                adLoadListener.onADError(msg);
            } else {
                // The posted runnable reads adLoadListener when it runs, not when it is posted.
                MainThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        adLoadListener.onADError(msg);
                    }
                });
            }
        } else {
            L.e("onADError adLifecycleListener is null");
        }
    }

    public void onADLoaded(final RewardAdResponse rewardAd) {
        // The expiry is set even if no listener is attached. For example, loading at time T with
        // the default lifetime expires at T + 1,800,000.
        this.adExpiredTime = System.currentTimeMillis() + getLifetime();
        if (adLoadListener != null) {
            if (isMainThread()) {
                adLoadListener.onADLoaded(rewardAd);
            } else {
                MainThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        adLoadListener.onADLoaded(rewardAd);
                    }
                });
            }

        } else {
            L.e("onADLoaded adLifecycleListener is null");
        }
    }

    public void onADClick() {
        if (adShowListener != null) {
            if (isMainThread()) {
                adShowListener.onADClick(mSlotId);
            } else {
                MainThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        adShowListener.onADClick(mSlotId);
                    }
                });
            }
        } else {
            L.e("onADClick adLifecycleListener is null");
        }
    }

    public void onADFinish(final boolean isReward) {
        if (adShowListener != null) {
            if (isMainThread()) {
                adShowListener.onADFinish(mSlotId, isReward);
            } else {
                MainThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        adShowListener.onADFinish(mSlotId, isReward);
                    }
                });
            }
        } else {
            L.e("onADFinish adLifecycleListener is null");
        }
    }

    /**
     * Unlike the other events, this one is called on the caller's thread without posting.
     */
    public void onADRequest() {
        if (adLoadListener != null) {
            adLoadListener.onADRequest();
        } else {
            L.e("onADRequest adLifecycleListener is null");
        }
    }

    public void onADShow() {
        if (adShowListener != null) {
            if (isMainThread()) {
                adShowListener.onADShow(mSlotId);
            } else {
                MainThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        adShowListener.onADShow(mSlotId);
                    }
                });
            }
        } else {
            L.e("onADShow adLifecycleListener is null");
        }
    }

    public void setAdShowListener(RewardAdShowListener adShowListener) {
        this.adShowListener = adShowListener;
    }

    public long getLifetime() {
        long lifetime = DEFAULT_LIFE_TIME;
        if (mDspEngine != null) {
            lifetime = mDspEngine.getLifetime();
        }
        // An engine lifetime of 0 or less falls back to the default. For example, 0 gives
        // 1,800,000, while 600,000 is kept as is.
        return lifetime > 0 ? lifetime : DEFAULT_LIFE_TIME;
    }

    @Override
    public boolean isExpired() {
        // Strictly greater, so the ad still counts as valid at exactly adExpiredTime.
        return System.currentTimeMillis() > adExpiredTime;
    }

    public PlatfromInitialized getPlatformInitialized() {
        return AdPlatformManager.getPlatfromInitialized(getDspType().getPlatform());
    }

    public boolean isMainThread() {
        // On a thread without a Looper, myLooper returns null, so the result is false.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
