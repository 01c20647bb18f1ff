package com.qualezo.family.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.session.VipControl;

/**
 * HOME key (leaving the app) and screen unlock: each may show the VIP guide (type 1 and 2).
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // ACTION_CLOSE_SYSTEM_DIALOGS also fires for other reasons, such as recent apps. Only the
        // reason homekey shows guide type 1.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            if ("homekey".equals(intent.getStringExtra("reason"))) {
                VipControl.showVipGuide(1);
            }
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            VipControl.showVipGuide(2);
        }
    }
}
