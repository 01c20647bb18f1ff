package com.qualezo.family.vip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.qualezo.family.MainActivity;
import com.qualezo.family.R;
import com.qualezo.family.Screen;
import com.qualezo.family.ServerTest;
import com.qualezo.family.scene.VipGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.session.Prefs;
import app.session.UserSession;
import app.session.VipControl;

/** The VIP guide: type 1 (leaving the app) and type 2 (unlocking) and their daily rules. */
@RunWith(RobolectricTestRunner.class)
public class VipGuideTest extends ServerTest {

    final Screen screen = new Screen();

    @Before
    public void begin() {
        FreshProcess.begin();
    }

    @After
    public void end() {
        FreshProcess.end(screen);
    }

    /** Start after consent, with a coupon in hand (the splash fetches the guide switch); location allowed. */
    void started() throws Exception {
        agreed();
        UserSession.setCouponReceived(true);
        screen.launch();
        assertTrue(screen.waitFor(() -> VipControl.isVipGuideEnabled() && screen.current() instanceof MainActivity, 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.defaultDialogSignTv).performClick();
        screen.settle();
    }

    boolean guideAfter(Intent broadcast) {
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
        return guideShown();
    }

    /**
     * Closes a shown guide, so the next check starts from the screen behind it.
     */
    boolean guideShown() {
        if (!(screen.settle() instanceof VipGuideActivity)) {
            return false;
        }
        screen.current().findViewById(R.id.img_close).performClick();
        screen.settle();
        return true;
    }

    @Test
    public void leavingShowsTheGuideOnceADay_notInTheFirstThreeDays() throws Exception {
        started();
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        // Within the first days after start, leaving shows no guide.
        assertFalse(guideAfter(home));

        // Moves the recorded start four days back, past the three-day rule.
        Prefs.put("app_start_time", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L);
        screen.key(KeyEvent.KEYCODE_BACK);
        screen.key(KeyEvent.KEYCODE_BACK);
        assertTrue(screen.settle() instanceof VipGuideActivity);
        // From the guide, opening leads to VipActivity. The guide has now been shown today, so the
        // home key does not show it again.
        screen.current().findViewById(R.id.tv_open_now).performClick();
        assertTrue(screen.settle() instanceof VipActivity);

        assertFalse(guideAfter(home));
    }

    @Test
    public void unlockingShowsTheGuideUnderThreeTimesADay() throws Exception {
        started();
        Intent unlock = new Intent(Intent.ACTION_USER_PRESENT);
        // Three unlocks show it; the fourth on the same day does not.
        assertTrue(guideAfter(unlock));
        assertTrue(guideAfter(unlock));
        assertTrue(guideAfter(unlock));
        assertFalse(guideAfter(unlock));
    }
}
