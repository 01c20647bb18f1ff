package com.qualezo.family.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qualezo.family.MainActivity;
import com.qualezo.family.R;
import com.qualezo.family.Screen;
import com.qualezo.family.ServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.event.EventActions;
import app.session.UserSession;
import server.Store;

/** What the home tab offers a non-VIP user: coupons and the package shortcuts, each leading to VipActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeOffersTest extends ServerTest {

    final Screen screen = new Screen();

    @Before
    public void begin() {
        FreshProcess.begin();
    }

    @After
    public void end() {
        FreshProcess.end(screen);
    }

    static MainActivity main(Screen screen) throws Exception {
        return (MainActivity) screen.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The coupon dialog on the screen in front, or null. */
    Dialog offer() {
        // A dialog's context can wrap its Activity, so it is unwrapped down to the Activity. Only
        // a showing dialog on the front screen with the coupon button counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (owner == screen.current() && dialog.isShowing() && dialog.findViewById(R.id.vip_coupon_sub_tv) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The user signs in holding a coupon that expires in an hour, and opens the home tab. */
    void signInWithCoupon(String mobile) throws Exception {
        signIn(screen, mobile);
        // Filled in and added under the store's lock, so another reader of the store sees the
        // whole coupon or none.
        synchronized (server.store) {
            Store.Coupon coupon = new Store.Coupon();
            // The id takes the mobile from its ninth character on, e.g. 13300000911 gives c911, so
            // each test's coupon is distinct.
            coupon.id = "c" + mobile.substring(8);
            coupon.userId = server.store.user(mobile).id;
            coupon.discount = 50;
            coupon.count = 1;
            coupon.expireMillis = System.currentTimeMillis() + 3600 * 1000L;
            server.store.coupons.put(coupon.id, coupon);
        }
        // The home tab is opened after the coupon exists, so it finds the coupon when it loads.
        main(screen);
        assertTrue(screen.waitFor(() -> offer() != null, 5000));
    }

    @Test
    public void myCouponOpensTheCountdownDialog_thenVip() throws Exception {
        signInWithCoupon("13300000911");
        offer().findViewById(R.id.vip_coupon_sub_tv).performClick();
        assertTrue(screen.settle() instanceof VipActivity);
    }

    @Test
    public void backClosesTheCountdownDialogAndStopsItsCountdown() throws Exception {
        signInWithCoupon("13300000913");
        Dialog dialog = offer();
        TextView seconds = dialog.findViewById(R.id.tv_second);
        dialog.onBackPressed();
        screen.settle();
        // Read after closing. Three seconds of looper time later the text is unchanged, so the
        // countdown stopped with the dialog.
        String shown = seconds.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialog.isShowing());
        assertEquals(shown, seconds.getText().toString());
    }

    @Test
    public void homeCouponEventOffers1032_claimingItOpensVip() throws Exception {
        signIn(screen, "13300000912");
        main(screen);
        // The event shows the offer without any stored coupon; claiming it marks the coupon as
        // received in the session.
        LiveEventBus.get(EventActions.showHomeCoupon).post("");
        assertTrue(screen.waitFor(() -> offer() != null, 5000));
        offer().findViewById(R.id.vip_coupon_sub_tv).performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof VipActivity, 5000));
        assertTrue(UserSession.isCouponReceived());
    }

    @Test
    public void packageShortcutsOpenVipWithTheirTask() throws Exception {
        agreed();
        MainActivity main = main(screen);
        ShortcutManager shortcuts = main.getSystemService(ShortcutManager.class);
        // Three dynamic shortcuts appear after consent. The first carries task_key 1028, and
        // opening it shows the offer titled 7天会员.
        assertTrue(screen.waitFor(() -> shortcuts.getDynamicShortcuts().size() == 3, 5000));
        Intent first = shortcuts.getDynamicShortcuts().get(0).getIntent();
        assertEquals(1028, first.getIntExtra("task_key", 0));
        screen.open(first);
        assertEquals("7天会员", ((TextView) offer().findViewById(R.id.tv_title)).getText().toString());
    }
}
