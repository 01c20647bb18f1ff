/*
 * Requests a splash ad for a placement into the caller's container with a fixed eye-view layout,
 * logs the request first, and leaves every ad event to the caller's listener.
 */
package app.login;

import android.view.ViewGroup;

import app.session.DebugLog;

import com.zendeza.mediation.splash.SplashEyeAdBinder;

import mobi.android.SplashAd;
import mobi.android.base.SplashListener;

/**
 * 通用 Mobi 开屏广告加载工具
 * <p>
 * 封装广告请求流程，监听器由调用方传入。
 * </p>
 */
public class SplashAdLoader {

    public static void loadSplashAd(String placementId, ViewGroup container, SplashListener listener) {
        logSplashRequest("开始请求 slotId = " + placementId);
        // The trailing lambda is empty, so that callback has no effect.
        SplashAd.laodAdMutAsyn(container, placementId, new SplashEyeAdBinder.Builder()
                .eyeViewSurface(0)
                .eyeViewHeight(-1)
                .eyeViewWidth(-1)
                .eyeViewMargin(-1)
                .eyeViewMarginBottom(-1)
                .eyeViewPos(0)
                .eyeViewAnimationTime(300)
                .build(), listener, () -> {

        });
    }

    /**
     * 打印统一格式的开屏广告请求日志，便于排查。
     */
    public static void logSplashRequest(String slotId) {
        try {
            // slotId is used as a format pattern with the placement name as argument, and any
            // exception is swallowed so logging never stops the request.
            DebugLog.logError("请求自定义开屏广告 --------------------------> " + String.format(slotId, getPlacementName()));
        } catch (Exception ignored) {
        }
    }

    public static String getPlacementName() {
        return "应用内";
    }
}
