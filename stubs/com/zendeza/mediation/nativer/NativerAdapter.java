// Stand-in for the ad mediation core's native express adapter base (com.zendeza.mediation.nativer.NativerAdapter).
package com.zendeza.mediation.nativer;

import android.content.Context;
import android.view.ViewGroup;

import com.zendeza.mediation.base.BaseAdapter;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;

public abstract class NativerAdapter extends BaseAdapter<NativerAdapter> {

    public NativerAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
        super(context, dspEngine, dspType);
    }

    public abstract void show(ViewGroup container);

    public int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
