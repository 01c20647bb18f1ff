/*
 * Loads one template ad from the TT SDK and puts its rendered view into a container the caller
 * supplies. loadAd creates a native handle and sizes the request from adParam. It keeps the first
 * ad returned in mTTAd and then reports the adapter as loaded. show attaches interaction and
 * download listeners and calls render, and onRenderSuccess moves the rendered view into the
 * container and keeps it in adView. show needs a successful load first, and once adView is set,
 * later show calls only reattach that view.
 */
package com.zendeza.mediation.p_tt_oppo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.zendeza.mediation.base.L;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;
import com.zendeza.mediation.nativer.NativerAdapter;

import java.util.List;

public class TTVfNativeExpressAdapter extends NativerAdapter {

    /**
     * A new handle is created on every loadAd call, and its load callback fills mTTAd.
     */
    public TTVfNative mTTAdNative;

    /**
     * Holds the first ad of the last successful load and stays null until then, so show returns
     * early before any load succeeds.
     */
    public TTNtExpressObject mTTAd;       //模板广告
    /**
     * Set only in onRenderSuccess. While it is null, show renders again, so a failed render is
     * tried again on the next show.
     */
    public View adView;

    public TTVfNativeExpressAdapter(Context context, AdConfigBean.DspEngine adConfig, DspType dspType) {
        super(context, adConfig, dspType);
    }

    @Override
    public void loadAd() {
        // The handle is built from the adapter's own context, not from an activity.
        mTTAdNative = TTVfSdk.getVfManager().createVfNative(context);

        // Without adParam both sizes fall back to sentinel values, which the next two steps
        // replace.
        float width = adParam == null ? -1 : adParam.getWidth();
        float height = adParam == null ? -2 : adParam.getHeight();

        // A width of -1, whether from a missing adParam or given as -1, becomes 350. For example,
        // a null adParam ends as 350 by 0, while 300 by 250 passes through unchanged.
        width = width == -1 ? 350 : width;

        // A height of -2 becomes 0, and any other height is passed as given.
        height = height == -2 ? 0 : height;

        // Only one ad is requested, and the load callback reads only the first entry of the list.
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(adUnitId) //广告位id
                .setAdCount(1) //请求1条广告
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size
                .build();

        //请求广告
        mTTAdNative.loadNtExpressVn(adSlot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String message) {
                L.i("[TTNativeExpress] [onError], code: " + code + ", msg: " + message);
                onADError(String.format("TTNativeExpress code[%d] msg[%s]", code, message));
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> ads) {
                L.i("[TTNativeExpress] [onNativeExpressAdLoad]");
                // A null or empty list ends the load as an error.
                if (ads == null || ads.size() == 0) {
                    onADError("[TTNativeExpress] [onError] load success but ad list is empty");
                    return;
                }
                mTTAd = ads.get(0);
                // The adapter itself is reported as loaded, and the container is filled only later
                // through show.
                onAdLoaded(TTVfNativeExpressAdapter.this);
            }
        });

    }

    @Override
    public void show(final ViewGroup containerLayout) {
        // Before any ad has loaded there is nothing to show. While no rendered view is kept,
        // listeners are attached and render() is called, and the view arrives in onRenderSuccess.
        // Later calls reattach the kept view without rendering again.
        if (mTTAd == null) {
            return;
        }
        if (adView == null) {
            //设置广告互动监听回调
            mTTAd.setExpressInteractionListener(new TTNtExpressObject.ExpressNtInteractionListener() {
                @Override
                public void onClicked(View view, int type) {
                    L.i("[TTNativeExpress] [onAdClicked]");
                    onADClick();
                }

                @Override
                public void onShow(View view, int type) {
                    L.i("[TTNativeExpress] [onAdShow]");
                    onADShow();
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // A render failure is reported as an error; the container is left as it was.
                    L.i("[TTNativeExpress] [onRenderFail] code(%s) msg(%s)", code, msg);
                    onADError(String.format("TTNativeExpress render code[%d] msg[%s]", code, msg));
                }

                @Override
                public void onRenderSuccess(final View view, float width, float height) {
                    // Clears whatever the container already holds, such as an earlier ad, before
                    // adding the new view.
                    containerLayout.removeAllViews();
                    // A View can have only one parent, and addView throws if the view already has
                    // one. So the view is first detached from any parent it still has.
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                    containerLayout.addView(view);
                    // Kept so that later show calls reattach this view without rendering again.
                    adView = view;
                }
            });

            //设置下载回调
            mTTAd.setDownloadListener(new TTAppDownloadListener() {
                // Every download callback body is empty, so download progress is not reported
                // anywhere.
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
            // This call does not fill the container. That happens only in onRenderSuccess, and a
            // failure goes to onRenderFail.
            mTTAd.render();
        } else {
            // Does the same detach-then-add as onRenderSuccess, so the kept view can move from one
            // container to another.
            containerLayout.removeAllViews();
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
            containerLayout.addView(adView);
        }
    }

}
