// Stand-in for the ad mediation core's show listener (com.zendeza.mediation.MediationAdShowListener).
package com.zendeza.mediation;

public interface MediationAdShowListener {
    void onAdShow(String slotId);

    void onAdClicked(String slotId);

    void onClose(String slotId);
}
