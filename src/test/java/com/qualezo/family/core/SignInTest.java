package com.qualezo.family.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qualezo.family.App;
import com.qualezo.family.MainActivity;
import com.qualezo.family.R;
import com.qualezo.family.Screen;
import com.qualezo.family.ServerTest;
import com.qualezo.family.bean.CacheFamilyBean;
import com.qualezo.family.me.view.DialogLoginDateActivity;
import com.qualezo.family.user.view.LoginUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import app.data.userdb.UserInfoDao;
import app.event.EventActions;
import app.login.AuthHelper;
import app.session.CacheHelper;
import app.session.UserSession;
import cn.jpush.android.api.JPushInterface;
import server.FamilyServer;
import server.Reply;
import server.Request;
import server.Store;

/** SMS and one-tap sign-in, the kept session, and an expired login. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends ServerTest {
    final Application app = RuntimeEnvironment.getApplication();
    final Screen screen = new Screen();

    LoginUserActivity openLogin() throws Exception {
        agreed();
        return (LoginUserActivity) screen.open(new Intent(app, LoginUserActivity.class));
    }

    void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Settles after every click, because ButterKnife takes one click per frame.
        screen.settle();
    }

    @Test
    public void smsSignInKeepsTheUserAndRunsTheFollowUps() throws Exception {
        String mobile = "13800000301";
        // A family entry cached while signed out. After sign-in it must become a server link and
        // leave the cache empty.
        CacheFamilyBean cached = new CacheFamilyBean("我自己", "妈妈", "13800000302", "2", "添加家人");
        CacheHelper.saveList("cache_family_data", Collections.singletonList(cached));
        boolean[] posted = {false};
        // Observed before signIn so the post is not missed. The array lets the lambda write the
        // flag.
        LiveEventBus.get(EventActions.loginSuccess).observeForever(o -> posted[0] = true);

        signIn(screen, mobile);

        Store.User user = server.store.users.get(mobile);
        assertEquals(user.token, UserSession.getToken());
        assertEquals(mobile, App.userInfo.getMobile());
        assertEquals(mobile, new UserInfoDao(app).getUserInfo().getMobile());
        assertTrue(posted[0]);
        // The push alias and the only tag are both the mobile number.
        assertEquals(mobile, JPushInterface.getAlias());
        assertEquals(Collections.singleton(mobile), JPushInterface.getTags());
        // These follow-ups finish after the sign-in screen closes, so the test waits for all
        // three.
        assertTrue(screen.waitFor(() -> App.vipUser != null && server.store.link(mobile, "13800000302") != null
                && CacheHelper.getList("cache_family_data", CacheFamilyBean.class).isEmpty(), 5000));
        assertEquals(user.guardianCode, App.userInfo.getGuardian_code());
    }

    /** A guardian code that answers after the user signed out finds no user and is dropped. */
    @Test
    public void aGuardianCodeAnsweredAfterSignOutIsDropped() throws Exception {
        // Guardian code answers are held until the block ends, so sign-out happens first and the
        // code arrives after it.
        try (AutoCloseable slow = slowAnswers("/api/v1/help/guardian_code")) {
            signIn(screen, "13800000391");
            UserSession.logoutFromApp(app);
        }
        // Polls a condition that is never true, which simply gives the held answer 2 seconds to
        // arrive.
        screen.waitFor(() -> false, 2000);   // the code reaches the signed-out app
        // If the late answer had restored the user, this would not be null.
        assertNull(App.userInfo);
    }

    @Test
    public void badInputIsStoppedWithItsMessage() throws Exception {
        LoginUserActivity login = openLogin();
        // An empty phone number is checked first.
        click(login, R.id.get_code_tv);
        assertEquals(login.getString(R.string.login_phone_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.input_phone_ed)).setText("12345678901");
        click(login, R.id.get_code_tv);
        assertEquals(login.getString(R.string.login_phone_wrong), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.input_phone_ed)).setText("13800000311");
        ((EditText) login.findViewById(R.id.input_code_ed)).setText("123456");
        // An unchecked agreement stops sign-in before the code is looked at.
        click(login, R.id.user_login_tv);
        assertEquals(login.getString(R.string.login_not_checked_str), ShadowToast.getTextOfLatestToast());
        click(login, R.id.check_view);
        ((EditText) login.findViewById(R.id.input_code_ed)).setText("");
        click(login, R.id.user_login_tv);
        assertEquals(login.getString(R.string.login_code_empty), ShadowToast.getTextOfLatestToast());
        // No code was sent to the rejected number.
        assertNull(server.smsCode("12345678901"));
    }

    @Test
    public void wrongCodeShowsTheServerMessageAfterTheCountdownStarts() throws Exception {
        String mobile = "13800000321";
        LoginUserActivity login = openLogin();
        ((EditText) login.findViewById(R.id.input_phone_ed)).setText(mobile);
        click(login, R.id.get_code_tv);
        TextView getCode = login.findViewById(R.id.get_code_tv);
        // While counting down, the label ends with "s" and the button is disabled.
        assertTrue(screen.waitFor(() -> getCode.getText().toString().endsWith("s"), 5000));
        assertFalse(getCode.isEnabled());

        ((EditText) login.findViewById(R.id.input_code_ed)).setText("000000".equals(server.smsCode(mobile)) ? "111111" : "000000");
        click(login, R.id.check_view);
        click(login, R.id.user_login_tv);
        assertTrue(screen.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isLoggedIn());
    }

    /** Answers the path as the server does, but with no error code in the answer. */
    public static void answerWithoutErrorCode(String path) {
        server.http.createContext(path, exchange -> {
            Reply reply;
            try {
                Request request = new Request(server, exchange);
                synchronized (server.store) {
                    // Looked up when each request comes in, so a handler later swapped in with
                    // server.on is the one used.
                    reply = server.handlers.get(path).handle(request);
                }
            } catch (Exception e) {
                // Failures are rethrown as IOException, the only checked exception the exchange
                // handler may throw.
                throw new IOException(e);
            }
            JsonObject json = FamilyServer.GSON.toJsonTree(reply).getAsJsonObject();
            // The answer is kept exactly as the server builds it, except that error_code is
            // dropped.
            json.remove("error_code");
            byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The length is known in advance, so it is sent as a fixed Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @Test
    public void answersWithoutAnErrorCodeStillSignIn() throws Exception {
        answerWithoutErrorCode("/api/v1/user/code");
        answerWithoutErrorCode("/api/v1/user/login");
        try {
            signIn(screen, "13800000371");
            assertEquals(server.store.users.get("13800000371").token, UserSession.getToken());
            // The signed-in user holds the server's guardian code.
            assertTrue(screen.waitFor(() -> server.store.users.get("13800000371").guardianCode.equals(App.userInfo.getGuardian_code()), 5000));
        } finally {
            // Removed in finally, so later tests get the server's usual answers.
            server.http.removeContext("/api/v1/user/code");
            server.http.removeContext("/api/v1/user/login");
        }
    }

    /** The Me tab's user row asks for sign-in: one-tap is unavailable, so the SMS screen opens. */
    @Test
    public void userRowSignedOutFallsBackFromOneTapToSmsSignIn() throws Exception {
        agreed();
        MainActivity main = (MainActivity) screen.open(new Intent(app, MainActivity.class));
        // Tab 1 is the Me tab, and fragments index 1 is its fragment.
        main.tabLayout.getTabAt(1).select();
        screen.settle();
        main.fragments.get(1).getView().findViewById(R.id.me_uesr_layout).performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof LoginUserActivity, 5000));
        // Falling back from one-tap leaves no loading dialog behind.
        assertNull(AuthHelper.loadingDialog);
    }

    @Test
    public void signedInStateSurvivesARestart() throws Exception {
        String mobile = "13800000331";
        signIn(screen, mobile);
        App.userInfo = null;   // a new process: only Prefs and the database remain
        App.vipUser = null;

        MainActivity main = (MainActivity) screen.open(new Intent(app, MainActivity.class));
        assertEquals(mobile, App.userInfo.getMobile());
        assertEquals(server.store.users.get(mobile).token, UserSession.getToken());
        main.tabLayout.getTabAt(1).select();
        screen.settle();
        TextView phone = main.fragments.get(1).getView().findViewById(R.id.me_user_phone_tv);
        assertEquals(mobile, phone.getText().toString());
    }

    /** What the sign-in stored comes back after a restart, the WeChat name too. */
    @Test
    public void theStoredUserKeepsItsWechatOverARestart() throws Exception {
        String mobile = "13800000361";
        // Set before sign-in so the login answer carries it.
        server.store.user(mobile).wechat = "wx_13800000361";
        signIn(screen, mobile);
        App.userInfo = null;   // a new process: only Prefs and the database remain
        screen.open(new Intent(app, MainActivity.class));
        assertEquals("wx_13800000361", App.userInfo.getWechat());
    }

    /** A server error (HTTP 500) ends the loading, as a refused request does. */
    @Test
    public void aServerErrorClosesTheLoading() throws Exception {
        FamilyServer.Handler code = server.handlers.get("/api/v1/user/code");
        // A throwing handler gives the app an HTTP 500. The original handler is put back in
        // finally.
        server.on("/api/v1/user/code", request -> {
            throw new IllegalStateException("SMS gateway down");
        });
        try {
            LoginUserActivity login = openLogin();
            ((EditText) login.findViewById(R.id.input_phone_ed)).setText("13800000351");
            click(login, R.id.get_code_tv);
            // The loading dialog shows as soon as the click is made.
            assertTrue(ShadowDialog.getShownDialogs().contains(login.loadingDialog));
            assertTrue(screen.waitFor(() -> !login.loadingDialog.isShowing(), 5000));
        } finally {
            server.on("/api/v1/user/code", code);
        }
    }

    @Test
    public void expiredLoginAsksOnceToSignInAgain() throws Exception {
        String mobile = "13800000341";
        signIn(screen, mobile);
        // From here on, requests with the old token are answered with 40100.
        server.expireToken(mobile);

        screen.open(new Intent(app, MainActivity.class));   // the home list request answers 40100
        assertTrue(screen.waitFor(() -> screen.current() instanceof DialogLoginDateActivity, 5000));
        assertFalse(UserSession.isLoggedIn());
        Activity dialog = screen.current();
        AuthHelper.loadVipInfo(UserSession.getToken());      // a second 40100
        // A 1-second pause, long enough for any second dialog to appear.
        screen.waitFor(() -> false, 1000);
        assertSame(dialog, screen.current());

        // Confirming the dialog leads to SMS sign-in.
        click(dialog, R.id.login_date_confirm_tv);
        assertTrue(screen.current() instanceof LoginUserActivity);
    }
}
