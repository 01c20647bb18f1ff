package app.ui.picker.util;

import android.view.View;

public class WheelHider {
    public static void hide(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }
}
