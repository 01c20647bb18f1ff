package app.ui.picker.listener;

import com.qualezo.family.view.wheel.wheelwidget.WheelView;

/**
 * Told each time a wheel's current item changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
