/*
 * Loads a full-screen video ad through the ad SDK and plays it once. loadAd computes a width in dp
 * from the screen, requests the video and reports the load as soon as the ad object arrives,
 * without waiting for caching. show attaches an interaction listener that passes show, click and
 * close to the base adapter, plus a download listener that only logs. It then plays the ad on
 * ComponentHolder's no-display activity and drops the reference. So each loaded ad can be shown
 * once, and a second show without a new load does nothing.
 */
package com.zendeza.mediation.p_tt_oppo;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.WindowManager;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTFullVideoObject;
import com.bykv.vk.openvk.TTVfConstant;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.zendeza.mediation.base.L;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;
import com.zendeza.mediation.inter.InterstitialAdapter;

import mobi.android.base.ComponentHolder;

public class TTVfFullVideoAdapter extends InterstitialAdapter {
    /**
     * Loaded ad waiting to be shown. The load callback sets it and show clears it.
     */
    public TTFullVideoObject mttFullVideoAd;
    public TTVfNative mTTAdNative;

    public TTVfFullVideoAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
        super(context, dspEngine, dspType);
    }

    @Override
    public void loadAd() {
        mTTAdNative = TTVfSdk.getVfManager().createVfNative(context);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point(wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight());
        float density = context.getResources().getDisplayMetrics().density;
        // Converts the pixel width to dp, rounds to nearest and subtracts 24. A 1080-pixel screen
        // at density 3.0 gives 360.5, which truncates to 360, and minus 24 is 336.
        int width = (int) (screenSize.x / density + 0.5F) - 24;

        // The computed width is passed with height 0, and the image size is fixed at 640 by 320.
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(adUnitId)
                .setExpressViewAcceptedSize(width, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        mTTAdNative.loadFullVideoVs(adSlot, new TTVfNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                L.i("[TTFullVideo] [onError], code: " + code + ", msg: " + message);
                onADError(String.format("TTFullVideoAdapter code[%d] msg[%s]", code, message));
            }

            @Override
            public void onFullVideoVsLoad(TTFullVideoObject ad) {
                L.i("[TTFullVideo] [onFullScreenVideoAdLoad]");
                // The ad is stored before onAdLoaded so a show started from the load report finds
                // it.
                mttFullVideoAd = ad;
                onAdLoaded(TTVfFullVideoAdapter.this);

            }

            @Override
            public void onFullVideoCached() {
                L.i("[TTFullVideo] [onFullScreenVideoCached]");
            }
        });
    }

    @Override
    public void show() {
        // The listeners are attached at show time, just before the ad is played.
        if(mttFullVideoAd!=null){
            mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullVideoObject.FullVideoVsInteractionListener() {

                @Override
                public void onShow() {
                    L.i("[TTFullVideo] [onAdShow]");
                    onADShow();
                }

                @Override
                public void onVideoBarClick() {
                    L.i("[TTFullVideo] [onAdVideoBarClick]");
                    onADClick();
                }

                @Override
                public void onClose() {
                    L.i("[TTFullVideo] [onAdClose]");
                    // Closing finishes the ad with true, while skipping and completing the video
                    // are only logged.
                    onADFinish(true);
                }

                @Override
                public void onVideoComplete() {
                    L.i("[TTFullVideo] [onVideoComplete]");
                }

                @Override
                public void onSkippedVideo() {
                    L.i("[TTFullVideo] [onSkippedVideo]");
                }
            });
        }

        // With no ad, because none was loaded or it was already shown, the call ends and nothing
        // plays.
        if (mttFullVideoAd == null) {
            return;
        }

        // Download progress is only written to the debug log and is not reported to the base
        // adapter.
        mttFullVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);

            }

            @Override
            public void onIdle() {
            }
        });
        
        // Plays on the no-display activity from ComponentHolder with the GAME_GIFT_BONUS scene and
        // a null third argument.
        mttFullVideoAd.showFullVideoVs(ComponentHolder.getNoDisplayActivity(), TTVfConstant.RitScenes.GAME_GIFT_BONUS, null);
        // Clearing the field means each loaded ad is shown once, and a new loadAd is needed before
        // the next show.
        mttFullVideoAd = null;
    }
}
