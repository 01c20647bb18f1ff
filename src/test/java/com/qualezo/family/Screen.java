package com.qualezo.family;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Runs the app under Robolectric as Android would: starts the manifest's launcher, starts each
 * activity the app asks for, finishes what the app finishes, draws every window and hands it
 * touches and keys. Used by the start command and by the tests.
 */
public class Screen {
    /**
     * Every Screen ever made, in order of creation, so closeAll() can reach each one and windows()
     * can rank their activities.
     */
    private static final List<Screen> screens = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * The permission request last answered, kept so the same request object is never answered
     * twice.
     */
    private Object answered;
    /** How the system's permission dialog is answered. */
    public boolean allowPermissions = true;

    public Screen() {
        screens.add(this);
    }

    /** Destroys every screen a test left open, so none of them hears the next test's events. */
    public static void closeAll() {
        for (Screen screen : screens) {
            for (int i = screen.stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = screen.stack.get(i);
                // Only the top activity is resumed; start() already paused and stopped each one it
                // covered.
                if (i == screen.stack.size() - 1) {
                    c.pause().stop();
                }
                c.destroy();
            }
            screen.stack.clear();
        }
        screens.clear();
    }

    /** Starts the activity that the manifest declares as MAIN/LAUNCHER. */
    public Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app, found.get(0).activityInfo.name);
        start(main);
        return settle();
    }

    /** Starts one screen as the app would, and follows what it starts. */
    public Activity open(Intent intent) throws ClassNotFoundException {
        start(intent);
        return settle();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK empties the task; a singleTask activity already there gets the
        // intent once what lies above it is finished, as does a singleTop one on top.
        int existing = -1;
        // The last match wins, so this finds the newest live instance of the type.
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i).get().getClass() == type && !stack.get(i).get().isFinishing()) {
                existing = i;
            }
        }
        int launchMode;
        try {
            launchMode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new ClassNotFoundException(intent.getComponent().getClassName(), e);
        }
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        // && binds tighter than ||, so singleTop reuses the activity only when it is on top, while
        // singleTask reuses it at any depth.
        if (!clearTask && existing >= 0 && (launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK
                || launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP && existing == stack.size() - 1)) {
            for (int i = stack.size() - 1; i > existing; i--) {
                stack.get(i).get().finish();
            }
            stack.get(existing).newIntent(intent);
            return;
        }
        // This only marks the activities as finishing; settle() pauses, stops and destroys them.
        for (int i = 0; clearTask && i < stack.size(); i++) {
            stack.get(i).get().finish();
        }
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            // A finishing top is left resumed, because settle() pauses it on the way out and
            // pausing it here would pause it twice.
            if (!top.get().isFinishing()) {
                top.pause().stop();
            }
        }
        // setup() takes the new activity through create, start and resume, and makes it visible.
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** Runs pending work, then follows the activities the app started or finished. */
    public Activity settle() {
        Application app = RuntimeEnvironment.getApplication();
        // This is capped at 20 rounds, so an app that keeps starting or finishing activities
        // cannot hang a test.
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            boolean changed = false;
            // Intents for other packages are taken from the queue but never started.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                try {
                    start(next);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                changed = true;
            }
            // This walks from the top down, so removing an entry never shifts one that is still to
            // be visited.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    c.pause().stop().destroy();
                    stack.remove(i);
                    // Only the activity left on top comes back to the front; the ones under it
                    // stay stopped.
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().start().resume();
                    }
                    changed = true;
                }
            }
            // An answered permission request counts as a change, since its callback may start or
            // finish activities.
            if (!changed && !answerPermissionRequest()) {
                break;
            }
        }
        return current();
    }

    /** Plays the system's permission dialog for the newest request of the screen in front. */
    private boolean answerPermissionRequest() {
        Activity top = current();
        if (top == null) {
            return false;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        // Zeros mean PERMISSION_GRANTED, so when permissions are allowed the array is left as it
        // is.
        int[] results = new int[request.requestedPermissions.length];
        // Android clears the activity's request-in-progress flag as it delivers the answer; left set,
        // the activity's next request would be cancelled at once with empty results.
        org.robolectric.util.ReflectionHelpers.setField(top, "mHasCurrentPermissionsRequest", false);
        if (allowPermissions) {
            shadowOf(top.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        }
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /** Night mode on or off: a configuration change, so Android creates each activity anew. */
    public Activity switchNightMode() {
        boolean night = (RuntimeEnvironment.getApplication().getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES;
        RuntimeEnvironment.setQualifiers(night ? "+notnight" : "+night");
        // Every activity on the stack is recreated, not just the top one, as each would see the
        // new configuration.
        for (ActivityController<? extends Activity> c : stack) {
            c.recreate();
        }
        return settle();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Idles the main looper until the condition holds (network answers arrive on other threads). */
    public boolean waitFor(BooleanSupplier condition, long millis) {
        // This uses the wall clock and real sleeps, so other threads get time to deliver while the
        // main looper is idled.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            settle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // One last check after the time is up.
        return condition.getAsBoolean();
    }

    /** The app's windows, bottom first: each activity's own window, its dialogs, then its panels and popups. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // The place of each live activity's token in the order of the screens. An activity under
            // an opaque one shows none of its windows (its dialogs included), and a destroyed one's
            // leaked windows are gone, as Android removes them: neither has a place.
            java.util.Map<Object, Integer> place = new java.util.HashMap<>();
            // Offsets each Screen's places past those of earlier Screens. For example, stacks of 2
            // and 3 give places 0–1 and 2–4.
            int count = 0;
            for (Screen screen : screens) {
                boolean opaqueAbove = false;
                for (int i = screen.stack.size() - 1; i >= 0; i--) {
                    Activity activity = screen.stack.get(i).get();
                    Object lp = activity.getWindow().getDecorView().getLayoutParams();
                    // An activity is checked before its own opacity is added, so an opaque
                    // activity is shown but hides everything below it.
                    if (!opaqueAbove && lp != null) {
                        place.put(((WindowManager.LayoutParams) lp).token, count + i);
                    }
                    android.content.res.TypedArray see = activity.getTheme().obtainStyledAttributes(
                            new int[] {android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
                    opaqueAbove |= !see.getBoolean(0, false) && !see.getBoolean(1, false);
                    see.recycle();
                }
                count += screen.stack.size();
            }
            List<View> all = (List<View>) views.get(instance);
            java.util.Map<View, Integer> owner = new java.util.LinkedHashMap<>();
            for (View v : all) {
                // A panel or popup names the window it is attached to, which names its activity.
                Object token = ((WindowManager.LayoutParams) v.getLayoutParams()).token;
                // Steps up through the windows this one is attached to until the token belongs to
                // an activity window.
                for (View parent : all) {
                    if (token != null && token == parent.getWindowToken()) {
                        token = ((WindowManager.LayoutParams) parent.getLayoutParams()).token;
                    }
                }
                // A window with no token is ranked above every activity.
                Integer at = token == null ? Integer.valueOf(Integer.MAX_VALUE) : place.get(token);
                // Hidden windows and windows with zero width are left out.
                if (at != null && v.isShown() && v.getWidth() > 0) {
                    owner.put(v, at);
                }
            }
            // A stable sort: windows of one activity and type keep the order they were added in.
            List<View> out = new ArrayList<>(owner.keySet());
            // Windows are sorted by activity place, then by window type, so a lower type number
            // draws beneath a higher one.
            out.sort(java.util.Comparator.comparingInt((View v) -> owner.get(v))
                    .thenComparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
            return out;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The newest toast's text; blankj's ToastUtils carries it in a view of its own. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : toast.getView() == null ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                : ((android.widget.TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Where a window stands on the screen, whose base window is screen. */
    private static int[] origin(View window, View screen) {
        int[] at = new int[2];
        window.getLocationOnScreen(at);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
        if (lp != null && window != screen && at[0] == 0 && at[1] == 0) {
            // Robolectric lays every window out from the top left: place floating windows as
            // Android's default gravity would.
            at[0] = Math.max(0, (screen.getWidth() - window.getWidth()) / 2);
            boolean bottom = (lp.gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.BOTTOM;
            at[1] = bottom ? screen.getHeight() - window.getHeight() : Math.max(0, (screen.getHeight() - window.getHeight()) / 2);
        }
        return at;
    }

    /** Draws every window into one picture the size of the screen. */
    public BufferedImage draw() {
        settle();
        List<View> windows = windows();
        // The bottom window sets the picture's size; with no windows at all, this throws.
        View screen = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View window : windows) {
            if (window != screen) {
                // Dims everything drawn so far beneath each floating window, as a dialog's
                // backdrop would.
                canvas.drawColor(0x66000000);
            }
            int[] at = origin(window, windows.get(0));
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        // ARGB_8888 pixels read as ints are in the same layout as TYPE_INT_ARGB, so they copy
        // straight across.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BufferedImage image = new BufferedImage(bitmap.getWidth(), bitmap.getHeight(), BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, bitmap.getWidth(), bitmap.getHeight(), pixels, 0, bitmap.getWidth());
        return image;
    }

    public void save(File png) throws java.io.IOException {
        // Creates the folders first so the write does not fail on a new path.
        png.getParentFile().mkdirs();
        ImageIO.write(draw(), "png", png);
    }

    /** A tap at screen coordinates, handed to the top window under it. */
    public void tap(int x, int y) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            int[] at = origin(window, windows.get(0));
            boolean inside = x >= at[0] && y >= at[1] && x < at[0] + window.getWidth() && y < at[1] + window.getHeight();
            // A tap outside every window still goes to the top window when that is not the base
            // window, the way a dialog sees touches outside itself.
            if (inside || i == windows.size() - 1 && i > 0) {
                long now = SystemClock.uptimeMillis();
                // Coordinates are made relative to the window's origin. The up event follows 50 ms
                // after the down, so it reads as a tap and not a long press.
                MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x - at[0], y - at[1], 0);
                MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x - at[0], y - at[1], 0);
                window.dispatchTouchEvent(down);
                window.dispatchTouchEvent(up);
                break;
            }
        }
        settle();
    }

    /** Taps the middle of a view. */
    public void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        int[] win = origin(window, windows().get(0));
        // Converts from window coordinates to screen coordinates. For example, a 200×100 view at
        // (40, 30) in a window at (90, 660) is tapped at (230, 740).
        tap(win[0] + at[0] + view.getWidth() / 2, win[1] + at[1] + view.getHeight() / 2);
    }

    /** Types text into whatever has focus in the top window. */
    public void type(String text) {
        List<View> windows = windows();
        View window = windows.get(windows.size() - 1);
        // getEvents returns null when the text cannot be typed on the virtual keyboard, and then
        // nothing is typed.
        KeyEvent[] events = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray());
        if (events == null) {
            return;
        }
        for (KeyEvent event : events) {
            window.dispatchKeyEvent(event);
        }
        settle();
    }

    public void key(int keyCode) {
        List<View> windows = windows();
        // Keys go to the top window only, as a down event followed by an up event.
        View window = windows.get(windows.size() - 1);
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        settle();
    }
}
