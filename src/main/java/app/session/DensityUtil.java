/*
 * Converts between dp and pixels using the display density of a Context, a Resources object or the
 * app-wide context. The variants that add 0.5 round half up on the int cast, while dpToPx
 * truncates the platform's result.
 */
package app.session;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.qualezo.family.App;

// 尺寸相关工具类
public class DensityUtil {

    //dp转px
    public static int dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    public static float dpToPxWithResources(Resources resources, float dp) {
        float scale = resources.getDisplayMetrics().density;
        // The added 0.5 makes the later int cast round: 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28.0, so 28.
        return (dp * scale + 0.5f);
    }

    public static int dpToPxInApp(float dp) {
        Resources resources = App.appContext.getResources();
        return (int) dpToPxWithResources(resources, dp);
    }

    /**
     * 屏幕宽度 dp
     */
    public static int screenWidthDp(Context context) {
        return pxToDp(context, context.getResources().getDisplayMetrics().widthPixels);
    }

    //px转dp
    public static int pxToDp(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
