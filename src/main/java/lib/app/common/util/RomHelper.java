package lib.app.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Device facts and system settings pages for the permission guide.
 */
public class RomHelper {
    /**
     * Read once when the class loads.
     */
    public static String systemVersion = Build.VERSION.RELEASE;

    public static String getBrand() {
        return Build.BRAND;
    }

    /** True when the app is already exempt from battery optimisation. */
    public static boolean isBatteryManagerSet(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isIgnoringBatteryOptimizations exists from API 23 on.
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /** Opens another app's screen; throws when the phone has no such screen. */
    public static void openComponent(Context context, String packageName, String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        // NEW_TASK lets a non-activity context start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Throws ActivityNotFoundException when the component is absent, and SecurityException
        // when it is not exported.
        context.startActivity(intent);
    }

    /** Asks the system to exempt the app from battery optimisation. */
    public static void openSettingsPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // This action needs the REQUEST_IGNORE_BATTERY_OPTIMIZATIONS permission in the manifest.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }
}
