// Stand-in for the ad mediation core's native feed adapter base (com.zendeza.mediation.nativer.NativerFeedAdapter).
package com.zendeza.mediation.nativer;

import android.content.Context;
import android.view.ViewGroup;

import com.zendeza.mediation.base.BaseAdapter;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;

import java.util.Map;

public abstract class NativerFeedAdapter extends BaseAdapter<NativerFeedAdapter> {

    public NativerFeedAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
        super(context, dspEngine, dspType);
    }

    public abstract void show(ViewGroup container, Map<String, NativeBinder> binderMap);
}
