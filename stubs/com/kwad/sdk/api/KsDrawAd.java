// Stand-in for the Kuaishou ad SDK's draw ad (com.kwad.sdk.api.KsDrawAd): a plain ad view, no video.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsDrawAd {
    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub never reports video play; only click and show reach the listener.
     */
    public View getDrawView(Context context) {
        return KsAdSDK.plainView(context, () -> listener.onAdClicked(), () -> listener.onAdShow());
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
