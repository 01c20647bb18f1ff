// Stand-in for the ad mediation core's interstitial adapter base (com.zendeza.mediation.inter.InterstitialAdapter).
package com.zendeza.mediation.inter;

import android.content.Context;

import com.zendeza.mediation.base.BaseAdapter;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;

public abstract class InterstitialAdapter extends BaseAdapter<InterstitialAdapter> {

    public InterstitialAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
        super(context, dspEngine, dspType);
    }

    public abstract void show();
}
