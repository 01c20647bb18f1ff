package com.zendeza.mediation.ks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zendeza.mediation.base.L;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;
import com.zendeza.mediation.draw.DrawAdapter;

import java.util.List;
import java.util.Locale;

/**
 * Loads one Ks draw ad and places its view into a caller's container.
 */
public class KsDrawNativeAdapter extends DrawAdapter {

    public KsDrawAd ksDrawAd;

    public KsDrawNativeAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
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
            onADError(String.format(Locale.US, "KsDrawNative code[--] msg[ad unit id is 0]"));
            return;
        }
        KsScene kss = new KsScene.Builder(adid)
                .adNum(1).build();
        KsAdSDK.getLoadManager()
                .loadDrawAd(kss, new KsLoadManager.DrawAdListener() {

                    @Override
                    public void onError(int code, String msg) {
                        L.i("[KsDrawNative] [onError], code: " + code + ", msg: " + msg);
                        onADError(String.format(Locale.US, "KsDrawNative code[%d] msg[%s]", code, msg));
                    }

                    @Override
                    public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                        // A success callback with no ads is reported as a load error.
                        if (list == null || list.isEmpty()) {
                            L.i("[KsDrawNative] [onError] draw load success bug ad list is empty");
                            onADError("[KsDrawNative] [onError] draw load success bug ad list is empty");
                            return;
                        }

                        ksDrawAd = list.get(0);
                        // A null first entry returns without reporting either loaded or error.
                        if (ksDrawAd == null) {
                            return;
                        }
                        // The listener is set before onAdLoaded, so clicks and shows from the draw
                        // view reach the mediation callbacks.
                        ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                onADClick();
                            }

                            @Override
                            public void onAdShow() {
                                onADShow();
                            }

                            @Override
                            public void onVideoPlayStart() {
                            }

                            @Override
                            public void onVideoPlayPause() {
                            }

                            @Override
                            public void onVideoPlayResume() {
                            }

                            @Override
                            public void onVideoPlayEnd() {
                            }

                            @Override
                            public void onVideoPlayError() {
                            }
                        });


                        onAdLoaded(KsDrawNativeAdapter.this);
                    }
                });
    }

    @Override
    public void showAd(ViewGroup container) {
        if (container != null && ksDrawAd != null) {
            // A null view leaves the container untouched and reports no error.
            View view = ksDrawAd.getDrawView(context);
            if (view != null) {
                container.removeAllViews();
                container.addView(view);
            }
        } else {
            // An error is raised only when the container or the ad is missing.
            onADError("[KsDrawNative] ad no ready");
        }
    }

}
