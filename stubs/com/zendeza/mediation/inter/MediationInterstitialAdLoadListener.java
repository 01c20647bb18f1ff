// Stand-in for the ad mediation core's interstitial load listener (com.zendeza.mediation.inter.MediationInterstitialAdLoadListener).
package com.zendeza.mediation.inter;

public interface MediationInterstitialAdLoadListener {
    void onAdLoaded(String slotId, MediationInterstitialAdResponse adResponse);

    void onError(String slotId, String msg);
}
