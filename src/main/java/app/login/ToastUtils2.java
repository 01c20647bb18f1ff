package app.login;

import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.qualezo.family.App;
import com.qualezo.family.R;

public class ToastUtils2 {

    public static void showLongToast(String msg) {
        // Concatenating onto "" turns a null msg into the text "null" instead of passing null on.
        String text = "";
        text += msg;
        Toast.makeText(App.INSTANCE, text, Toast.LENGTH_LONG).show();
    }
    /**
     * Shows a centred long toast with larger text, using the _18sdp dimension converted to sp.
     */
    public static void showLongToastLarge(String msg) {
        Toast toast = Toast.makeText(App.INSTANCE, msg, Toast.LENGTH_LONG);
        // From Android 11 (and under Robolectric) a text toast has no view: its text keeps the default size.
        if (toast.getView() != null) {
            TextView toastTextView = toast.getView().findViewById(android.R.id.message);
            toastTextView.setTextSize(com.blankj.utilcode.util.SizeUtils.px2sp(App.INSTANCE.getResources().getDimension(R.dimen._18sdp)));
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    public static void showShortToast(String msg) {
        String text = "";
        text += msg;
        Toast.makeText(App.INSTANCE, text, Toast.LENGTH_SHORT).show();
    }
    public static void showShortToastCentered(String msg) {
        Toast toast = Toast.makeText(App.INSTANCE, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
