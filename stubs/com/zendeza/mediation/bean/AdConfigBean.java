// Stand-in for the ad mediation core's config bean (com.zendeza.mediation.bean.AdConfigBean): the platforms to
// init (InitInfo) and, per slot id, the DSP engine that serves it. The app's own calls or a test fill it.
package com.zendeza.mediation.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdConfigBean {
    public List<InitInfo> initInfo = new ArrayList<>();
    /** slot id -> the engine that serves the slot */
    public Map<String, DspEngine> slots = new HashMap<>();

    public List<InitInfo> getInitInfo() {
        return initInfo;
    }

    public DspEngine getDspEngine(String slotId) {
        return slots.get(slotId);
    }

    /** One DSP engine: the DSP type (by name), the platform's ad unit id, the banner size type and the ad lifetime. */
    public static class DspEngine {
        public String name;
        public String adUnitId;
        public int ad_type;
        public long lifetime;

        public DspEngine(DspType dspType, String adUnitId) {
            this.name = dspType.toString();
            this.adUnitId = adUnitId;
        }

        public String getName() {
            return name;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public int getAd_type() {
            return ad_type;
        }

        public long getLifetime() {
            return lifetime;
        }
    }

    /** One platform to init: named by a DSP type of that platform, with the platform's app id. */
    public static class InitInfo {
        public String name;
        public String appid;

        public InitInfo(DspType dspType, String appid) {
            this.name = dspType.toString();
            this.appid = appid;
        }

        public String getName() {
            return name;
        }

        public String getAppid() {
            return appid;
        }
    }
}
