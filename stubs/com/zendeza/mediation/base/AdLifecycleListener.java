// Stand-in for the ad mediation core's adapter lifecycle listener: how an adapter's callbacks reach the host.
// Only the load is required; the other callbacks are logged unless the host overrides them.
package com.zendeza.mediation.base;

public interface AdLifecycleListener<A> {
    void onAdLoaded(A adapter);

    default void onADError(String msg) {
        L.i("onADError " + msg);
    }

    default void onADShow() {
        L.i("onADShow");
    }

    default void onADClick() {
        L.i("onADClick");
    }

    default void onADFinish(boolean finished) {
        L.i("onADFinish " + finished);
    }
}
