/*
 * Drives five numeric wheels (year, month, day, hour, minute) so that each one offers only the
 * values DateRules allows for the fields above it. A wheel stores an index, and each getter turns
 * that index into a value by adding the current minimum. That minimum depends on the higher
 * wheels, so getMinute first recomputes year, month, day and hour. setUp binds the wheels and
 * hides some according to PickerType, then positions them top-down at the initial date; after
 * that, change listeners rebuild the lower wheels' ranges whenever a higher wheel moves.
 */
package app.ui.picker;

import android.content.Context;
import android.view.View;

import com.qualezo.family.R;
import com.qualezo.family.view.wheel.wheelwidget.WheelView;

import app.ui.picker.adapter.NumericWheelAdapter;
import app.ui.picker.config.PickerConfig;
import app.ui.picker.listener.OnWheelChangedListener;
import app.ui.picker.rules.DateRules;
import app.ui.picker.util.WheelHider;

public class WheelPickerController {
    public WheelView yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;
    public PickerConfig pickerConfig;
    public Context context;
    public DateRules dateRules;
    /**
     * The month, day, hour and minute adapters are replaced on every refresh; the year adapter is
     * built only once, in initYear.
     */
    public NumericWheelAdapter yearAdapter, monthAdapter, dayAdapter, hourAdapter, minuteAdapter;

    public WheelPickerController(View root, PickerConfig pickerConfig) {
        this.pickerConfig = pickerConfig;
        dateRules = new DateRules(pickerConfig);
        this.context = root.getContext();
        setUp(root);
    }

    /**
     * For example, if the minimum day for the selected year and month is 15 and the wheel is at
     * index 3, the day is 18.
     */
    public int getDay() {
        int year = getYear();
        int month = getMonth();
        return dayWheel.getCurrentItem() + dateRules.getMinDay(year, month);
    }

    public int getHour() {
        int year = getYear();
        int month = getMonth();
        int day = getDay();
        return hourWheel.getCurrentItem() + dateRules.getMinHour(year, month, day);
    }

    public int getMinute() {
        int year = getYear();
        int month = getMonth();
        int day = getDay();
        int hour = getHour();
        return minuteWheel.getCurrentItem() + dateRules.getMinMinute(year, month, day, hour);
    }

    public int getMonth() {
        int year = getYear();
        return monthWheel.getCurrentItem() + dateRules.getMinMonth(year);
    }

    /**
     * Every other getter builds on this one, because all the lower minimums depend on the year.
     */
    public int getYear() {
        return yearWheel.getCurrentItem() + dateRules.getMinYear();
    }

    /**
     * The range is rebuilt first so the index is taken relative to this year and month's minimum;
     * an initial day of 20 with a minimum of 15 selects index 5.
     */
    public final void initDay() {
        refreshDay();
        int year = getYear();
        int month = getMonth();
        int minDay = dateRules.getMinDay(year, month);
        dayWheel.setCurrentItem(dateRules.getInitialDate().day - minDay);
    }

    public final void initHour() {
        refreshHour();
        int year = getYear();
        int month = getMonth();
        int day = getDay();
        int minHour = dateRules.getMinHour(year, month, day);
        hourWheel.setCurrentItem(dateRules.getInitialDate().hour - minHour);
    }

    public final void initMinute() {
        refreshMinute();
        int year = getYear();
        int month = getMonth();
        int day = getDay();
        int hour = getHour();

        int minMinute = dateRules.getMinMinute(year, month, day, hour);
        minuteWheel.setCurrentItem(dateRules.getInitialDate().minute - minMinute);
    }

    /**
     * The month range depends only on the year, so it is refreshed before the initial month is
     * turned into an index.
     */
    public final void initMonth() {
        refreshMonth();
        int year = getYear();
        int minMonth = dateRules.getMinMonth(year);
        monthWheel.setCurrentItem(dateRules.getInitialDate().month - minMonth);
    }

    public final void bindWheels(View root) {
        yearWheel = root.findViewById(R.id.year);
        monthWheel = root.findViewById(R.id.month);
        dayWheel = root.findViewById(R.id.day);
        hourWheel = root.findViewById(R.id.hour);
        minuteWheel = root.findViewById(R.id.minute);

        // The default label falls through into ALL, so any type not listed shows all five wheels.
        switch (pickerConfig.type) {
            default:
            case ALL:
                break;
            case YEAR_MONTH_DAY:
                // Hiding happens before any init, so the refresh methods see GONE and skip these
                // wheels.
                WheelHider.hide(hourWheel, minuteWheel);
                break;
            case HOURS_MINS:
                WheelHider.hide(yearWheel, monthWheel, dayWheel);
                break;
            case YEAR_MONTH:
                WheelHider.hide(dayWheel, hourWheel, minuteWheel);
                break;
            case YEAR:
                WheelHider.hide(monthWheel, dayWheel, hourWheel, minuteWheel);
                break;
            case MONTH_DAY_HOUR_MIN:
                WheelHider.hide(yearWheel);
                break;
        }

        // Listeners are added in cascade order: a year change rebuilds the month range, then the
        // day, hour and minute ranges in turn. Each wheel registers the listeners for its own
        // level and every level below, because moving it can shift all the minimums beneath it.
        // The minute wheel gets none, since nothing depends on it.
        yearWheel.addChangingListener(yearListener);
        yearWheel.addChangingListener(monthListener);
        yearWheel.addChangingListener(dayListener);
        yearWheel.addChangingListener(hourListener);

        monthWheel.addChangingListener(monthListener);
        monthWheel.addChangingListener(dayListener);
        monthWheel.addChangingListener(hourListener);

        dayWheel.addChangingListener(dayListener);
        dayWheel.addChangingListener(hourListener);

        hourWheel.addChangingListener(hourListener);
    }

