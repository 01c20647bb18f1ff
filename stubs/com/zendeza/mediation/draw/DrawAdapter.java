// Stand-in for the ad mediation core's draw (full-screen feed video) adapter base (com.zendeza.mediation.draw.DrawAdapter).
package com.zendeza.mediation.draw;

import android.content.Context;
import android.view.ViewGroup;

import com.zendeza.mediation.base.BaseAdapter;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;

public abstract class DrawAdapter extends BaseAdapter<DrawAdapter> {

    public DrawAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
        super(context, dspEngine, dspType);
    }

    public abstract void showAd(ViewGroup container);
}
