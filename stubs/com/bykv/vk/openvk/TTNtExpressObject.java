// Stand-in for the TT ad SDK's express (template) ad (com.bykv.vk.openvk.TTNtExpressObject), used for banner, draw,
// interstitial and native: render() hands over a plain ad view; shown when that view reaches the screen (or, for
// an interstitial, when shown, then dismissed at once: there is no ad page).
package com.bykv.vk.openvk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNtExpressObject {
    /** Interaction type of the plain ad: opens a page, not a download (4). */
    private static final int INTERACTION_TYPE = 2;
    /** Image mode of the plain ad: one large image. */
    private static final int IMAGE_MODE = 3;
    private final View view;
    private ExpressNtInteractionListener listener;

    TTNtExpressObject(Context context) {
        view = TTVfSdk.plainView(context);
        view.setOnClickListener(v -> listener.onClicked(v, INTERACTION_TYPE));
        TTVfSdk.onFirstShow(view, () -> listener.onShow(view, INTERACTION_TYPE));
    }

    public void render() {
        TTVfSdk.post(() -> listener.onRenderSuccess(view, view.getWidth(), view.getHeight()));
    }

    public void setExpressInteractionListener(ExpressNtInteractionListener listener) {
        this.listener = listener;
    }

    /** A plain ad has one frame: no carousel. */
    public void setSlideIntervalTime(int intervalMs) {
    }

    /** A plain ad has no video. */
    public void setVideoListener(ExpressVideoListener videoListener) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    public int getImageMode() {
        return IMAGE_MODE;
    }

    public View getExpressNtView() {
        return view;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void showInteractionExpressAd(Activity activity) {
        TTVfSdk.post(() -> {
            listener.onShow(view, INTERACTION_TYPE);
            if (listener instanceof NtInteractionListener) {
                ((NtInteractionListener) listener).onDismiss();
            }
        });
    }

    public interface ExpressNtInteractionListener {
        void onClicked(View view, int type);

        void onShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface NtInteractionListener extends ExpressNtInteractionListener {
        void onDismiss();
    }

    public interface ExpressVideoListener {
        void onVideoError(int code, int extra);

        void onVideoPaused();

        void onClickRetry();

        void onVideoLoad();

        void onVideoStartPlay();

        void onVideoComplete();

        void onVideoContinuePlay();

        void onProgressUpdate(long current, long duration);
    }
}
