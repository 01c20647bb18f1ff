package com.zendeza.mediation.p_tt_oppo;

/**
 * Click-eye (点睛): the small window a TT splash ad may leave on screen after it ends. The ad SDK
 * stand-in's splash carries no click-eye material, so no splash supports it.
 */
public class SplashClickEyeManager {

    /**
     * Created with the class and shared by every splash.
     */
    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public boolean isSupportSplashClickEye() {
        // Always false, whatever the ad.
        return false;
    }
}
