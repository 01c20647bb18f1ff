// Stand-in for the ad mediation facade's splash entry (mobi.android.SplashAd): builds the splash adapter that the
// config names for the slot, loads it, shows it in the container once loaded and relays its callbacks to the
// SplashListener. The click-eye layout (binder) and its end callback are not rebuilt: taken and not used.
package mobi.android;

import android.view.ViewGroup;

import com.zendeza.mediation.MediationHost;
import com.zendeza.mediation.base.AdLifecycleListener;
import com.zendeza.mediation.splash.SplashAdapter;
import com.zendeza.mediation.splash.SplashEyeAdBinder;

import mobi.android.base.SplashListener;

public class SplashAd {

    public static void laodAdMutAsyn(final ViewGroup container, final String slotId, SplashEyeAdBinder binder,
                                     final SplashListener listener, Runnable onClickEyeEnd) {
        SplashAdapter adapter = (SplashAdapter) MediationHost.createAdapter(container.getContext(), slotId);
        if (adapter == null) {
            listener.onError(slotId, "no ad config for slot " + slotId);
            return;
        }
        MediationHost.load(adapter, null, new AdLifecycleListener<SplashAdapter>() {
            @Override
            public void onAdLoaded(SplashAdapter splashAdapter) {
                splashAdapter.show(container);
            }

            @Override
            public void onADError(String msg) {
                listener.onError(slotId, msg);
            }

            @Override
            public void onADShow() {
                listener.onAdShow(slotId);
            }

            @Override
            public void onADClick() {
                listener.onAdClicked(slotId);
            }

            @Override
            public void onADFinish(boolean finished) {
                listener.onClose(slotId);
            }
        });
    }
}
