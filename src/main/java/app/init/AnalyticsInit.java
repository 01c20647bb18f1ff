package app.init;

import android.app.Application;
import android.util.Pair;

import app.login.AppUtils;
import app.login.EventTracker;

/**
 * Starts analytics once the privacy agreement is accepted: records the app start with its channel.
 */
public class AnalyticsInit {

    public static void initAnalytics(Application application) {
        // Logs one app_start event carrying the channel name as its only parameter.
        EventTracker.track("app_start", Pair.create("channel", AppUtils.getChannelName(application)));
    }
}
