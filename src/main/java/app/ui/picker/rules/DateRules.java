package app.ui.picker.rules;

import java.util.Calendar;

import app.ui.picker.DateValue;
import app.ui.picker.config.PickerConfig;

/**
 * The range each wheel offers, given the values of the wheels before it and the picker's
 * min/max dates (an empty date leaves that side open).
 */
public class DateRules {
    public static final int OPEN_YEARS = 10;
    public DateValue minDate;
    public DateValue maxDate;
    public DateValue initialDate = new DateValue(System.currentTimeMillis());

    public DateRules(PickerConfig config) {
        minDate = config.minDate;
        maxDate = config.maxDate;
    }

    public DateValue getInitialDate() {
        return initialDate;
    }

    public int getMinYear() {
        return minDate.isEmpty() ? initialDate.year - OPEN_YEARS : minDate.year;
    }

    public int getMaxYear() {
        return maxDate.isEmpty() ? initialDate.year + OPEN_YEARS : maxDate.year;
    }

    public int getMinMonth(int year) {
        return isMonthAtMin(year) ? minDate.month : 1;
    }

    public int getMaxMonth(int year) {
        return isMaxYear(year) ? maxDate.month : 12;
    }

    public int getMinDay(int year, int month) {
        return isDayAtMin(year, month) ? minDate.day : 1;
    }

    public int getMaxDay(int year, int month) {
        if (isMaxYear(year) && month == maxDate.month) {
            return maxDate.day;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public int getMinHour(int year, int month, int day) {
        return isHourAtMin(year, month, day) ? minDate.hour : 0;
    }

    public int getMaxHour(int year, int month, int day) {
        return isMaxYear(year) && month == maxDate.month && day == maxDate.day ? maxDate.hour : 23;
    }

    public int getMinMinute(int year, int month, int day, int hour) {
        return isMinuteAtMin(year, month, day, hour) ? minDate.minute : 0;
    }

    public int getMaxMinute(int year, int month, int day, int hour) {
        return isMaxYear(year) && month == maxDate.month && day == maxDate.day && hour == maxDate.hour ? maxDate.minute : 59;
    }

    /** The year is the min date's, so the month wheel starts at its month. */
    public boolean isMonthAtMin(int year) {
        return !minDate.isEmpty() && year == minDate.year;
    }

    public boolean isDayAtMin(int year, int month) {
        return isMonthAtMin(year) && month == minDate.month;
    }

    public boolean isHourAtMin(int year, int month, int day) {
        return isDayAtMin(year, month) && day == minDate.day;
    }

    public boolean isMinuteAtMin(int year, int month, int day, int hour) {
        return isHourAtMin(year, month, day) && hour == minDate.hour;
    }

    public final boolean isMaxYear(int year) {
        return !maxDate.isEmpty() && year == maxDate.year;
    }
}
