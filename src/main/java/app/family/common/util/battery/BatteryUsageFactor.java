package app.family.common.util.battery;

import android.provider.Settings;

import com.qualezo.family.App;

/**
 * How far the battery goes, 0..1 (1 = furthest): now, from the screen's brightness; after a
 * one-tap save, which dims the screen to its lowest.
 */
public class BatteryUsageFactor {

    public static double getUsageFactor() {
        int brightness = Settings.System.getInt(App.appContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        // Brightness runs 0..255 and defaults to 128 when unset: 128 gives 1 - 128/255 ≈ 0.498; 0
        // gives 1.
        return 1 - brightness / 255.0;
    }

    public static double getSaveFactor() {
        return 1;
    }
}
