package com.qualezo.family.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bykv.vk.openvk.TTVfSdk;
import com.google.android.material.tabs.TabLayout;
import com.qualezo.family.App;
import com.qualezo.family.MainActivity;
import com.qualezo.family.R;
import com.qualezo.family.Screen;
import com.qualezo.family.ServerTest;
import com.qualezo.family.vip.FreshProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.session.UserSession;

/** The main screen's interstitial (slot 118001) and the Me tab's ad slot, on a start after the consent. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest extends ServerTest {

    final Screen screen = new Screen();

    /** A start after the consent: App starts the ad platforms. */
    @Before
    public void consentGiven() {
        FreshProcess.begin();
        agreed();
        ((App) RuntimeEnvironment.getApplication()).initSdks();
    }

    @After
    public void end() {
        TTVfSdk.fill = false;
        FreshProcess.end(screen);
    }

    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    static View adSlot(MainActivity main, Screen screen) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        screen.settle();
        return main.findViewById(R.id.adViewGroup);
    }

    static MainActivity main(Screen screen, boolean newer) throws Exception {
        return (MainActivity) screen.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("newer", newer));
    }

    @Test
    public void noAdShowsNothing_andTheMeTabKeepsItsSlot() throws Exception {
        MainActivity main = (MainActivity) screen.launch();
        assertTrue(logged("EventTracker", "ad_request") && logged("Mediation", "[TTIntertitial] [onError]"));
        assertFalse(logged("EventTracker", "ad_show"));
        assertEquals(View.VISIBLE, adSlot(main, screen).getVisibility());
    }

    @Test
    public void anAdIsShownAndClosed() throws Exception {
        TTVfSdk.fill = true;
        main(screen, false);
        assertTrue(logged("EventTracker", "ad_show") && logged("Mediation", "[TTIntertitial] [onAdDismiss]"));
        assertTrue(screen.current() instanceof MainActivity);
    }

    @Test
    public void newerSkipsIt() throws Exception {
        TTVfSdk.fill = true;
        main(screen, true);
        assertFalse(logged("EventTracker", "ad_request"));
    }

    @Test
    public void vipGetsNoInterstitialAndNoAdSlot() throws Exception {
        synchronized (server.store) {
            server.store.user("13300000921");
        }
        server.setVip("13300000921", "2099-01-01 00:00:00");
        signIn(screen, "13300000921");
        assertTrue(screen.waitFor(UserSession::isVip, 5000));
        TTVfSdk.fill = true;
        MainActivity main = main(screen, false);
        assertFalse(logged("EventTracker", "ad_request"));
        assertEquals(View.GONE, adSlot(main, screen).getVisibility());
    }
}
