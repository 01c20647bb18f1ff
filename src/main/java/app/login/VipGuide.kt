package app.login

import app.session.Prefs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * How often the VIP guide (scene.VipGuideActivity) was shown today, per type:
 * 1 leaving the app, 2 unlocking the phone (VipControl.showVipGuide).
 */

fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())

/** 1 when the type-1 guide was shown today, else 0. */
fun isGuideShownToday(): Int = if (Prefs.get("vip_guide_1_day", "") == today()) 1 else 0

/** How many times the type-2 guide was shown today. */
fun getTodayGuideCount(): Int =
    if (Prefs.get("vip_guide_2_day", "") == today()) Prefs.get("vip_guide_2_count", 0) as Int else 0

/** Counts one showing of the guide of this type. */
fun recordGuideShown(type: Int) {
    if (type == 1) {
        // Type 1 keeps only the day, no count.
        Prefs.put("vip_guide_1_day", today())
    } else if (type == 2) {
        // The count is read before the day is rewritten, so the first showing on a new day stores
        // 0 + 1.
        Prefs.put("vip_guide_2_count", getTodayGuideCount() + 1)
        Prefs.put("vip_guide_2_day", today())
    }
}
