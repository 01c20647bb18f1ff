// Stand-in for the ad mediation facade's interstitial entry (mobi.android.mediation.ZytInterstitialAd): builds the
// interstitial adapter that the config names for the slot, loads it with the caller's AdParam and relays its
// callbacks: loaded -> a response whose show() shows the adapter; error -> onError.
package mobi.android.mediation;

import com.zendeza.mediation.AdParam;
import com.zendeza.mediation.MediationAdShowListener;
import com.zendeza.mediation.MediationHost;
import com.zendeza.mediation.base.AdLifecycleListener;
import com.zendeza.mediation.inter.InterstitialAdapter;
import com.zendeza.mediation.inter.MediationInterstitialAdLoadListener;

import mobi.android.base.ComponentHolder;

public class ZytInterstitialAd {

    public static void loadAd(final String slotId, AdParam adParam, final MediationInterstitialAdLoadListener listener) {
        InterstitialAdapter adapter = (InterstitialAdapter) MediationHost.createAdapter(ComponentHolder.getContext(), slotId);
        if (adapter == null) {
            listener.onError(slotId, "no ad config for slot " + slotId);
            return;
        }
        MediationHost.load(adapter, adParam, new AdLifecycleListener<InterstitialAdapter>() {
            MediationAdShowListener showListener;

            @Override
            public void onAdLoaded(final InterstitialAdapter interstitialAdapter) {
                listener.onAdLoaded(slotId, showListener -> {
                    this.showListener = showListener;
                    interstitialAdapter.show();
                });
            }

            @Override
            public void onADError(String msg) {
                listener.onError(slotId, msg);
            }

            @Override
            public void onADShow() {
                if (showListener != null) {
                    showListener.onAdShow(slotId);
                }
            }

            @Override
            public void onADClick() {
                if (showListener != null) {
                    showListener.onAdClicked(slotId);
                }
            }

            @Override
            public void onADFinish(boolean finished) {
                if (showListener != null) {
                    showListener.onClose(slotId);
                }
            }
        });
    }
}
