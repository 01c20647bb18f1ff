/*
 * Loads a splash ad through the TTVfSdk native loader, keeps the returned ad object and its view
 * in fields, and later moves that view into the container given to show. The load callback
 * attaches an interaction listener, and then a download listener for one interaction type, before
 * reporting the load. Skip, time-over and the adapter's own countdown all end in goToActivity.
 * That method uses the click-eye state to decide whether to notify splashBizListener and call
 * finish. loadAd must complete before show can place a view, and skipView must be set before the
 * load returns for the custom countdown to be used.
 */
package com.zendeza.mediation.p_tt_oppo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.MainThread;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTSphObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.zendeza.mediation.Timer;
import com.zendeza.mediation.base.L;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;
import com.zendeza.mediation.cache.AllowCache;

import app.track.auto.click.ClickTracker;

import java.util.Locale;

public class TTVfSplashAdapter extends SplashEyesAdapter implements AllowCache {
    public View view;
    public TTVfNative mTTAdNative;
    public TTSphObject mSplashAd;
    public TextView skipView;
    /**
     * Load timeout in milliseconds, passed as the last argument of loadSphVs.
     */
    public static final int AD_TIME_OUT = 4000;

    public TTVfSplashAdapter(Context context, AdConfigBean.DspEngine mDspEngine, DspType dspType) {
        super(context, mDspEngine, dspType);
    }

    @Override
    public void initSplashClickEyeData() {
        super.initSplashClickEyeData();
    }

    @Override
    public void loadAd() {
        // A new native loader is created on every call, and each successful load overwrites
        // mSplashAd and view.
        mTTAdNative = TTVfSdk.getVfManager().createVfNative(context);
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(adUnitId)
                .setExpressViewAcceptedSize(1080f, 1920f)
                .build();
        mTTAdNative.loadSphVs(adSlot, new TTVfNative.SphVfListener() {

            @MainThread
            @Override
            public void onSphVsLoad(TTSphObject sphObject) {
                L.i("toutiao 开屏广告请求成功");
                // A null result returns without calling onAdLoaded or onADError, so the load
                // listener hears nothing for this request.
                if (sphObject == null) {
                    return;
                }
                mSplashAd = sphObject;
                view = sphObject.getSplashView();
                // With a skipView present, the SDK countdown is switched off so that the adapter's
                // own timer drives the label and the exit.
                if (skipView != null) {
                    sphObject.setNotAllowSdkCountdown();
                }
                sphObject.setSplashInteractionListener(new TTSphObject.VfInteractionListener() {

                    @Override
                    public void onClicked(View view, int type) {
                        // The base adapter's click handling runs first, then the business listener
                        // receives the clicked view.
                        TTVfSplashAdapter.this.onADClick();
                        if (splashBizListener != null) {
                            splashBizListener.onADClick(adUnitId, view);
                        }
                    }

                    @Override
                    public void onSkip() {
                        L.i("toutiao onAdSkip 开屏广告跳过");
                        goToActivity();
                    }

                    @Override
                    public void onShow(View view, int type) {
                        L.i("toutiao  onAdShow 开屏广告展示");
                        if (splashBizListener != null) {
                            splashBizListener.onShow(adUnitId);
                        }
                        TTVfSplashAdapter.this.onADShow();
                        // Without a skipView the SDK countdown stays active, and leaving happens
                        // through onSkip or onTimeOver.
                        if (skipView == null) {
                            return;
                        }
                        skipView.setVisibility(View.VISIBLE);
                        skipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click is tracked before goToActivity, which may finish the
                                // splash.
                                ClickTracker.track(v);
                                goToActivity();
                            }
                        });
                        Timer.time(1000L, 5, new Timer.Callback() {
                            @Override
                            public void run(int count) {
                                if (skipView != null) {
                                    // The label shows 5 - count + 1, so count 1 displays 5 and
                                    // count 5 displays 1. When count reaches 5, the splash is
                                    // left.
                                    skipView.setText(String.format(Locale.ENGLISH, "跳过 %d", 5 - count + 1));
                                    if (count >= 5) {//结束
                                        goToActivity();
                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public void onTimeOver() {
                        L.i("toutiao onAdTimeOver 开屏广告倒计时结束");
                        goToActivity();
                    }
                });
                if (sphObject.getInteractionType() == 4) {
                    sphObject.setDownloadListener(new TTAppDownloadListener() {
                        public boolean hasShow = false;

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
                // Reported only after the listeners are attached, so a show started from this
                // callback finds them in place.
                onAdLoaded(TTVfSplashAdapter.this);
            }

            @MainThread
            @Override
            public void onError(int code, String message) {
                L.i("toutiao onAdFailed");
                // Both the error path and the timeout path report to the base adapter first, then
                // to the business listener.
                onADError(message);
                if (splashBizListener != null) {
                    splashBizListener.onError(adUnitId, "timeOut");
                }

            }

            @MainThread
            @Override
            public void onTimeout() {
                L.i("toutiao time out");
                onADError("time out");
                if (splashBizListener != null) {
                    splashBizListener.onError(adUnitId, "timeOut");
                }
            }
        }, AD_TIME_OUT);
    }

    @Override
    public void show(ViewGroup container) {
        super.show(container);
        if (mSplashAd != null) {
            // Click-eye data is prepared from the ad object before its view is moved into the
            // container.
            initSplashClickEyeData(mSplashAd, view, container);
        }
        if (view != null) {
            // A View can have only one parent, so it is detached first; otherwise addView would
            // throw IllegalStateException.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        if (container != null) {
            // Existing children are cleared so the splash view is the container's only child.
            container.removeAllViews();
            container.addView(view);
        }
    }

    /**
     * In click-eye mode with support, the method returns without onFinshDone or finish, so the
     * click-eye view stays on screen. In click-eye mode without support, and in every
     * non-click-eye case, it calls onFinshDone and then finish. Outside click-eye mode, support
     * changes only the log message.
     */
    private void goToActivity() {
        boolean isSupport = SplashClickEyeManager.getInstance().isSupportSplashClickEye();
        if (mIsSplashClickEye) {
            if (isSupport) {
                // the click-eye view stays on the current screen, so the splash is not finished here
                L.i("toutiao onAdTimeOver 物料支持点睛(当前界面显示)");
                return;
            } else {
                L.i("toutiao onAdTimeOver 物料不支持点睛(当前界面显示)");
                if (splashBizListener != null) {
                    splashBizListener.onFinshDone(adUnitId);
                }
            }

        } else {
            if (isSupport) {
                L.i("toutiao onAdTimeOver 物料支持点睛(下个界面显示)");
            } else {
                L.i("toutiao onAdTimeOver 物料不支持点睛(下个界面显示)");
            }
            if (splashBizListener != null) {
                splashBizListener.onFinshDone(adUnitId);
            }
        }
        finish();
    }
}
