package app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities (registered by App) so that a screen, or every screen of a class,
 * can be finished.
 */
public class AppActivityManager implements Application.ActivityLifecycleCallbacks {
    public static final AppActivityManager instance = new AppActivityManager();
    /**
     * Filled and emptied only by the lifecycle callbacks below.
     */
    public final List<Activity> activities = new ArrayList<>();

    public static AppActivityManager getInstance() {
        return instance;
    }

    public void finishActivity(Activity activity) {
        // Removed at once; the later onActivityDestroyed then finds nothing to remove.
        activities.remove(activity);
        activity.finish();
    }

    public void finishActivityOfClass(Class<? extends Activity> cls) {
        // Iterates a copy because finishActivity removes from activities inside the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match: subclasses of cls are not finished.
            if (activity.getClass() == cls) {
                finishActivity(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
