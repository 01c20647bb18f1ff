package cleaner.core;

import android.util.Pair;

/**
 * Receives the events of the memory-clean library.
 */
public interface EventReporter {
    void onEvent(String event, Pair<String, String>... pairs);
}
