/*
 * Converts dp to pixels with the Activity's default display density, rounding half up; a
 * non-Activity context or failed lookup returns dp unchanged.
 */
package app.session;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class MetricsUtil {
    public static DisplayMetrics displayMetrics;

    public static int dpToPxViaActivity(Context context, int dpValue) {
        try {
            displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        } catch (Exception e) {
            return dpValue;
        }
        return (int) (dpValue * displayMetrics.density + 0.5f);
    }
}
