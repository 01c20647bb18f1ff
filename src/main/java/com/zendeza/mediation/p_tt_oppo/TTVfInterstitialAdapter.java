/*
 * Loads one express interstitial through the ad SDK and shows it as a popup on ComponentHolder's
 * no-display activity. loadAd takes the slot size from adParam or from the screen, requests the
 * ad, sets an interaction listener on the first result and renders it. The load is reported only
 * from onRenderSuccess. The listener passes show, click, dismiss and render failure to the base
 * adapter, and dismiss finishes with false. show does nothing until a load has set mTTAd.
 */
package com.zendeza.mediation.p_tt_oppo;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.zendeza.mediation.base.L;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;
import com.zendeza.mediation.inter.InterstitialAdapter;

import java.util.List;

import mobi.android.base.ComponentHolder;

public class TTVfInterstitialAdapter extends InterstitialAdapter {

    /**
     * First result of the latest non-empty load. It is set before render, and show does not clear
     * it.
     */
    public TTNtExpressObject mTTAd;
    public TTVfNative mTTAdNative;

    public TTVfInterstitialAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
        super(context, dspEngine, dspType);
    }

    @Override
    public void loadAd() {
        mTTAdNative = TTVfSdk.getVfManager().createVfNative(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point(wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight());
        float density = context.getResources().getDisplayMetrics().density;
        // Width in dp is the pixel width over density, rounded, minus 24. For example, 720 pixels
        // at density 2.0 gives 360.5, which truncates to 360, and minus 24 is 336.
        int width = (int) (screenSize.x / density + 0.5F) - 24;
        // When adParam is present it supplies both sizes; the width from the screen is used only
        // when adParam is null.
        float expressWidth = adParam == null ? width : adParam.getWidth();
        // A missing adParam or an adParam height of -2 becomes 0, and any other height passes as
        // is. For example, 300 by -2 gives a 300 by 0 slot.
        float expressHeight = (adParam == null || adParam.getHeight() == -2) ? 0 : adParam.getHeight();

        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(adUnitId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .build();


        // Request errors are logged and reported through onADError with the SDK code and message.
        mTTAdNative.loadItExpressVi(adSlot, new TTVfNative.NtExpressVfListener() {

            @Override
            public void onError(int code, String message) {
                L.i("[TTIntertitial] [onError], code: " + code + ", msg: " + message);
                onADError(String.format("TTIntertitial code[%d] msg[%s]", code, message));
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> list) {
                // An empty or null result ends the load as an error.
                if (list == null||list.size()==0) {
                    onADError("[TTIntertitial] [onError] load success but ad list is empty");
                    return;
                }
                mTTAd = list.get(0);
                // This listener type has onDismiss, which is used below to finish the
                // interstitial.
                mTTAd.setExpressInteractionListener(new TTNtExpressObject.NtInteractionListener() {

                    @Override
                    public void onShow(View view, int type) {
                        L.i("[TTIntertitial] [onAdShow]");
                        onADShow();
                    }

                    @Override
                    public void onClicked(View view, int type) {
                        L.i("[TTIntertitial] [onAdClicked]");
                        onADClick();
                    }

                    @Override
                    public void onDismiss() {
                        L.i("[TTIntertitial] [onAdDismiss]");
                        // Dismissal finishes with false, while the full video close passes true.
                        onADFinish(false);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        L.i("[TTIntertitial] [onRenderFail] code(%s) msg(%s)", code, msg);
                        onADError(String.format("TTIntertitial render code[%d] msg[%s]", code, msg));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        L.i("[TTIntertitial] [onRenderSuccess] width,height = %f,%f", width, height);
                        // The load is reported only here, after render, so callers should show
                        // after this point.
                        TTVfInterstitialAdapter.this.onAdLoaded(TTVfInterstitialAdapter.this);
                    }
                });

                // A download listener with empty methods is attached only when the interaction
                // type is 4; other types get none.
                if (mTTAd.getInteractionType() == 4) {
                    mTTAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }

                // render starts the step that ends in onRenderSuccess or onRenderFail above.
                mTTAd.render();
            }
        });
    }

    @Override
    public void show() {
        // Without a loaded ad the call is ignored. The popup uses the no-display activity, not the
        // adapter's context.
        if (mTTAd != null) {
            mTTAd.showInteractionExpressAd(ComponentHolder.getNoDisplayActivity());
        }
    }
}
