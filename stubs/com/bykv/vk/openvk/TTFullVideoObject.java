// Stand-in for the TT ad SDK's full-screen video (com.bykv.vk.openvk.TTFullVideoObject): there is no video, so a
// show is shown, completed and closed at once.
package com.bykv.vk.openvk;

import android.app.Activity;

public class TTFullVideoObject {
    private FullVideoVsInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullVideoVsInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void showFullVideoVs(Activity activity, TTVfConstant.RitScenes ritScenes, String scenes) {
        TTVfSdk.post(() -> {
            listener.onShow();
            listener.onVideoComplete();
            listener.onClose();
        });
    }

    public interface FullVideoVsInteractionListener {
        void onShow();

        void onVideoBarClick();

        void onClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
