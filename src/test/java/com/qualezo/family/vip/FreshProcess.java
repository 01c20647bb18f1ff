package com.qualezo.family.vip;

import android.app.Activity;

import com.qualezo.family.Screen;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import app.session.UserSession;

/**
 * Robolectric runs every test in one process: the app's static state (signed-in user, sticky
 * events, bus observers of screens left open) would reach the next test.
 */
public class FreshProcess {

    /** Nobody signed in, no sticky events: as a new process. */
    public static void begin() {
        UserSession.logoutFromApp(RuntimeEnvironment.getApplication());
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Finishes every screen, so their observers leave the static buses. */
    public static void end(Screen screen) {
        // At most ten rounds, so a screen that does not finish cannot hang the teardown.
        for (int i = 0; i < 10 && screen.current() != null; i++) {
            Activity top = screen.current();
            top.finish();
            screen.settle();
        }
    }
}
