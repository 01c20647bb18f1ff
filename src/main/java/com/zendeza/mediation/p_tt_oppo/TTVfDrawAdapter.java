/*
 * Loads one express draw ad sized to the whole display and puts its rendered view into a
 * container. loadAd sizes the slot with getScreenPoint, requests a draw ad, attaches video and
 * interaction listeners to the first result and renders it. Only onRenderSuccess stores adView and
 * reports the load, so showAd has nothing to add before that. Load and render failures go to
 * onADError. Clicks, shows and video events are received but not passed on.
 */
package com.zendeza.mediation.p_tt_oppo;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;
import com.zendeza.mediation.draw.DrawAdapter;

import java.util.List;

public class TTVfDrawAdapter extends DrawAdapter {
    /**
     * First result of the latest non-empty load. It is replaced on each such load.
     */
    public TTNtExpressObject ad;
    public TTVfNative mTTAdNative;
    /**
     * The rendered view. It is set only on render success and read by showAd.
     */
    public View adView;

    public TTVfDrawAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
        super(context, dspEngine, dspType);
    }

    @Override
    public void loadAd() {
        // A new loader is created from the adapter's context on every load.
        mTTAdNative = TTVfSdk.getVfManager().createVfNative(context);

        // Both sizes are raw pixel counts from getScreenPoint, so a 1080 by 2340 display gives
        // 1080 and 2340.
        VfSlot nativeAdSlot = new VfSlot.Builder()
                .setCodeId(adUnitId)
                .setExpressViewAcceptedSize(TTVfDrawAdapter.getScreenPoint(context, true), TTVfDrawAdapter.getScreenPoint(context, false))
                .setAdCount(1)
                .build();
        mTTAdNative.loadExpressDrawVf(nativeAdSlot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String message) {
                onADError(String.format("TTDraw code[%d] msg[%s]", code, message));
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> list) {
                // A null or empty list ends the load as an error and leaves ad at its earlier
                // value.
                if (list == null || list.isEmpty()) {
                    onADError("[TTDraw] [onError] load success but ad list is empty");
                    return;
                }
                ad = list.get(0);
                // Video events are received, but only a retry click is logged, and none of them
                // reaches the base adapter.
                ad.setVideoListener(new TTNtExpressObject.ExpressVideoListener() {

                    @Override
                    public void onVideoError(int code, int extra) {
                    }

                    @Override
                    public void onVideoPaused() {
                    }

                    @Override
                    public void onClickRetry() {
                        Log.d("drawss", "onClickRetry!");
                    }

                    @Override
                    public void onVideoLoad() {
                    }

                    @Override
                    public void onVideoStartPlay() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoContinuePlay() {

                    }

                    @Override
                    public void onProgressUpdate(long current, long duration) {
                    }
                });

                ad.setCanInterruptVideoPlay(true);

                // Clicks and shows are ignored here, so the base adapter gets no click or show
                // events from draw ads.
                ad.setExpressInteractionListener(new TTNtExpressObject.ExpressNtInteractionListener() {
                    @Override
                    public void onClicked(View view, int type) {
                    }

                    @Override
                    public void onShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        onADError(String.format("TTDraw render code[%d] msg[%s]", code, msg));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The rendered view is kept for showAd before the load is reported.
                        adView = view;
                        onAdLoaded(TTVfDrawAdapter.this);
                    }
                });
                // The load completes only when render reports back through the listener above.
                ad.render();
            }
        });
    }

    /**
     * Reads the default display's size in pixels into a Point and returns x when isWidth is true,
     * otherwise y. The context must provide the window service.
     */
    public static int getScreenPoint(Context context, boolean isWidth) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        if (isWidth) {
            return outSize.x;
        } else {
            return outSize.y;
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        // Nothing is added without a container or before a successful render.
        if (container == null || adView == null) {
            return;
        }
        // addView throws for a view that still has a parent, so it is detached first.
        ViewParent parent = adView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(adView);
        }
        // The container is emptied so the ad view is its only child.
        container.removeAllViews();
        container.addView(adView);
    }
}
