// Stand-in for the ad mediation core's banner adapter base (com.zendeza.mediation.banner.BannerAdapter).
package com.zendeza.mediation.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zendeza.mediation.base.BaseAdapter;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;

public abstract class BannerAdapter extends BaseAdapter<BannerAdapter> {
    /** The rendered banner view. */
    public View childView;

    public BannerAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
        super(context, dspEngine, dspType);
    }

    public abstract void show(ViewGroup container);
}
