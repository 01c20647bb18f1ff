// Stand-in for the Kuaishou ad SDK entry (com.kwad.sdk.api.KsAdSDK): every load answers "no ad" (its onError)
// unless a test sets `fill`, then it serves one plain ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class KsAdSDK {
    /** Test switch: true serves one plain ad per load, false (default) answers "no ad". */
    public static boolean fill;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The plain ad: a coloured box that says 广告; clicks and its first time on screen go to the actions. */
    static View plainView(Context context, final Runnable onClick, final Runnable onShow) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(0xFFFFAB91);
        view.setMinHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        view.setOnClickListener(v -> onClick.run());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
