/*
 * Shows a bottom-anchored dialog of date and time wheels, driven by a PickerConfig that the
 * Builder fills and that create or newInstance attaches before the dialog is shown. onCreateDialog
 * builds the view from that config and hands the wheels to a WheelPickerController. On submit, the
 * dialog reads year, month, day, hour and minute back from the controller, converts them to epoch
 * milliseconds, passes the result to the config's listener and dismisses itself. The config lives
 * only in memory, so an instance the system recreates without it closes itself in onCreate.
 */
package app.ui.picker;

import app.track.auto.click.ClickTracker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.qualezo.family.R;

import java.util.Calendar;

import app.ui.picker.config.PickerConfig;

public class WheelDatePickerDialog extends DialogFragment implements View.OnClickListener {
    public PickerConfig pickerConfig;
    public WheelPickerController wheelController;
    /**
     * Epoch milliseconds of the last confirmed selection; it stays 0 until submit is pressed.
     */
    public long selectedTime;

    /**
     * The system needs this public no-argument constructor to recreate the fragment, and instances
     * made that way have no config.
     */
    public WheelDatePickerDialog() {
    }

    public static WheelDatePickerDialog create(PickerConfig pickerConfig) {
        return newInstance(pickerConfig);
    }

    public static WheelDatePickerDialog newInstance(PickerConfig pickerConfig) {
        WheelDatePickerDialog dialog = new WheelDatePickerDialog();
        dialog.setConfig(pickerConfig);
        return dialog;
    }

    public final View createView() {
        // Inflated without a parent because the dialog takes the view as its whole content.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_wheel_date_picker, null);
        LinearLayout container = root.findViewById(R.id.container);
        TextView btnCancel = root.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        TextView btnSubmit = root.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        TextView textTitle = root.findViewById(R.id.text_title);
        // pickerConfig is read here without a null check, so setConfig must run before the dialog
        // is created.
        root.findViewById(R.id.toolbar).setBackgroundResource(pickerConfig.background);
        textTitle.setText(pickerConfig.title);
        btnCancel.setText(pickerConfig.cancelText);
        btnSubmit.setText(pickerConfig.confirmText);

        // Width and left margin are applied only when positive, so 0 keeps the values from the
        // layout file.
        if (pickerConfig.width > 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
            lp.width = pickerConfig.width;
            container.setLayoutParams(lp);
        }

        if (pickerConfig.leftMargin > 0) {
            // This is the same params object that was set just above, so a custom width survives
            // alongside the margin.
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            p.setMargins(pickerConfig.leftMargin, 0, 0, 0);
            container.setLayoutParams(p);
        }

        // Created only after inflation because the controller looks up its wheels inside root.
        wheelController = new WheelPickerController(root, pickerConfig);
        return root;
    }

    public final void setConfig(PickerConfig pickerConfig) {
        this.pickerConfig = pickerConfig;
    }

    public final void confirmDate() {
        // Calculate the selectedTime
        Calendar calendar = Calendar.getInstance();
        // Clearing first zeroes the seconds and milliseconds, so the result falls exactly on the
        // chosen minute.
        calendar.clear();
        calendar.set(Calendar.YEAR, wheelController.getYear());
        // Controller months run from 1 to 12 while Calendar months start at 0, so month 3 becomes
        // Calendar.MARCH (2).
        calendar.set(Calendar.MONTH, wheelController.getMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, wheelController.getDay());
        calendar.set(Calendar.HOUR_OF_DAY, wheelController.getHour());
        calendar.set(Calendar.MINUTE, wheelController.getMinute());
        selectedTime = calendar.getTimeInMillis();

        // The listener is optional; without one, the choice is only kept in selectedTime.
        if (pickerConfig.listener != null) {
            pickerConfig.listener.onDateSet(this, selectedTime);
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        ClickTracker.track(v);
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_submit:
                confirmDate();
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the host activity's window to keep the soft keyboard hidden while the picker
        // exists.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Created anew by the system (rotation, restore): the config and its listener are gone.
        if (pickerConfig == null) {
            // Turning off showsDialog stops onCreateDialog from running, which would otherwise
            // read the missing config in createView.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.WheelDatePickerDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside touches both dismiss the dialog without calling the listener, the
        // same as the cancel button.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(createView());
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Applied once the dialog window exists, stretching it to full width and pinning it to
            // the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Gathers settings into a fresh PickerConfig; any field not set here keeps PickerConfig's own
     * default.
     */
    public static class Builder {
        public PickerConfig config;

        public Builder() {
            config = new PickerConfig();
        }


        public WheelDatePickerDialog build() {
            return WheelDatePickerDialog.create(config);
        }

        public Builder setListener(OnDateSetListener listener) {
            config.listener = listener;
            return this;
        }

        public Builder setMinDate(long millseconds) {
            // Passing 0 produces an empty DateValue rather than one at the epoch start.
            config.minDate = new DateValue(millseconds);
            return this;
        }

        public Builder setMaxDate(long millseconds) {
            config.maxDate = new DateValue(millseconds);
            return this;
        }

        public Builder setTitle(String title) {
            config.title = title;
            return this;
        }


        public Builder setType(PickerType type) {
            config.type = type;
            return this;
        }
    }
}
