package lib.guard.core.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the get-code button: disabled and showing the seconds left, then enabled again.
 */
public class CodeCountDown {
    public final TextView textView;
    public long millis = 60000L;
    public int enabledColor;
    public int countingColor;

    public CodeCountDown(TextView textView) {
        this.textView = textView;
    }

    public void setMillis(long millis) {
        this.millis = millis;
    }

    /** Colour resources: the button's normal colour and its colour while counting. */
    public void setColors(int enabledColor, int countingColor) {
        this.enabledColor = enabledColor;
        this.countingColor = countingColor;
    }

    public void start() {
        // The label is captured now and restored when the count ends.
        final CharSequence text = textView.getText();
        textView.setEnabled(false);
        // These are colour resource ids, not colour values. An unset id of 0 makes getColor throw
        // NotFoundException.
        textView.setTextColor(textView.getResources().getColor(countingColor));
        new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59,001 ms left shows "60s" and 1 ms shows "1s", never "0s".
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setText(text);
                textView.setEnabled(true);
                textView.setTextColor(textView.getResources().getColor(enabledColor));
            }
        }.start();
    }
}
