package app.track.auto.click;

import android.content.DialogInterface;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import app.login.EventTracker;

/**
 * Automatic tracking of clicks, touches, focus changes and web pages, logged through EventTracker.
 */
public class ClickTracker {

    public static void track(View view) {
        EventTracker.track("view_click", Pair.create("view", viewName(view)));
    }

    public static void track(DialogInterface dialog, int which) {
        EventTracker.track("dialog_click", Pair.create("button", String.valueOf(which)));
    }

    public static void trackTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            EventTracker.track("touch", Pair.create("position", (int) event.getX() + "," + (int) event.getY()));
        }
    }

    public static void trackFocusChange(View view, boolean hasFocus) {
        EventTracker.track("focus_change", Pair.create(viewName(view), String.valueOf(hasFocus)));
    }

    public static void trackPage(WebView webView, String url) {
        EventTracker.track("web_page", Pair.create("url", url));
    }

    public static String viewName(View view) {
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                return String.valueOf(view.getId());
            }
        }
        return view.getClass().getSimpleName();
    }
}
