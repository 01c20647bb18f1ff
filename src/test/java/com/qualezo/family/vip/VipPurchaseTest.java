package com.qualezo.family.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.qualezo.family.MainActivity;
import com.qualezo.family.R;
import com.qualezo.family.Screen;
import com.qualezo.family.ServerTest;
import com.qualezo.family.jswebview.ActivityWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.session.Prefs;
import app.session.UserSession;
import server.VipEndpoints;

/** The purchase page: its URL, the page's handlers, unpaid and paid orders, the task path. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest extends ServerTest {

    /**
     * This one Screen opens every activity in a test, and end() hands the same Screen to
     * FreshProcess.end afterwards.
     */
    final Screen screen = new Screen();

    @Before
    public void begin() {
        FreshProcess.begin();
    }

    @After
    public void end() {
        FreshProcess.end(screen);
    }

    /** Main screen → 我的 tab → the VIP card → VipActivity. */
    static VipActivity openFromMeTab(Screen screen) throws Exception {
        MainActivity main = (MainActivity) screen.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // The 我的 tab is taken to be the last tab, so adding a tab after it sends every test here
        // to the wrong page.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        // Settle after selecting the tab so that vip_layout is looked up on the page the tab
        // shows.
        screen.settle();
        main.findViewById(R.id.vip_layout).performClick();
        // The cast holds only while the card's click leaves VipActivity as the activity settle()
        // returns.
        return (VipActivity) screen.settle();
    }

    static ActivityWebView web(VipActivity vip) {
        return vip.findViewById(R.id.webView);
    }

    static String toPage(VipActivity vip) {
        // Only the last script run on the page counts, so an earlier reply is lost once another
        // script runs. String.valueOf turns "nothing run yet" into "null", so contains() gives
        // false instead of throwing.
        return String.valueOf(shadowOf(web(vip)).getLastEvaluatedJavascript());
    }

    @Test
    public void pageCarriesPhoneAndChannel_unpaidOrderLeavesVipOff() throws Exception {
        signIn(screen, "13300000901");
        VipActivity vip = openFromMeTab(screen);
        assertTrue(shadowOf(web(vip)).getLastLoadedUrl().endsWith("user_vip.html?phone=13300000901&channel=official"));

        // The third argument is the call's id, which the page expects back as responseId.
        web(vip).dispatch("zfb_pay", "{\"task_key\":1029,\"discount\":0}", "js_1");
        assertTrue(screen.waitFor(() -> !VipEndpoints.orders(server, "13300000901").isEmpty(), 5000));
        assertEquals("aliPay", VipEndpoints.orders(server, "13300000901").get(0).payType);
        assertTrue(screen.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Here the wait must run out: VIP still off after the full 4000 ms is the proof, so a
        // shorter wait weakens the check.
        assertFalse(screen.waitFor(UserSession::isVip, 4000));
        assertFalse(toPage(vip).contains("paySuccess"));
    }

    @Test
    public void paidOrderTellsThePageAndRefreshesVip() throws Exception {
        signIn(screen, "13300000902");
        VipActivity vip = openFromMeTab(screen);
        web(vip).dispatch("zfb_pay", "{\"task_key\":1030,\"discount\":0}", "js_1");
        assertTrue(screen.waitFor(() -> !VipEndpoints.orders(server, "13300000902").isEmpty(), 5000));
        // Only the server-side order is marked paid; the app has up to 10 s to notice it.
        VipEndpoints.markPaid(server, VipEndpoints.orders(server, "13300000902").get(0).orderNumber);
        assertTrue(screen.waitFor(UserSession::isVip, 10000));
        // The reply must carry the pay call's id, js_1.
        assertTrue(toPage(vip).contains("\"responseId\":\"js_1\"") && toPage(vip).contains("paySuccess"));
    }

    @Test
    public void aPayCallWithAnEmptyOrBrokenPayloadOrdersNothing() throws Exception {
        signIn(screen, "13300000906");
        VipActivity vip = openFromMeTab(screen);
        // An empty payload and a cut-off JSON object must both be dropped without closing the
        // activity or placing an order.
        web(vip).dispatch("zfb_pay", "", "js_1");
        web(vip).dispatch("alipay_subscribe", "{\"task_key\":", "js_2");
        screen.settle();
        assertFalse(vip.isFinishing());
        assertTrue(VipEndpoints.orders(server, "13300000906").isEmpty());
    }

    @Test
    public void weChatMissingIsSaid() throws Exception {
        signIn(screen, "13300000903");
        VipActivity vip = openFromMeTab(screen);
        web(vip).dispatch("wx_pay", "{\"task_key\":1029,\"discount\":0}", "js_1");
        screen.settle();
        assertEquals("未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        assertTrue(VipEndpoints.orders(server, "13300000903").isEmpty());
    }

    @Test
    public void taskExtrasOfferThePackage_thenAlipayOrdersIt() throws Exception {
        signIn(screen, "13300000904");
        // These extras alone open the offer dialog, and the price string is shown exactly as
        // passed.
        screen.open(new Intent(RuntimeEnvironment.getApplication(), VipActivity.class)
                .putExtra("task_key", 1028).putExtra("task_title", "7天会员").putExtra("task_price", "六块六"));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("六块六", ((TextView) offer.findViewById(R.id.tv_price)).getText().toString());
        offer.findViewById(R.id.vip_coupon_sub_tv).performClick();
        screen.settle();
        // The dialog opened by the coupon button is now the latest one.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alipay).performClick();
        assertTrue(screen.waitFor(() -> !VipEndpoints.orders(server, "13300000904").isEmpty(), 5000));
        assertEquals(1028, VipEndpoints.orders(server, "13300000904").get(0).taskKey);
    }

    @Test
    public void pageLoginTokenIsBoundAfterSignIn_andSetsTheCouponFlag() throws Exception {
        agreed();
        // The page is opened before any sign-in, so its login call has no session to attach to
        // yet.
        VipActivity vip = openFromMeTab(screen);
        web(vip).dispatch("requestLogin", "web-token-905", "js_1");
        // The sign-in's own coupon check (no coupon on the server) may clear the flag again afterwards.
        boolean[] flagged = {false};
        SharedPreferences.OnSharedPreferenceChangeListener watch = (sp, key) -> flagged[0] |= "coupon_received".equals(key) && sp.getBoolean(key, false);
        Prefs.preferences().registerOnSharedPreferenceChangeListener(watch);
        signIn(screen, "13300000905");
        // Once the user has signed in, the page is loaded again with the new phone.
        assertTrue(screen.waitFor(() -> shadowOf(web(vip)).getLastLoadedUrl().contains("phone=13300000905"), 5000));
        assertTrue(flagged[0]);
        web(vip).dispatch("webToken", "", "js_2");
        assertTrue(toPage(vip).contains(UserSession.getToken()));
    }
}
