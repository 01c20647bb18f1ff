package com.zendeza.mediation.gdt;

import android.text.TextUtils;

import com.zendeza.mediation.base.PlatfromInitialized;
import com.zendeza.mediation.bean.AdConfigBean;

/**
 * Keeps the GDT app id. This GDT SDK takes the app id with each ad, so init only records it, and the
 * adapters read it back through getAppKey().
 */
public class GDTPlatformInitManager implements PlatfromInitialized {

    public String appKey;

    @Override
    public void init(AdConfigBean.InitInfo initInfo) {
        // Each init replaces the previous id.
        appKey = initInfo.getAppid();
    }

    @Override
    public boolean isInitSuccess() {
        // A null or empty appid leaves init reported as failed.
        return !TextUtils.isEmpty(appKey);
    }

    public String getAppKey() {
        return appKey;
    }
}
