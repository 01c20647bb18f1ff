/*
 * Chooses which date and time wheels a picker shows; the rest are hidden.
 */
package app.ui.picker;

public enum PickerType {
    ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, YEAR
}
