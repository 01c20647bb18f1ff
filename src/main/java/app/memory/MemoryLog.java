/*
 * Writes logcat lines under one tag, and only when debugEnabled is true.
 */
package app.memory;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class MemoryLog {
    /**
     * Set once when the class loads: true only if a file or folder named appMemoryClean exists at
     * the external storage root, and false if the check throws.
     */
    public static boolean debugEnabled = checkDebugFile();

    public static void logError(String s, Object o) {
        if(debugEnabled)
            Log.e("memory_appclean", s + " error:" + o);
    }

    public static boolean checkDebugFile() {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), "appMemoryClean");
            return file.exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void logInfo(Object o) {
        if(debugEnabled)
            Log.i("memory_appclean", "" + o);
    }
}
