package app.init;

import android.app.Application;

import com.zendeza.mediation.MediationHost;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;

/**
 * Starts ad mediation once the privacy agreement is accepted: the ad platforms (TT, GDT) and the
 * app's ad slots, each with the DSP that serves it.
 */
public class MediationInit {

    /**
     * The launcher's splash slot.
     */
    public static final String SPLASH_SLOT_ID = "118000";
    /**
     * MainActivity's interstitial slot.
     */
    public static final String INTERSTITIAL_SLOT_ID = "118001";

    public static void initMediation(Application application) {
        AdConfigBean config = new AdConfigBean();
        // Platform app ids are registered per DspType, apart from the per-slot placement ids
        // below.
        config.initInfo.add(new AdConfigBean.InitInfo(DspType.TOUTIAO_SPLASH, "YOUR_TT_APP_ID"));
        config.initInfo.add(new AdConfigBean.InitInfo(DspType.GUANGDIANTONG_SPLASH, "YOUR_GDT_APP_ID"));
        config.slots.put(SPLASH_SLOT_ID, new AdConfigBean.DspEngine(DspType.TOUTIAO_SPLASH, "YOUR_TT_SPLASH_ID"));
        config.slots.put(INTERSTITIAL_SLOT_ID, new AdConfigBean.DspEngine(DspType.TOUTIAO_INTERSTITIAL, "YOUR_TT_INTERSTITIAL_ID"));
        // Called last, so the config holds every platform and slot when it is handed over.
        MediationHost.init(application, config);
    }
}
