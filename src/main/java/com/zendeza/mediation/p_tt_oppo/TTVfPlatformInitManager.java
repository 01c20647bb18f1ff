/*
 * Initializes the TT SDK for this manager. It builds the config from the InitInfo app id and a
 * direct-download flag read from PlatFormConfig. init checks initSuccess and isInitializing first
 * and sets isInitializing before calling the SDK. It then records the outcome in initSuccess,
 * which isInitSuccess returns.
 */
package com.zendeza.mediation.p_tt_oppo;

import android.content.Context;

import com.bykv.vk.openvk.TTVfConfig;
import com.bykv.vk.openvk.TTVfSdk;
import com.zendeza.mediation.base.PlatfromInitialized;
import com.zendeza.mediation.bean.AdConfigBean;

import mobi.android.PlatFormConfig;
import mobi.android.base.ComponentHolder;

public class TTVfPlatformInitManager implements PlatfromInitialized {

    /**
     * Set only by an init call that completes, and read by isInitSuccess.
     */
    public boolean initSuccess;
    public boolean isInitializing = false;

    public TTVfPlatformInitManager() {

    }

    @Override
    public void init(AdConfigBean.InitInfo initInfo) {
        // Returns at once when an earlier call succeeded or has already set isInitializing.
        if (initSuccess || isInitializing)
            return;

        // Set before the SDK call, so an overlapping init call returns at the guard above.
        isInitializing = true;
        //初始化TT SDK
        Context appContext = ComponentHolder.getContext().getApplicationContext();
        try {
            TTVfConfig.Builder configBuilder = new TTVfConfig
                    .Builder()
                    .appId(initInfo.getAppid())
                    .useTextureView(true) //使用TextureView控件播放视频
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                    .debug(true) //开启调试日志
                    .supportMultiProcess(true) //是否支持多进程，true支持
                    .needClearTaskReset();
            // The builder returned by either branch is kept, so the settings that follow chain
            // onto it.
            configBuilder = getDirectDown() ? configBuilder.directDownloadNetworkType(4, 3) : configBuilder.directDownloadNetworkType();
            // Applied after the chain above, so the built config carries false here, not the true
            // set earlier.
            configBuilder.supportMultiProcess(false);
            TTVfSdk.init(appContext, configBuilder.build());

            initSuccess = true;
        } catch (Exception e) {
            // Any exception from building the config or from TTVfSdk.init is caught here. It
            // leaves initSuccess false instead of propagating.
            initSuccess = false;
        }
    }

    private boolean getDirectDown() {
        return PlatFormConfig.init().getTTPlatForm().isDirctDownload();
    }

    @Override
    public boolean isInitSuccess() {
        return initSuccess;
    }

}