    /**
     * Each listener ignores its arguments and only refreshes the wheel one level down.
     */
    public OnWheelChangedListener yearListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            refreshMonth();
        }
    };

    public OnWheelChangedListener monthListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            refreshDay();
        }
    };

    public OnWheelChangedListener dayListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            refreshHour();
        }
    };

    public OnWheelChangedListener hourListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            refreshMinute();
        }
    };

    public final void initYear() {
        int minYear = dateRules.getMinYear();
        int maxYear = dateRules.getMaxYear();
        yearAdapter = new NumericWheelAdapter(context, minYear, maxYear, "%02d", pickerConfig.yearLabel);
        yearAdapter.setConfig(pickerConfig);
        yearWheel.setViewAdapter(yearAdapter);
        // An initial year four above the minimum selects index 4.
        yearWheel.setCurrentItem(dateRules.getInitialDate().year - minYear);
    }

    /**
     * The order matters: each init reads the wheels above it through the getters, so year must be
     * placed before month, month before day, and so on.
     */
    public final void setUp(View root) {
        bindWheels(root);
        initYear();
        initMonth();
        initDay();
        initHour();
        initMinute();
    }

    public final void refreshDay() {
        // A hidden wheel is left as it is.
        if (dayWheel.getVisibility() == View.GONE) {
            return;
        }
        int year = getYear();
        int month = getMonth();

        int maxDay = dateRules.getMaxDay(year, month);
        int minDay = dateRules.getMinDay(year, month);

        // The adapter is rebuilt each time because the day range changes with the year and month,
        // for example between a 28-day and a 31-day month.
        dayAdapter = new NumericWheelAdapter(context, minDay, maxDay, "%02d", pickerConfig.dayLabel);
        dayAdapter.setConfig(pickerConfig);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCyclic(pickerConfig.cyclic);
        // The wheel is cyclic only when the config allows it and the range spans at least
        // cyclicThreshold steps; with a threshold of 5, days 27 to 31 (difference 4) stay
        // non-cyclic.
        if (maxDay - minDay < pickerConfig.cyclicThreshold) {
            dayWheel.setCyclic(false);
        }

        // When DateRules reports the day at its minimum for this year and month, the wheel jumps
        // to index 0, which is the minimum day.
        if (dateRules.isDayAtMin(year, month)) {
            dayWheel.scrollToItem(0, true);
        }

        int items = dayAdapter.getItemsCount();
        // Pulls back an index left past the end of a shorter range: with minimum day 1, index 30
        // (day 31) in a 30-day month scrolls to index 29.
        if (dayWheel.getCurrentItem() >= items) {
            dayWheel.scrollToItem(items - 1, true);
        }
    }

    public final void refreshHour() {
        if (hourWheel.getVisibility() == View.GONE) {
            return;
        }
        int year = getYear();
        int month = getMonth();
        int day = getDay();

        int minHour = dateRules.getMinHour(year, month, day);
        int maxHour = dateRules.getMaxHour(year, month, day);
        hourAdapter = new NumericWheelAdapter(context, minHour, maxHour, "%02d", pickerConfig.hourLabel);
        hourAdapter.setConfig(pickerConfig);
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.setCyclic(pickerConfig.cyclic);
        if (maxHour - minHour < pickerConfig.cyclicThreshold) {
            hourWheel.setCyclic(false);
        }

        if (dateRules.isHourAtMin(year, month, day)) {
            // Unlike the day wheel, this jump to index 0 is not animated.
            hourWheel.scrollToItem(0, false);
        }
    }

    public final void refreshMinute() {
        if (minuteWheel.getVisibility() == View.GONE) {
            return;
        }
        int year = getYear();
        int month = getMonth();
        int day = getDay();
        int hour = getHour();

        int minMinute = dateRules.getMinMinute(year, month, day, hour);
        int maxMinute = dateRules.getMaxMinute(year, month, day, hour);

        minuteAdapter = new NumericWheelAdapter(context, minMinute, maxMinute, "%02d", pickerConfig.minuteLabel);
        minuteAdapter.setConfig(pickerConfig);
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setCyclic(pickerConfig.cyclic);
        if (maxMinute - minMinute < pickerConfig.cyclicThreshold) {
            minuteWheel.setCyclic(false);
        }

        if (dateRules.isMinuteAtMin(year, month, day, hour)) {
            minuteWheel.scrollToItem(0, false);
        }
    }

    public final void refreshMonth() {
        if (monthWheel.getVisibility() == View.GONE) {
            return;
        }
        int year = getYear();

        // Only the month range depends on the year alone, which is why yearListener refreshes just
        // this wheel.
        int minMonth = dateRules.getMinMonth(year);
        int maxMonth = dateRules.getMaxMonth(year);

        monthAdapter = new NumericWheelAdapter(context, minMonth, maxMonth, "%02d", pickerConfig.monthLabel);
        monthAdapter.setConfig(pickerConfig);

        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCyclic(pickerConfig.cyclic);
        if (maxMonth - minMonth < pickerConfig.cyclicThreshold) {
            monthWheel.setCyclic(false);
        }

        if (dateRules.isMonthAtMin(year)) {
            monthWheel.scrollToItem(0, false);
        }
    }
}
