/*
 * Plays a full-screen video ad from the TT SDK through the reward-adapter interface, so the caller
 * gets show, click and finish events as it would for a rewarded ad. loadAd creates a native handle
 * from the no-display activity and requests an ad sized to the screen width in dp. It keeps the
 * result in mttFullVideoAd. showAd attaches interaction and download listeners, plays the ad and
 * then drops it. So each loaded ad is shown once, and a new load is needed before the next show.
 */
package com.zendeza.mediation.p_tt_oppo;

import android.content.Context;
import android.util.Log;
import android.view.WindowManager;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTFullVideoObject;
import com.bykv.vk.openvk.TTVfConstant;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.zendeza.mediation.RewardAdShowListener;
import com.zendeza.mediation.base.L;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;
import com.zendeza.mediation.reward.BaseRewardByFullVideoAdapter;

import mobi.android.base.ComponentHolder;

public class TTVfRewardByFullVideoAdapter extends BaseRewardByFullVideoAdapter {

    /**
     * Replaced on every loadAd call.
     */
    public TTVfNative mTTAdNative;

    /**
     * Set on load and cleared right after a show. isReady depends on this field alone.
     */
    public TTFullVideoObject mttFullVideoAd;

    /**
     * Given by the caller and returned unchanged by getDspType, so one class can report different
     * types.
     */
    public DspType dspType;

    public TTVfRewardByFullVideoAdapter(Context context, AdConfigBean.DspEngine adConfig, DspType dspType) {
        super(context, adConfig);
        this.dspType = dspType;
    }

    @Override
    public DspType getDspType() {
        return dspType;
    }

    @Override
    public boolean isReady() {
        return mttFullVideoAd != null;
    }

    /**
     * Builds a new handle from the no-display activity on every call, then requests an ad whose
     * width follows the screen.
     */
    @Override
    public void loadAd() {
        //创建TTVfNative对象,用于调用广告请求接口
        mTTAdNative = TTVfSdk.getVfManager().createVfNative(ComponentHolder.getNoDisplayActivity());

        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE) ;

        int width = wm.getDefaultDisplay().getWidth() ;
        // Converts the screen width to dp with rounding, then reduces it by 24. For example, 1080
        // px at density 3.0 gives 360.5, truncated to 360, then 336.
        int expressAdWidth = (int) (width / getContext().getResources().getDisplayMetrics().density + 0.5f);
        expressAdWidth-=24;

        // A height of 0 is passed with the computed width, and the image size is fixed at 640 by
        // 320.
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(getAdEngineConfig().getAdUnitId()) //广告位id
                .setExpressViewAcceptedSize(expressAdWidth, 0)
                .setImageAcceptedSize(640, 320)
                .build();

        //加载广告
        mTTAdNative.loadFullVideoVs(adSlot, new TTVfNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                L.i("[TTFullVideo] [onError], code: " + code + ", msg: " + message);
                onADError(String.format("TTFullVideoAdapter code[%d] msg[%s]", code, message));
            }

            @Override
            public void onFullVideoVsLoad(final TTFullVideoObject ad) {
                L.i("[TTFullVideo] [onFullScreenVideoAdLoad]");
                //获取到广告后的回调，可以开始播放视频素材
                mttFullVideoAd = ad;
                // No listeners are attached at load time; showAd sets them.
                onADLoaded(TTVfRewardByFullVideoAdapter.this);
            }

            @Override
            public void onFullVideoCached() {
                //视频缓存成功回调
                L.i("[TTFullVideo] [onFullScreenVideoCached]");
            }
        });
    }

    @Override
    public void showAd(RewardAdShowListener showListener) {
        // Only a loaded ad that has not yet been shown is played. Otherwise the call does nothing
        // and the listener is not stored.
        if(mttFullVideoAd != null) {
            setAdShowListener(showListener);
            // Listeners are set at show time, on the ad that is about to be played.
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
                    // The finish is always reported as rewarded, whether the video was completed
                    // or skipped.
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

            //设置下载回调
            mttFullVideoAd.setDownloadListener(new TTAppDownloadListener() {
                // The download callbacks only write debug log lines.
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.d("DML","onDownloadActive==totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);

                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.d("DML","onDownloadPaused===totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.d("DML","onDownloadFailed==totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Log.d("DML","onDownloadFinished==totalBytes="+totalBytes+",fileName="+fileName+",appName="+appName);
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    Log.d("DML","onInstalled==,fileName="+fileName+",appName="+appName);
                }
            });
            //展示广告
            mttFullVideoAd.showFullVideoVs(ComponentHolder.getNoDisplayActivity(), TTVfConstant.RitScenes.GAME_GIFT_BONUS, null);
            // Dropped right after the show call, so isReady turns false and a second showAd does
            // nothing until loadAd succeeds again.
            mttFullVideoAd = null;
        }
    }
}
