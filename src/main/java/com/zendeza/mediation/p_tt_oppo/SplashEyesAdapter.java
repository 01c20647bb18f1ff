package com.zendeza.mediation.p_tt_oppo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.TTSphObject;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;
import com.zendeza.mediation.splash.SplashAdapter;

/**
 * Splash adapter with the click-eye (点睛) hooks of the TT splash. The click-eye window is not
 * rebuilt (see SplashClickEyeManager), so the hooks keep nothing.
 */
public abstract class SplashEyesAdapter extends SplashAdapter {
    /**
     * True when the click-eye window stays on the current screen, false when it moves to the next one.
     */
    public boolean mIsSplashClickEye;
    /**
     * Optional business listener of the splash; may stay null.
     */
    public SplashBizListener splashBizListener;

    public SplashEyesAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
        super(context, dspEngine, dspType);
    }

    public void initSplashClickEyeData() {
    }

    /**
     * Nothing passed in is stored, and mIsSplashClickEye is left as it was.
     */
    public void initSplashClickEyeData(TTSphObject splashAd, View splashView, ViewGroup container) {
    }

    /**
     * Every callback carries the slot id, so one listener can serve several slots.
     */
    public interface SplashBizListener {
        void onADClick(String slotId, View view);

        void onShow(String slotId);

        void onError(String slotId, String msg);

        void onFinshDone(String slotId);
    }
}
