/*
 * Loads and plays a rewarded video through the TT SDK and reports load, show, click and finish
 * events to the base reward adapter. loadAd gets a native handle from the no-display activity and
 * requests an ad sized to the screen in dp. On success it stores the ad in mttRewardVideoAd,
 * attaches the ad's listeners and then reports it loaded. showAd needs isReady and plays the ad on
 * the no-display activity. The reward flag links that show to the close callback.
 */
package com.zendeza.mediation.p_tt_oppo;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTVfConstant;
import com.bykv.vk.openvk.TTVfManager;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.zendeza.mediation.RewardAdShowListener;
import com.zendeza.mediation.base.L;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;
import com.zendeza.mediation.reward.BaseRewardAdapter;

import java.util.Locale;

import mobi.android.base.ComponentHolder;

public class TTVfRewardAdapter extends BaseRewardAdapter {

    /**
     * Kept across loads, and reused by loadAd when no no-display activity is available.
     */
    public TTVfNative mTTAdNative;

    /**
     * Cleared when an ad is shown; onRdVerify writes it, and its latest value is reported on close.
     */
    public boolean isReward = false;                //是否已完成激励

    /**
     * Stored on load with its listeners already attached. showAd does not clear it, so isReady
     * stays true after a show.
     */
    public TTRdVideoObject mttRewardVideoAd;

    public TTVfRewardAdapter(Context context, AdConfigBean.DspEngine adConfig) {
        super(context, adConfig);
    }

    /**
     * Reads the default display size in pixels. isWidth picks x, and otherwise y is returned.
     */
    public static int getScreenPoint(Context context, boolean isWidth) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        if (isWidth)
            return point.x;
        else
            return point.y;
    }

    /**
     * Converts pixels to dp, rounded to the nearest whole number. For example, 1080 px at density
     * 3.0 gives 360 + 0.5 = 360.5, which the int cast truncates to 360.
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    public DspType getDspType() {
        return DspType.TOUTIAO_REWARD;
    }

    @Override
    public boolean isReady() {
        // Both the native handle and a loaded ad are required.
        return mTTAdNative != null && mttRewardVideoAd != null;
    }

    @Override
    public void loadAd() {
        TTVfManager vfManager = TTVfSdk.getVfManager();
        // The native handle is built on the no-display activity. When none exists, mTTAdNative
        // keeps its earlier value, and without one the load ends as an error.
        if (ComponentHolder.getNoDisplayActivity() != null) {
            mTTAdNative = vfManager.createVfNative(ComponentHolder.getNoDisplayActivity());
        } else if (mTTAdNative == null) {
            onADError("TTReward code[--] msg[no activity to load on]");
            return;
        }
        // Gives the screen size in dp for the express view. For example, a 1080 by 1920 px screen
        // at density 3.0 gives 360 by 640.
        int width = px2dp(getContext(), getScreenPoint(getContext(), true));
        int height = px2dp(getContext(), getScreenPoint(getContext(), false));
        //创建广告请求参数VfSlot
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(getAdEngineConfig().getAdUnitId()) //广告位id
                .setImageAcceptedSize(1080, 1920) //设置广告的image的大小
                .setExpressViewAcceptedSize(width, height)
                .setOrientation(1) //期望视频的播放方向
                .build();

        // Each callback below reports through the base adapter, and only the load callback stores
        // state.
        mTTAdNative.loadRdVideoVr(adSlot, new TTVfNative.RdVideoVfListener() {

            @Override
            public void onError(int code, String message) {
                L.i("[TTReward] [onError], code: " + code + ", msg: " + message);
                onADError(String.format(Locale.US,"TTReward code[%d] msg[%s]", code, message));
            }

            @Override
            public void onRdVideoVrLoad(final TTRdVideoObject ad) {
                mttRewardVideoAd = ad;
                // Listeners are attached here at load time, before onADLoaded, so they are already
                // in place whenever showAd plays this ad.
                mttRewardVideoAd.setRdVrInteractionListener(new TTRdVideoObject.RdVrInteractionListener() {
                    @Override
                    public void onShow() {
                        L.i("[TTReward] [onAdShow]");
                        onADShow();
                    }

                    @Override
                    public void onVideoBarClick() {
                        L.i("[TTReward] [onAdVideoBarClick]");
                        onADClick();
                    }

                    @Override
                    public void onClose() {
                        L.i("[TTReward] [onAdClose] " + isReward);
                        // Reports what onRdVerify last set since showAd cleared the flag. With no
                        // verify callback in between, the finish is reported as false.
                        onADFinish(isReward);
                    }

                    @Override
                    public void onVideoComplete() {
                        L.i("[TTReward] [onVideoComplete]");
                    }

                    @Override
                    public void onVideoError() {
                        L.i("[TTReward] [onVideoError]");
                    }

                    @Override
                    public void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String message) {
                        L.i("[TTReward] [onRewardVerify] " + rewardVerify + " " + rewardAmount + " " + rewardName);
                        // A later verify callback overwrites the value from an earlier one.
                        isReward = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                        L.i("[TTReward] [onSkippedVideo]");
                    }
                });
                // The download callbacks only write log lines.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        L.i("[TTReward] [onDownloadActive]");
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        L.i("[TTReward] [onDownloadPaused]");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        L.i("[TTReward] [onDownloadFailed]");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        L.i("[TTReward] [onDownloadFinished]");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        L.i("[TTReward] [onInstalled]");
                    }
                });
                // Reported only after both listeners are attached.
                onADLoaded(TTVfRewardAdapter.this);
            }

            @Override
            public void onRdVideoCached() {
                L.i("[TTReward] [onRewardVideoCached]");
            }
        });
    }

    @Override
    public void showAd(RewardAdShowListener showListener) {
        // When the adapter is not ready, the call does nothing and the given listener is not
        // stored.
        if(isReady()){
            setAdShowListener(showListener);
            // Without a no-display activity, the listener is stored but nothing is played.
            if (ComponentHolder.getNoDisplayActivity() != null) {
                // Cleared just before playing, so a reward verified during an earlier show cannot
                // carry over into this show's finish.
                isReward = false;
                mttRewardVideoAd.showRdVideoVr(ComponentHolder.getNoDisplayActivity(), TTVfConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            }
        }
    }
}
