// Stand-in for the ad mediation core's DSP type (com.zendeza.mediation.bean.DspType): one constant per adapter
// the project has, each tied to the ad platform whose init it needs.
package com.zendeza.mediation.bean;

public enum DspType {
    TOUTIAO_SPLASH(Platform.TOUTIAO),
    GUANGDIANTONG_SPLASH(Platform.GUANGDIANTONG),
    TOUTIAO_BANNER(Platform.TOUTIAO),
    TOUTIAO_DRAW(Platform.TOUTIAO),
    KS_DRAW(Platform.KS),
    TOUTIAO_INTERSTITIAL(Platform.TOUTIAO),
    TOUTIAO_FULL_VIDEO(Platform.TOUTIAO),
    KS_FULL_VIDEO(Platform.KS),
    TOUTIAO_NATIVE_EXPRESS(Platform.TOUTIAO),
    KS_NATIVE_EXPRESS(Platform.KS),
    TOUTIAO_NATIVE(Platform.TOUTIAO),
    TOUTIAO_REWARD(Platform.TOUTIAO),
    GUANGDIANTONG_REWARD(Platform.GUANGDIANTONG),
    KS_REWARD(Platform.KS),
    TOUTIAO_REWARD_BY_FULL_VIDEO(Platform.TOUTIAO);

    /** The ad platforms (SDKs) behind the DSP types. */
    public enum Platform { TOUTIAO, GUANGDIANTONG, KS }

    private final Platform platform;

    DspType(Platform platform) {
        this.platform = platform;
    }

    public Platform getPlatform() {
        return platform;
    }
}
