package app.login;

import android.util.Log;
import android.util.Pair;

/**
 * Analytics events of the app: each event is written to the log.
 */
public class EventTracker {

    public static void track(String event) {
        Log.i("EventTracker", event);
    }

    @SafeVarargs
    public static void track(String event, Pair<String, String>... params) {
        StringBuilder builder = new StringBuilder(event);
        for (Pair<String, String> param : params) {
            // Parameters follow the event as space-separated key=value pairs; nothing is escaped.
            builder.append(' ').append(param.first).append('=').append(param.second);
        }
        Log.i("EventTracker", builder.toString());
    }
}
