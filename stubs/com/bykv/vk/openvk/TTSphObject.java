// Stand-in for the TT ad SDK's loaded splash (com.bykv.vk.openvk.TTSphObject): a plain ad view with a 跳过 (skip)
// button; shown when it reaches the screen, then it ends on skip or, unless the app runs its own countdown, after
// the SDK countdown of 3 s. It ends once.
package com.bykv.vk.openvk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTSphObject {
    /** Interaction type of the plain ad: opens a page, not a download (4). */
    private static final int INTERACTION_TYPE = 2;
    private static final long COUNTDOWN_MS = 3000;
    private final FrameLayout splashView;
    private VfInteractionListener listener;
    private boolean sdkCountdown = true;
    private boolean ended;

    TTSphObject(Context context) {
        splashView = new FrameLayout(context);
        TextView ad = TTVfSdk.plainView(context);
        ad.setOnClickListener(v -> listener.onClicked(v, INTERACTION_TYPE));
        splashView.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0x99000000);
        skip.setPadding(30, 15, 30, 15);
        skip.setOnClickListener(v -> end(true));
        splashView.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        TTVfSdk.onFirstShow(splashView, () -> {
            listener.onShow(splashView, INTERACTION_TYPE);
            if (sdkCountdown) {
                splashView.postDelayed(() -> end(false), COUNTDOWN_MS);
            }
        });
    }

    private void end(boolean skipped) {
        if (ended) {
            return;
        }
        ended = true;
        if (skipped) {
            listener.onSkip();
        } else {
            listener.onTimeOver();
        }
    }

    public View getSplashView() {
        return splashView;
    }

    public void setNotAllowSdkCountdown() {
        sdkCountdown = false;
    }

    public void setSplashInteractionListener(VfInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public interface VfInteractionListener {
        void onClicked(View view, int type);

        void onSkip();

        void onShow(View view, int type);

        void onTimeOver();
    }
}
