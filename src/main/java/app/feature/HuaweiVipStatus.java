/*
 * Decides whether a logged-in user without regular VIP holds a temporary VIP that is still valid.
 * It reads three stored preference values: a granted flag, a used flag and an expiry time in
 * milliseconds.
 */
package app.feature;

import app.session.Prefs;
import app.session.UserSession;

public class HuaweiVipStatus {

    public static boolean isHuaweiVip() {
        if (UserSession.isLoggedIn()) {
            return UserSession.isVip() ? false : isHuaweiTempVipValid();
        }
        return false;
    }

    public static boolean isHuaweiTempVipValid() {
        if (isHuaweiTempVipTicket()) {
            // A grant counts only while it is unused and the current time is before the stored
            // expiry. A missing expiry reads as 0, so that case is never valid.
            return isHuaweiTempVipTicketUsed() ? false : System.currentTimeMillis() < ((Long)Prefs.get("SP_HUAWEI_TEMP_VIP_OUTDATE", Long.valueOf(0))).longValue();
        }
        return false;
    }

    public static boolean isHuaweiTempVipTicket() {
        return ((Boolean)Prefs.get("SP_HUAWEI_TEMP_VIP_TICKET", Boolean.valueOf(false))).booleanValue();
    }

    public static boolean isHuaweiTempVipTicketUsed() {
        return ((Boolean)Prefs.get("SP_HUAWEI_TEMP_VIP_TICKET_USAGE", Boolean.valueOf(false))).booleanValue();
    }
}
