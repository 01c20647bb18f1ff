package com.zendeza.mediation.ks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zendeza.mediation.base.L;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;
import com.zendeza.mediation.nativer.NativerAdapter;

import java.util.List;
import java.util.Locale;

/**
 * Ks feed ad placed into a container, with the size taken from AdParam at load time.
 */
public class KsNativeExpressAdapter extends NativerAdapter {

    public KsFeedAd ksFeedAd;

    // -1 means match parent, -2 means wrap content
    public float w;
    public float h;

    public KsNativeExpressAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
        super(context, dspEngine, dspType);
    }

    @Override
    public void loadAd() {
        // Sizes are captured here, so a later AdParam change applies only on the next load.
        w = adParam == null ? -1.0F : adParam.getWidth();
        h = adParam == null ? -2.0F : adParam.getHeight();
        long adid = 0;
        try{
            adid = Long.parseLong(adUnitId);
        }catch (Exception e){
        }
        // 0 covers both a literal 0 and an id that failed to parse.
        if(adid == 0){
            onADError(String.format(Locale.US, "KsReward code[--] msg[ad unit id is 0]"));
            return;
        }
        KsScene kss = new KsScene.Builder(adid)
                .build();
        KsAdSDK.getLoadManager().loadFeedAd(kss, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                L.i("[KsNativeExpress] [onError], code: " + code + ", msg: " + msg);
                onADError(String.format(Locale.US, "KsNativeExpress code[%d] msg[%s]", code, msg));
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                L.i("[KsNativeExpress] [onFeedAdLoad]");
                // A null or empty result ends the load as an error.
                if (list == null || list.size() == 0) {
                    onADError("[KsNativeExpress] [onError] load success but ad list is empty");
                    return;
                }
                KsFeedAd ad = list.get(0);
                if (ad == null) {
                    return;
                }
                // Only a non-null ad replaces the stored one.
                ksFeedAd = ad;
                onAdLoaded(KsNativeExpressAdapter.this);
            }
        });
    }

    @Override
    public void show(final ViewGroup container) {
        if (ksFeedAd != null) {
            // The interaction listener is re-attached on every show call.
            ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    L.i("[KsNativeExpress] [onAdClicked]");
                    onADClick();
                }

                @Override
                public void onAdShow() {
                    L.i("[KsNativeExpress] [onAdShow]");
                    onADShow();
                }

                @Override
                public void onDislikeClicked() {

                }
            });
            View view = ksFeedAd.getFeedView(context);
            // A view that already has a parent is not added again, because ViewGroup.addView
            // throws IllegalStateException for such a child.
            if (view != null && view.getParent() == null) {
                // container must be non-null here.
                container.removeAllViews();
                // Only width -1 and height -2 pass through as MATCH_PARENT and WRAP_CONTENT. Every
                // other value, including width -2, goes through dp2px.
                int w = this.w == -1.0F ? ViewGroup.LayoutParams.MATCH_PARENT : dp2px(context, this.w);
                int h = this.h == -2.0F ? ViewGroup.LayoutParams.WRAP_CONTENT : dp2px(context, this.h);
                L.i("[KsNativeExpress] [videoView layoutparams ] " + view.getLayoutParams());

                container.addView(view, new ViewGroup.LayoutParams(w, h));
            }
        }
    }
}
