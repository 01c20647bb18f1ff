package app.ui.picker.adapter;

import android.content.Context;

import app.ui.picker.config.PickerConfig;

/**
 * The numbers min..max of one wheel, each shown in the given format with its label.
 */
public class NumericWheelAdapter {
    public Context context;
    public int minValue;
    public int maxValue;
    public String format;
    public String label;
    public PickerConfig config;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format, String label) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.label = label;
    }

    public void setConfig(PickerConfig config) {
        this.config = config;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    public String getItemText(int index) {
        return String.format(format, minValue + index) + label;
    }
}
