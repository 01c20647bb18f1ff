// Stand-in for the TT ad SDK's reward video (com.bykv.vk.openvk.TTRdVideoObject): there is no video, so a show is
// shown, completed, verified and closed at once.
package com.bykv.vk.openvk;

import android.app.Activity;

public class TTRdVideoObject {
    private RdVrInteractionListener listener;

    public void setRdVrInteractionListener(RdVrInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void showRdVideoVr(Activity activity, TTVfConstant.RitScenes ritScenes, String scenes) {
        TTVfSdk.post(() -> {
            listener.onShow();
            listener.onVideoComplete();
            listener.onRdVerify(true, 1, scenes, 0, "");
            listener.onClose();
        });
    }

    public interface RdVrInteractionListener {
        void onShow();

        void onVideoBarClick();

        void onClose();

        void onVideoComplete();

        void onVideoError();

        void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String message);

        void onSkippedVideo();
    }
}
