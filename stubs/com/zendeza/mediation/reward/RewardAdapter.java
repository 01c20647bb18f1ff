// Stand-in for the ad mediation core's reward adapter contract (com.zendeza.mediation.reward.RewardAdapter).
package com.zendeza.mediation.reward;

public interface RewardAdapter<L> {
    void loadAd(String slotId);

    void setAdLoadListener(L adLoadListener);
}
