package lib.app.common.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the app's system details page, where self-start and background running are set.
 */
public class SettingsOpener {

    public static void openAppDetails(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The details page takes the app from a "package:" URI.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // No NEW_TASK flag is added, so this needs a real activity.
        activity.startActivity(intent);
    }
}
