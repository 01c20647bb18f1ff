package com.qualezo.family.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.TTVfSdk;
import com.google.android.material.tabs.TabLayout;
import com.zendeza.med.internal.reward.RewardAdLoadListener;
import com.zendeza.mediation.MediationHost;
import com.zendeza.mediation.RewardAdResponse;
import com.zendeza.mediation.RewardAdShowListener;
import com.zendeza.mediation.base.AdLifecycleListener;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;
import com.zendeza.mediation.draw.DrawAdapter;
import com.zendeza.mediation.nativer.NativerAdapter;
import com.zendeza.mediation.reward.BaseRewardAdapter;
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

import java.util.ArrayList;
import java.util.List;

import app.session.UserSession;

/**
 * The main screen's interstitial (slot 118001) and the Me tab's ad slot, on a start after the consent; and the
 * adapter kinds that no screen loads, driven as the mediation host drives them.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest extends ServerTest {

    /**
     * A field, so end() can close every screen this test opened.
     */
    final Screen screen = new Screen();

    /** A start after the consent: App starts the ad platforms. */
    @Before
    public void consentGiven() {
        FreshProcess.begin();
        // Consent is stored before initSdks runs, as on a start after the consent was given.
        agreed();
        ((App) RuntimeEnvironment.getApplication()).initSdks();
    }

    @After
    public void end() {
        // fill is static. It is reset here so the next test starts again with no ad.
        TTVfSdk.fill = false;
        FreshProcess.end(screen);
    }

    /**
     * True if any message logged under the tag contains the text.
     */
    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    static View adSlot(MainActivity main, Screen screen) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // The Me tab is taken to be the last tab.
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
        // With no fill, the request is still made and the mediation log records the error.
        assertTrue(logged("EventTracker", "ad_request") && logged("Mediation", "[TTIntertitial] [onError]"));
        assertFalse(logged("EventTracker", "ad_show"));
        // A signed-out user with no ad still sees the Me tab's slot.
        assertEquals(View.VISIBLE, adSlot(main, screen).getVisibility());
    }

    @Test
    public void anAdIsShownAndClosed() throws Exception {
        TTVfSdk.fill = true;
        // "newer" false means this is not the first start, so the interstitial is requested.
        main(screen, false);
        assertTrue(logged("EventTracker", "ad_show") && logged("Mediation", "[TTIntertitial] [onAdDismiss]"));
        assertTrue(screen.current() instanceof MainActivity);
    }

    @Test
    public void newerSkipsIt() throws Exception {
        TTVfSdk.fill = true;
        main(screen, true);
        // A "newer" start makes no ad request at all, even with fill on.
        assertFalse(logged("EventTracker", "ad_request"));
    }

    @Test
    public void vipGetsNoInterstitialAndNoAdSlot() throws Exception {
        // The user is created under the store lock, the same lock the request handling holds.
        synchronized (server.store) {
            server.store.user("13300000921");
        }
        // A VIP end date far ahead keeps the user VIP whatever the clock says.
        server.setVip("13300000921", "2099-01-01 00:00:00");
        signIn(screen, "13300000921");
        // VIP state arrives after sign-in. The test waits for it before opening main, which
        // decides on ads as it opens.
        assertTrue(screen.waitFor(UserSession::isVip, 5000));
        TTVfSdk.fill = true;
        MainActivity main = main(screen, false);
        assertFalse(logged("EventTracker", "ad_request"));
        assertEquals(View.GONE, adSlot(main, screen).getVisibility());
    }

    /** The mediation host's config for the adapter kinds that no screen loads (TT draw, native express, reward). */
    static void host(Activity activity) {
        AdConfigBean config = new AdConfigBean();
        config.initInfo.add(new AdConfigBean.InitInfo(DspType.TOUTIAO_BANNER, "YOUR_TT_APP_ID"));
        // "draw", "native" and "reward" are the names createAdapter looks up below.
        config.slots.put("draw", new AdConfigBean.DspEngine(DspType.TOUTIAO_DRAW, "901000002"));
        config.slots.put("native", new AdConfigBean.DspEngine(DspType.TOUTIAO_NATIVE_EXPRESS, "901000003"));
        config.slots.put("reward", new AdConfigBean.DspEngine(DspType.TOUTIAO_REWARD, "901000006"));
        MediationHost.init(activity, config);
    }

    /** What a host hears from a draw or native adapter's load. */
    static class Heard<A> implements AdLifecycleListener<A> {
        final List<String> events = new ArrayList<>();

        @Override
        public void onAdLoaded(A adapter) {
            events.add("loaded");
        }

        @Override
        public void onADError(String msg) {
            events.add("error");
        }
    }

    @Test
    public void drawAdReportsItsLoad_andShowsInTheContainer() throws Exception {
        Activity main = screen.launch();
        host(main);
        Heard<DrawAdapter> noAd = new Heard<>();
        // The first load, with fill off, reports only an error.
        MediationHost.load((DrawAdapter) MediationHost.createAdapter(main, "draw"), null, noAd);
        screen.settle();
        assertEquals(List.of("error"), noAd.events);

        TTVfSdk.fill = true;
        // A fresh adapter is created for the load with fill on.
        DrawAdapter draw = (DrawAdapter) MediationHost.createAdapter(main, "draw");
        Heard<DrawAdapter> anAd = new Heard<>();
        MediationHost.load(draw, null, anAd);
        screen.settle();
        assertEquals(List.of("loaded"), anAd.events);
        FrameLayout container = new FrameLayout(main);
        draw.showAd(container);
        // A loaded draw ad adds exactly one view to the container.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void nativeAdShownAfterNoAdLeavesTheContainerEmpty() throws Exception {
        Activity main = screen.launch();
        host(main);
        NativerAdapter nativer = (NativerAdapter) MediationHost.createAdapter(main, "native");
        Heard<NativerAdapter> heard = new Heard<>();
        MediationHost.load(nativer, null, heard);
        screen.settle();
        assertEquals(List.of("error"), heard.events);
        FrameLayout container = new FrameLayout(main);
        // Showing after a failed load adds no view.
        nativer.show(container);
        screen.settle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardShowCallbacksNameTheSlot() throws Exception {
        Activity main = screen.launch();
        host(main);
        TTVfSdk.fill = true;
        BaseRewardAdapter reward = (BaseRewardAdapter) MediationHost.createAdapter(main, "reward");
        List<String> shown = new ArrayList<>();
        reward.setAdLoadListener(new RewardAdLoadListener() {
            public void onADRequest() { }

            public void onADLoaded(RewardAdResponse ad) {
                ad.showAd(new RewardAdShowListener() {
                    public void onADShow(String slotId) {
                        shown.add("show " + slotId);
                    }

                    public void onADClick(String slotId) {
                        shown.add("click " + slotId);
                    }

                    public void onADFinish(String slotId, boolean isReward) {
                        shown.add("finish " + slotId + " " + isReward);
                    }
                });
            }

            public void onADError(String msg) {
                shown.add("error " + msg);
            }
        });
        // loadAd takes the slot name, and the show callbacks pass that name back as slotId.
        reward.loadAd("reward");
        screen.settle();
        // Nothing is clicked, so only show and finish are heard. Finish reports the reward as
        // earned.
        assertEquals(List.of("show reward", "finish reward true"), shown);
    }
}
