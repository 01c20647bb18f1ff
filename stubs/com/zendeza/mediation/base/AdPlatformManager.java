// Stand-in for the ad mediation core's platform registry (com.zendeza.mediation.base.AdPlatformManager): one init
// manager per platform, the project's own ones; the tree has none for KS.
package com.zendeza.mediation.base;

import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;
import com.zendeza.mediation.gdt.GDTPlatformInitManager;
import com.zendeza.mediation.p_tt_oppo.TTVfPlatformInitManager;

import java.util.EnumMap;
import java.util.Map;

public class AdPlatformManager {
    private static final Map<DspType.Platform, PlatfromInitialized> PLATFORMS = new EnumMap<>(DspType.Platform.class);

    static {
        PLATFORMS.put(DspType.Platform.TOUTIAO, new TTVfPlatformInitManager());
        PLATFORMS.put(DspType.Platform.GUANGDIANTONG, new GDTPlatformInitManager());
    }

    public static PlatfromInitialized getPlatfromInitialized(DspType.Platform platform) {
        return PLATFORMS.get(platform);
    }

    /** Inits the platform of the DSP type that the init info names. */
    public static void init(AdConfigBean.InitInfo initInfo) {
        PlatfromInitialized platfromInitialized = getPlatfromInitialized(DspType.valueOf(initInfo.getName()).getPlatform());
        if (platfromInitialized != null) {
            platfromInitialized.init(initInfo);
        }
    }
}
