package app.session;

import java.util.Calendar;

/**
 * Times of the track screens: the default range start, the stay duration of a history row and the
 * two-digit fields of the countdowns.
 */
public class TimeUtils {

    /** Today at 00:00. */
    public static long getDefaultStartTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Now, to the minute the pickers show: a range ending now does not start after its end. */
    public static long getCurrentTime() {
        return System.currentTimeMillis() / 60000 * 60000;
    }

    /** A stay in minutes as text, e.g. 100 gives "1小时40分钟". */
    public static String formatDuration(long minutes) {
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    /** Two digits at least, e.g. 5 gives "05". */
    public static String padZero(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static String format(long value) {
        return padZero(value);
    }
}
