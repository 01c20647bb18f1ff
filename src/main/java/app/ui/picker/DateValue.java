/*
 * Splits an epoch-millisecond instant into calendar fields in the default time zone, storing the
 * month as 1 to 12. Exactly 0 instead marks the value as empty.
 */
package app.ui.picker;

import java.util.Calendar;

public class DateValue {
    public boolean empty;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;

    public DateValue(long milliseconds){
        setTime(milliseconds);
    }

    public final void setTime(long milliseconds) {
        // On 0 the fields are not touched, so a new object keeps all of them at 0.
        if (milliseconds == 0) {
            empty = true;
            return;
        }
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.setTimeInMillis(milliseconds);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DAY_OF_MONTH);
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);
    }

    public boolean isEmpty() {
        return empty;
    }
}
