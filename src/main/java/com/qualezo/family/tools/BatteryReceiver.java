package com.qualezo.family.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.qualezo.family.bean.BaseEventBus;
import com.qualezo.family.bean.BatteryInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts each battery change as a sticky "battery_chage_type" event holding a BatteryInfo.
 */
public class BatteryReceiver extends BroadcastReceiver {

    public void register(Context context) {
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current state at once,
        // before any change.
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A sticky post lets a subscriber that registers later still get the latest battery state.
        EventBus.getDefault().postSticky(new BaseEventBus<>("battery_chage_type", new BatteryInfo(intent)));
    }
}
