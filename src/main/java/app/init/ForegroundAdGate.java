package app.init;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import mobi.android.base.ComponentHolder;

/**
 * Lets ads show only on the activity in front: hands each created or resumed activity to the ad
 * mediation and takes it back once it is stopped or destroyed.
 */
public class ForegroundAdGate {

    public static void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ComponentHolder.setNoDisplayActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Set again on resume, so going back to an earlier screen makes that screen
                // current.
                ComponentHolder.setNoDisplayActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                release(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Repeating the release on destroy changes nothing unless this activity is still
                // the held one.
                release(activity);
            }
        });
    }

    private static void release(Activity activity) {
        // Clears only when the leaving activity is still held, so a newer screen that already
        // resumed is kept.
        if (ComponentHolder.getNoDisplayActivity() == activity) {
            ComponentHolder.setNoDisplayActivity(null);
        }
    }
}
