// Stand-in for the ad mediation core's loaded reward ad (com.zendeza.mediation.RewardAdResponse).
package com.zendeza.mediation;

import com.zendeza.mediation.bean.DspType;

public interface RewardAdResponse {
    DspType getDspType();

    boolean isReady();

    boolean isExpired();

    void showAd(RewardAdShowListener showListener);
}
