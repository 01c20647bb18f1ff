// Stand-in for the ad mediation core's reward load listener (com.zendeza.med.internal.reward.RewardAdLoadListener).
package com.zendeza.med.internal.reward;

import com.zendeza.mediation.RewardAdResponse;

public interface RewardAdLoadListener {
    void onADRequest();

    void onADLoaded(RewardAdResponse rewardAdResponse);

    void onADError(String msg);
}
