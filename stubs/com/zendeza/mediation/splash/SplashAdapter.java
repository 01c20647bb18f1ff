// Stand-in for the ad mediation core's splash adapter base (com.zendeza.mediation.splash.SplashAdapter).
package com.zendeza.mediation.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.zendeza.mediation.base.BaseAdapter;
import com.zendeza.mediation.base.L;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;

public abstract class SplashAdapter extends BaseAdapter<SplashAdapter> {
    /** Set by the GDT splash when its last request had no ad. */
    public boolean isGdtFullError;

    public SplashAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
        super(context, dspEngine, dspType);
    }

    /** Puts the loaded splash into the container; subclasses add their view after this. */
    public void show(ViewGroup container) {
        L.d("[Splash] show " + adUnitId);
    }

    /** Ends the splash. */
    public void finish() {
        onADFinish(true);
    }
}
