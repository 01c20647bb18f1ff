// Stand-in for the ad mediation core's reward show listener (com.zendeza.mediation.RewardAdShowListener).
package com.zendeza.mediation;

public interface RewardAdShowListener {
    void onADShow(String slotId);

    void onADClick(String slotId);

    void onADFinish(String slotId, boolean isReward);
}
