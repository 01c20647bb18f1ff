package app.ui.picker.config;

import com.qualezo.family.R;

import app.ui.picker.DateValue;
import app.ui.picker.OnDateSetListener;
import app.ui.picker.PickerType;

/**
 * What a WheelDatePickerDialog shows: its wheels, range, texts and look.
 */
public class PickerConfig {
    public OnDateSetListener listener;
    public DateValue minDate = new DateValue(0);
    public DateValue maxDate = new DateValue(0);
    public PickerType type = PickerType.ALL;
    public String title = "选择时间";
    public String cancelText = "取消";
    public String confirmText = "确定";
    public int background = R.color.map_picker_toolbar;
    public int width;
    public int leftMargin;
    public String yearLabel = "年";
    public String monthLabel = "月";
    public String dayLabel = "日";
    public String hourLabel = "时";
    public String minuteLabel = "分";
    public boolean cyclic = true;
    /** A wheel with fewer steps than this between its ends does not wrap around. */
    public int cyclicThreshold = 5;
}
