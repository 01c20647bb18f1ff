// Stand-in for the ad mediation core's base of a reward served by a full-screen video
// (com.zendeza.mediation.reward.BaseRewardByFullVideoAdapter).
package com.zendeza.mediation.reward;

import android.content.Context;

import com.zendeza.mediation.bean.AdConfigBean;

public abstract class BaseRewardByFullVideoAdapter extends BaseRewardAdapter {

    public BaseRewardByFullVideoAdapter(Context context, AdConfigBean.DspEngine adDspEngine) {
        super(context, adDspEngine);
    }
}
