package app.ui.picker;

/**
 * A callback interface for DateTimePicker;
 *
 */
public interface OnDateSetListener {
    /**
     * Called on confirm with the chosen time in milliseconds, before the dialog closes.
     */
    void onDateSet(WheelDatePickerDialog dialog, long millseconds);
}
