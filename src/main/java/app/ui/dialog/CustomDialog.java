/*
 * Builds a loading dialog. Builder holds a context and two flags, both false by default. build()
 * inflates the loading layout into a new MyDialogStyle dialog and applies the two flags to it.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.qualezo.family.R;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        public Context context;


        public boolean cancelable = false;
        public boolean canceledOnTouchOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The flags are read only here, so set them before calling build. Each call inflates a
         * fresh view and returns a new dialog.
         */
        public CustomDialog build() {
            View layout = LayoutInflater.from(context).inflate(R.layout.home_dialog_loading, null);
            CustomDialog dialog = new CustomDialog(context, R.style.MyDialogStyle);
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
