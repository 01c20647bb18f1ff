package com.qualezo.family;

import android.content.Intent;
import android.widget.EditText;

import com.qualezo.family.user.view.LoginUserActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.session.Prefs;
import app.session.UserSession;
import server.FamilyServer;

/** Tests against the app's server replacement, started once and pointed at by `app.server`. */
public abstract class ServerTest {
    /**
     * Static, so it is shared by every test class in the JVM; the null check in startServer keeps
     * it to one server.
     */
    public static FamilyServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = FamilyServer.start(0);
            // Set together with the start, before any test opens a screen, so every request the
            // app makes goes to this server.
            System.setProperty("app.server", server.baseUrl());
        }
    }

    /**
     * Robolectric keeps one process for all tests: each test starts signed out, with no sticky events,
     * and with ButterKnife's once-per-frame click flag up.
     */
    @Before
    public void freshProcess() {
        // Raised before every test, because a click in an earlier test can leave it down and the
        // next first click would go unheard.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Signed out first, so a session from an earlier test never reaches this one.
        UserSession.logoutFromApp(RuntimeEnvironment.getApplication());
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void closeScreens() {
        Screen.closeAll();
    }

    /** Consent given, as after the first start. */
    public static void agreed() {
        Prefs.put("agreement_agree", Boolean.TRUE);
    }

    /**
     * Signs in through the app's SMS sign-in screen with the code the server sent. ButterKnife takes
     * one click per frame, so the looper runs between clicks.
     */
    public static void signIn(Screen screen, String mobile) throws Exception {
        agreed();
        LoginUserActivity login = (LoginUserActivity) screen.open(new Intent(RuntimeEnvironment.getApplication(), LoginUserActivity.class));
        ((EditText) login.findViewById(R.id.input_phone_ed)).setText(mobile);
        login.findViewById(R.id.get_code_tv).performClick();
        // The code is read from the server's record of what it sent. This waits up to 5 seconds,
        // since reading too soon gives null.
        screen.waitFor(() -> server.smsCode(mobile) != null, 5000);
        ((EditText) login.findViewById(R.id.input_code_ed)).setText(server.smsCode(mobile));
        screen.settle();
        login.findViewById(R.id.check_view).performClick();
        screen.settle();
        login.findViewById(R.id.user_login_tv).performClick();
        // Both are required, because the session can be set before the sign-in screen has
        // finished.
        if (!screen.waitFor(() -> UserSession.isLoggedIn() && login.isFinishing(), 10000)) {
            throw new AssertionError("sign-in did not finish");
        }
    }

    /** Holds the server's answers on a path back (a slow network) until closed, which answers and restores it. */
    public static AutoCloseable slowAnswers(String path) {
        CountDownLatch slow = new CountDownLatch(1);
        // Taken before on() replaces it, so closing can put the same handler back.
        FamilyServer.Handler answer = server.handlers.get(path);
        server.on(path, request -> {
            // Waits at most 5 seconds, so a test that never closes still gets its answer.
            slow.await(5, TimeUnit.SECONDS);
            return answer.handle(request);
        });
        // Closing releases any held request and restores the handler. Later requests go straight
        // to the original.
        return () -> {
            slow.countDown();
            server.on(path, answer);
        };
    }
}
