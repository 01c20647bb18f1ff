// Stand-in for the ad mediation core's host (the part of com.zendeza.mediation that the tree lacks): it keeps the ad
// config (slot id -> DSP engine), inits the platforms it names, builds the project's adapter for a slot and runs
// its load, relaying the adapter's callbacks to the caller. Ad services are not rebuilt: the SDK stand-ins answer
// "no ad" unless a test sets their fill switch.
package com.zendeza.mediation;

import android.content.Context;

import com.zendeza.mediation.base.AdLifecycleListener;
import com.zendeza.mediation.base.AdPlatformManager;
import com.zendeza.mediation.base.BaseAdapter;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;
import com.zendeza.mediation.gdt.GDTRewardAdAdapter;
import com.zendeza.mediation.gdt.GDTSplashAdAdapter;
import com.zendeza.mediation.ks.KsDrawNativeAdapter;
import com.zendeza.mediation.ks.KsFullVideoAdapter;
import com.zendeza.mediation.ks.KsNativeExpressAdapter;
import com.zendeza.mediation.ks.KsRewardAdAdapter;
import com.zendeza.mediation.p_tt_oppo.TTVfBannerAdapter;
import com.zendeza.mediation.p_tt_oppo.TTVfDrawAdapter;
import com.zendeza.mediation.p_tt_oppo.TTVfFullVideoAdapter;
import com.zendeza.mediation.p_tt_oppo.TTVfInterstitialAdapter;
import com.zendeza.mediation.p_tt_oppo.TTVfNativeAdapter;
import com.zendeza.mediation.p_tt_oppo.TTVfNativeExpressAdapter;
import com.zendeza.mediation.p_tt_oppo.TTVfRewardAdapter;
import com.zendeza.mediation.p_tt_oppo.TTVfRewardByFullVideoAdapter;
import com.zendeza.mediation.p_tt_oppo.TTVfSplashAdapter;

import java.util.Locale;

import mobi.android.base.ComponentHolder;

public class MediationHost {
    private static AdConfigBean config;

    /** Takes the config and inits each platform it names. */
    public static void init(Context context, AdConfigBean adConfig) {
        ComponentHolder.setContext(context.getApplicationContext());
        config = adConfig;
        for (AdConfigBean.InitInfo initInfo : adConfig.getInitInfo()) {
            AdPlatformManager.init(initInfo);
        }
    }

    /** The project's adapter for the engine that the config names for the slot; null when the slot has none. */
    public static Object createAdapter(Context context, String slotId) {
        AdConfigBean.DspEngine engine = config == null ? null : config.getDspEngine(slotId);
        if (engine == null) {
            return null;
        }
        DspType type = DspType.valueOf(engine.getName());
        switch (type) {
            case TOUTIAO_SPLASH: return new TTVfSplashAdapter(context, engine, type);
            case GUANGDIANTONG_SPLASH: return new GDTSplashAdAdapter(context, engine, type);
            case TOUTIAO_BANNER: return new TTVfBannerAdapter(context, engine, type);
            case TOUTIAO_DRAW: return new TTVfDrawAdapter(context, engine, type);
            case KS_DRAW: return new KsDrawNativeAdapter(context, engine, type);
            case TOUTIAO_INTERSTITIAL: return new TTVfInterstitialAdapter(context, engine, type);
            case TOUTIAO_FULL_VIDEO: return new TTVfFullVideoAdapter(context, engine, type);
            case KS_FULL_VIDEO: return new KsFullVideoAdapter(context, engine, type);
            case TOUTIAO_NATIVE_EXPRESS: return new TTVfNativeExpressAdapter(context, engine, type);
            case KS_NATIVE_EXPRESS: return new KsNativeExpressAdapter(context, engine, type);
            case TOUTIAO_NATIVE: return new TTVfNativeAdapter(context, engine, type);
            case TOUTIAO_REWARD: return new TTVfRewardAdapter(context, engine);
            case GUANGDIANTONG_REWARD: return new GDTRewardAdAdapter(context, engine);
            case KS_REWARD: return new KsRewardAdAdapter(context, engine);
            default: return new TTVfRewardByFullVideoAdapter(context, engine, type);
        }
    }

    /** Runs a (non-reward) adapter's load; an exception thrown by the load becomes its error, as for reward adapters. */
    public static <A> void load(BaseAdapter<A> adapter, AdParam adParam, AdLifecycleListener<A> listener) {
        adapter.setParam(adParam);
        adapter.setAdLifecycleListener(listener);
        try {
            adapter.loadAd();
        } catch (Exception e) {
            listener.onADError(String.format(Locale.US, "Ad code[-100] msg[%s]", e.getLocalizedMessage()));
        }
    }
}
