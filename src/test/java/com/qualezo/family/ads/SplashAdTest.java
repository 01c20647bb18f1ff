package com.qualezo.family.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.bykv.vk.openvk.TTVfSdk;
import com.qualezo.family.MainActivity;
import com.qualezo.family.R;
import com.qualezo.family.Screen;
import com.qualezo.family.ServerTest;
import com.qualezo.family.SplashActivity;
import com.qualezo.family.vip.FreshProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The launcher's splash ad (slot 118000, TT splash) after the first consent. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest extends ServerTest {

    final Screen screen = new Screen();

    @Before
    public void begin() {
        FreshProcess.begin();
    }

    @After
    public void end() {
        // fill is static. It is reset so later tests get no ad.
        TTVfSdk.fill = false;
        FreshProcess.end(screen);
    }

    void consent() throws Exception {
        screen.launch();
        // The cancel id accepts the consent, as in StartTest.
        ShadowDialog.getLatestDialog().findViewById(R.id.defaultDialogCancelTv).performClick();
        screen.settle();
    }

    @Test
    public void noAdOpensMainAtOnce() throws Exception {
        consent();
        assertTrue(screen.current() instanceof MainActivity);
        // With no fill, main opens at once and the splash failure is logged.
        assertTrue(ShadowLog.getLogsForTag("Mediation").stream().anyMatch(l -> l.msg.contains("toutiao onAdFailed")));
    }

    @Test
    public void anAdIsShownThenMainOpensWhenItEnds() throws Exception {
        TTVfSdk.fill = true;
        consent();
        assertTrue(screen.current() instanceof SplashActivity);
        // The ad is the only view in the splash container.
        assertEquals(1, ((ViewGroup) screen.current().findViewById(R.id.splash_container)).getChildCount());
        // The main looper's clock is moved on 3 seconds so the splash ad ends. Settling then opens
        // main.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(screen.settle() instanceof MainActivity);
    }
}
