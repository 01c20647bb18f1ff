package com.zendeza.mediation.gdt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.zendeza.mediation.base.L;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;
import com.zendeza.mediation.splash.SplashAdapter;

import java.util.Locale;

import mobi.android.base.ComponentHolder;

/**
 * Renders the GDT splash into its own FrameLayout. show() later moves that layout into the host
 * container.
 */
public class GDTSplashAdAdapter extends SplashAdapter {
    public SplashAD splashAD;
    public FrameLayout frameLayout;
    public TextView skipView;
    public boolean isDisMiss;
    public boolean isClick;
    public String mDownLoadUrl = "";

    public GDTSplashAdAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
        super(context, dspEngine, dspType);
    }

    @Override
    public void loadAd() {
        String appId = ((GDTPlatformInitManager) getPlatformInitialized()).getAppKey();
        if (TextUtils.isEmpty(appId)) {
            onADError("Not Initialized");
            return;
        }
        // The skip view is optional. Without an AdParam the SDK receives null.
        skipView = adParam == null ? null : adParam.getSkipView();
        frameLayout = new FrameLayout(ComponentHolder.getNoDisplayActivity());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {
                L.d("[GDTSplash] onADLoaded");
                onAdLoaded(GDTSplashAdAdapter.this);
                // Cleared on load and set on no-ad, so it always reflects the latest result.
                isGdtFullError = false;
            }

            @Override
            public void onNoAD(AdError adError) {
                L.d("[GDTSplash] onAdFailed " + adError.getErrorMsg());
                isGdtFullError = true;
                onADError(adError.getErrorMsg());
            }

            @Override
            public void onADExposure() {
                L.d("[GDTSplash] onADExposure ");
            }

            @Override
            public void onADPresent() {
                L.d("[GDTSplash] onAdPresent");
                onADShow();
            }

            @Override
            public void onADClicked() {
                L.d("[GDTSplash] onAdClick");
                isClick = true;

                onADClick();

                // A missing clickUrl extra leaves mDownLoadUrl at its previous value.
                if (null != splashAD && null != splashAD.getExt()) {
                    Object object = splashAD.getExt().get("clickUrl");
                    if (null != object) {
                        mDownLoadUrl = (String) object;
                    }
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                L.d("[GDTSplash] SplashADTick " + millisUntilFinished + "ms");
                if(skipView != null) {
                    // The tick is in milliseconds and integer division floors it, so 4500 ms shows
                    // "跳过 4".
                    skipView.setText(String.format(Locale.ENGLISH, "跳过 %d", millisUntilFinished / 1000));
                }
            }

            @Override
            public void onADDismissed() {
                // Guards so that finish is reported at most once per adapter, even if dismiss
                // fires again.
                if(isDisMiss){
                    return;
                }
                L.d("[GDTSplash] onAdDismissed");
                onADFinish(true);
                isDisMiss = true;
            }
        };
        String adUnitId = dspEngine.getAdUnitId();
        if(skipView != null) {
            // Made visible before SplashAD takes the view.
            skipView.setVisibility(View.VISIBLE);
        }
        splashAD = new SplashAD(ComponentHolder.getNoDisplayActivity(),
                skipView, appId,
                adUnitId, splashADListener, 0);
        // Fetching and showing start at once, into the detached layout. The layout is attached
        // only when show() runs.
        splashAD.fetchAndShowIn(frameLayout);
    }

    @Override
    public void show(ViewGroup viewGroup) {
        super.show(viewGroup);
        // Without a layout from loadAd or without a container, only super.show runs.
        if (frameLayout != null && viewGroup != null) {
            // Clears the container so the splash layout is its only child.
            viewGroup.removeAllViews();
            viewGroup.addView(frameLayout);
        }
    }
}
