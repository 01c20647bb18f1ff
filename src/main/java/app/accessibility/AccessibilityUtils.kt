package app.accessibility

import android.content.Context
import android.provider.Settings

/**
 * Whether an accessibility service of this app is switched on in the system settings.
 */
object AccessibilityUtils {

    fun isServiceEnabled(context: Context): Boolean {
        val services = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        // Entries are colon-separated package/service names; the slash stops a package with a
        // longer name from matching.
        return services != null && services.split(':').any { it.startsWith(context.packageName + "/") }
    }
}
