/*
 * Starts the cache manager for the application with an event reporter whose onEvent does nothing,
 * so reported events are dropped.
 */
package app.memory;

import android.app.Application;
import android.util.Pair;

import cleaner.core.CacheManager;
import cleaner.core.EventReporter;

public class MemoryCleanInitializer {

    public static void init(Application application) {
        CacheManager.init(application, new EventReporter() {
            @Override
            public void onEvent(String s, Pair<String, String>... pairs) {

            }
        });
    }
}
