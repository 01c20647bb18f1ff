package app.common.lib.login;

import android.os.Build;

/**
 * The system version of this phone, read from android.os.Build.
 */
public class RomVersionProvider {
    private static final RomVersionProvider INSTANCE = new RomVersionProvider();

    public static RomVersionProvider getInstance() {
        return INSTANCE;
    }

    /** The release string, e.g. "10" or "9.0"; callers keep the part before the first dot. */
    public String getMajorVersion() {
        // Free-form text from the build, not always dotted: "14" has no dot to cut at.
        return Build.VERSION.RELEASE;
    }
}
