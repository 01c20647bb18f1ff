// Stand-in for the ad mediation core's loaded interstitial (com.zendeza.mediation.inter.MediationInterstitialAdResponse).
package com.zendeza.mediation.inter;

import com.zendeza.mediation.MediationAdShowListener;

public interface MediationInterstitialAdResponse {
    void show(MediationAdShowListener showListener);
}
