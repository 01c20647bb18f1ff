package com.qualezo.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {

    @Test
    public void consentLeadsToMainWithItsTabs() throws Exception {
        Screen screen = new Screen();
        Activity splash = screen.launch();
        assertTrue(splash instanceof SplashActivity);
        assertFalse(UserSession.isAgreementAgreed());

        // The consent dialog is the latest dialog the splash has shown.
        Dialog consent = ShadowDialog.getLatestDialog();
        // The button with the cancel id accepts the consent. The next test refuses with the
        // confirm id.
        consent.findViewById(R.id.defaultDialogCancelTv).performClick();
        screen.settle();

        assertTrue(UserSession.isAgreementAgreed());
        Activity main = screen.current();
        assertTrue(main instanceof MainActivity);
        // After the first consent, MainActivity is opened with "newer" set to true.
        assertTrue(main.getIntent().getBooleanExtra("newer", false));
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
    }

    @Test
    public void refusingTheConsentClosesTheApp() throws Exception {
        Screen screen = new Screen();
        screen.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.defaultDialogConfirmTv).performClick();
        screen.settle();
        assertFalse(UserSession.isAgreementAgreed());
        // Refusing leaves no screen open and stores no consent.
        assertEquals(null, screen.current());
    }
}
