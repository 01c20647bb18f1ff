/*
 * Gates Logcat output behind a flag read once, at class initialization, from whether a file named
 * appMemoryClean exists in the external storage root. Every log method checks that flag and writes
 * under one fixed tag, so adding or removing the marker file only takes effect after the process
 * restarts.
 */
package app.session;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.Arrays;

/**
 * 调试日志，只在打开debug标志时才打印日志。
 */
public class DebugLog {

    /**
     * Fixed at class load; later calls to checkDebugFlag do not change it.
     */
    public final static boolean debugEnabled = checkDebugFlag();

    public static void logDebug(Object... msg) {
        if (debugEnabled) {
            StringBuilder builder = new StringBuilder();
            for (Object obj : msg) {
                // Nested object arrays print their elements: logDebug("ids", new Object[]{1, 2})
                // logs "ids [1, 2] ".
                if (obj instanceof Object[]) {
                    builder.append(Arrays.toString((Object[]) obj));
                } else {
                    builder.append(String.valueOf(obj));
                }
                builder.append(" ");
            }
            Log.d("memory_appclean", builder.toString());
        }
    }


    public static void logError(Object obj) {
        if (debugEnabled) Log.e("memory_appclean", String.valueOf(obj));
    }

    public static void logErrorMessage(String key, Object obj) {
        if (debugEnabled) Log.e("memory_appclean", key + " error:" + obj);
    }

    // debug标志为外部存储根目录下的 'appMemoryClean' 文件
    public static boolean checkDebugFlag() {
        boolean flag = false;
        try {
            String debugMark = "appMemoryClean";
            File extFile = new File(Environment.getExternalStorageDirectory(), debugMark);
            flag = extFile.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
}
