// Stand-in for the APK update library (com.azhon.appupdate): its small SharedPreferences store.
package com.azhon.appupdate.utils;

import android.content.Context;

public class SharePreUtil {
    private static final String NAME = "app_update";

    public static String getString(Context context, String key, String def) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
