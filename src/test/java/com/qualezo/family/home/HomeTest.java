package com.qualezo.family.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualezo.family.MainActivity;
import com.qualezo.family.Screen;
import com.qualezo.family.ServerTest;
import com.qualezo.family.home.view.FamilyHomeFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.session.UserSession;

/** Tests that start from the 家人 tab. */
public abstract class HomeTest extends ServerTest {
    /**
     * Shared by every test of the class, so each test must leave no session behind.
     */
    public final Screen screen = new Screen();

    /**
     * As after a fresh install: the user database, App's user and EventBus's default bus are
     * statics that would otherwise carry the earlier tests' user and subscribers into this one.
     */
    @Before
    public void freshStart() throws Exception {
        UserSession.logoutFromApp(RuntimeEnvironment.getApplication());
        // Once defaultInstance is null, EventBus.getDefault() builds a new bus with no
        // subscribers.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Starts the app from its launcher (permissions already given) and returns the 家人 tab. */
    public FamilyHomeFragment openHome() throws Exception {
        agreed();
        // Granted before launch, so no system prompt stands between launch and MainActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.launch();
        assertTrue(screen.waitFor(() -> screen.current() instanceof MainActivity, 5000));
        // fragments index 0 is the 家人 tab.
        return (FamilyHomeFragment) ((MainActivity) screen.current()).fragments.get(0);
    }

    /** Taps a row of a list (laid out first when no frame drew it yet). */
    public void tapRow(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            // Lays the list out 1080 wide and up to 1920 tall so the first rows bind. A row that
            // does not fit still has no holder, and the click below throws.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        screen.settle();
    }
}
