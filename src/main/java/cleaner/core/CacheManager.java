package cleaner.core;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import java.io.File;

import app.memory.MemoryLog;

/**
 * The memory-clean library: clears the app's cache directories and reports each clean.
 */
public class CacheManager {
    public static Application application;
    public static EventReporter reporter;

    public static void init(Application app, EventReporter eventReporter) {
        application = app;
        reporter = eventReporter;
        MemoryLog.logInfo("init");
    }

    /** Ready once init has run. */
    public static boolean isReady(Context context) {
        return application != null;
    }

    /** Deletes the files of the internal cache directory, and of the external one when all is true. */
    public static void clearCache(Context context, boolean all) {
        long freed = delete(context.getCacheDir());
        if (all) {
            freed += delete(context.getExternalCacheDir());
        }
        MemoryLog.logInfo("cleared " + freed + " bytes");
        reporter.onEvent("cache_clear", Pair.create("bytes", String.valueOf(freed)));
    }

    public static long delete(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    size += delete(file);
                } else {
                    size += file.length();
                }
                if (!file.delete()) {
                    MemoryLog.logError("delete", file);
                }
            }
        }
        return size;
    }
}
