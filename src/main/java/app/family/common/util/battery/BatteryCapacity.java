package app.family.common.util.battery;

import android.content.Context;

/**
 * The battery's design capacity in mAh, as the system's power profile states it; 0 when unknown.
 */
public class BatteryCapacity {

    public static double getCapacity(Context context) {
        try {
            // A hidden platform class reached by reflection; any failure, such as a missing class
            // or method, yields 0.
            Object powerProfile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(context);
            return (double) powerProfile.getClass().getMethod("getBatteryCapacity").invoke(powerProfile);
        } catch (Exception e) {
            return 0;
        }
    }
}
