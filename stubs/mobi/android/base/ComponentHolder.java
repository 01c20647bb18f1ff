// Stand-in for the ad mediation facade's component holder (mobi.android.base.ComponentHolder): the application
// context, and the activity in front that ads show on ("no display" activity), which the app's lifecycle
// callbacks hand over.
package mobi.android.base;

import android.app.Activity;
import android.content.Context;

public class ComponentHolder {
    private static Context context;
    private static Activity noDisplayActivity;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Activity getNoDisplayActivity() {
        return noDisplayActivity;
    }

    public static void setNoDisplayActivity(Activity activity) {
        noDisplayActivity = activity;
    }
}
