package com.qualezo.family;

import android.content.Intent;
import android.view.ViewGroup;

import com.qualezo.family.base.BaseActivity;

import app.init.AnalyticsInit;
import app.init.MediationInit;
import app.init.ThirdPartySdkInit;
import app.login.SplashAdLoader;
import app.session.UserSession;
import app.session.VipControl;
import app.ui.dialog.DialogHelper;
import mobi.android.base.SplashListener;

/**
 * Launcher: the privacy consent on first run (the SDKs that wait for it start once it is given),
 * the splash ad, then the main screen.
 */
public class SplashActivity extends BaseActivity implements SplashListener {
    public static final String SPLASH_SLOT = MediationInit.SPLASH_SLOT_ID;
    public boolean newer;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initData() {
        VipControl.fetchVersionControl();
        VipControl.fetchSysConfig();
        if (UserSession.isAgreementAgreed()) {
            loadSplashAd();
            return;
        }
        DialogHelper.showPrivacyDialog(this, () -> {
            newer = true;
            ThirdPartySdkInit.initThirdPartySdks(getApplication());
            MediationInit.initMediation(getApplication());
            AnalyticsInit.initAnalytics(getApplication());
            loadSplashAd();
        });
    }

    public void loadSplashAd() {
        SplashAdLoader.loadSplashAd(SPLASH_SLOT, (ViewGroup) findViewById(R.id.splash_container), this);
    }

    public void openMain() {
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class).putExtra("newer", newer));
        finish();
    }

    @Override
    public void onAdShow(String slotId) {
    }

    @Override
    public void onAdClicked(String slotId) {
    }

    @Override
    public void onClose(String slotId) {
        openMain();
    }

    @Override
    public void onError(String slotId, String msg) {
        openMain();
    }
}
