// Stand-in for the ad mediation core's common adapter base (splash, banner, draw, interstitial, native): the
// fields the adapters read and the callbacks they call, relayed to the host's AdLifecycleListener.
package com.zendeza.mediation.base;

import android.content.Context;

import com.zendeza.mediation.AdParam;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;

public abstract class BaseAdapter<A> {
    public Context context;
    public String adUnitId;
    public AdConfigBean.DspEngine dspEngine;
    public DspType dspType;
    public AdParam adParam;
    public AdLifecycleListener<A> adLifecycleListener;

    public BaseAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
        this.context = context;
        this.dspEngine = dspEngine;
        this.dspType = dspType;
        this.adUnitId = dspEngine.getAdUnitId();
    }

    public abstract void loadAd();

    public void setParam(AdParam adParam) {
        this.adParam = adParam;
    }

    public void setAdLifecycleListener(AdLifecycleListener<A> adLifecycleListener) {
        this.adLifecycleListener = adLifecycleListener;
    }

    public PlatfromInitialized getPlatformInitialized() {
        return AdPlatformManager.getPlatfromInitialized(dspType.getPlatform());
    }

    public void onAdLoaded(A adapter) {
        if (adLifecycleListener == null) {
            L.e("onAdLoaded adLifecycleListener is null");
            return;
        }
        adLifecycleListener.onAdLoaded(adapter);
    }

    public void onADError(String msg) {
        if (adLifecycleListener == null) {
            L.e("onADError adLifecycleListener is null");
            return;
        }
        adLifecycleListener.onADError(msg);
    }

    public void onADShow() {
        if (adLifecycleListener == null) {
            L.e("onADShow adLifecycleListener is null");
            return;
        }
        adLifecycleListener.onADShow();
    }

    public void onADClick() {
        if (adLifecycleListener == null) {
            L.e("onADClick adLifecycleListener is null");
            return;
        }
        adLifecycleListener.onADClick();
    }

    public void onADFinish(boolean finished) {
        if (adLifecycleListener == null) {
            L.e("onADFinish adLifecycleListener is null");
            return;
        }
        adLifecycleListener.onADFinish(finished);
    }
}
