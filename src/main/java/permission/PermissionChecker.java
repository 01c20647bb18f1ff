package permission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.qualezo.family.App;

/**
 * Whether the app holds runtime permissions.
 */
public class PermissionChecker {

    public static boolean hasPermissions(String... permissions) {
        // With no permissions given, the answer is true.
        for (String permission : permissions) {
            // App.appContext must be set before this runs.
            if (ContextCompat.checkSelfPermission(App.appContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
