package com.qualezo.family.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;

import com.qualezo.family.MainActivity;
import com.qualezo.family.R;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.home.view.BaseWebActivity;
import com.qualezo.family.home.view.FamilyHomeFragment;
import com.qualezo.family.me.view.MeFragment;
import com.qualezo.family.me.view.SettingActivity;
import com.qualezo.family.tools.dialogUtil.DefaultDialog;
import com.qualezo.family.tools.dialogUtil.DefaultSingleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.session.UserSession;

/** 更多设置: the agreement page, logout and cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends MeTest {

    SettingActivity openSettings() throws Exception {
        return (SettingActivity) screen.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    @Test
    public void agreementPageShowsItsTitleAndLoadsItsUrl() throws Exception {
        agreed();
        // Opened without signing in.
        openSettings().findViewById(R.id.set_agreement_tv).performClick();
        BaseWebActivity web = (BaseWebActivity) screen.settle();
        assertEquals("用户协议", web.titleNameTv.getText().toString());
        // The URL must match exactly, and the title is shown in the page's own title bar.
        assertEquals("http://www.vendor.example/h5/app51/h5_1_6/user_agreement.html", shadowOf(web.baseWebview).getLastLoadedUrl());
        // A secure page loads no insecure scripts or styles.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.baseWebview.getSettings().getMixedContentMode());
    }

    @Test
    public void logoutSignsOutClearsTheHomeListAndCloses() throws Exception {
        signIn(screen, "13755080101");
        MeFragment me = meTab();
        MainActivity main = (MainActivity) screen.current();
        FamilyHomeFragment home = (FamilyHomeFragment) main.fragments.get(0);
        // While signed in, the first home row is the user's own and is named by the masked mobile.
        // Waiting for it ensures the list was loaded, so its reset after logout is visible.
        assertTrue(screen.waitFor(() -> "137****0101".equals(home.adapter.getData().get(0).getFamily_name()), 5000));

        me.meMoresettingTv.performClick();
        screen.settle().findViewById(R.id.set_logout_tv).performClick();
        // Logout goes through a confirmation; only the confirm button signs out.
        ShadowDialog.getLatestDialog().findViewById(R.id.defaultDialogConfirmTv).performClick();
        assertTrue(screen.waitFor(() -> screen.current() == main, 5000));
        assertFalse(UserSession.isLoggedIn());
        // Without reopening either screen, the own row falls back to 我自己 and the 我的 tab to 点击登录.
        assertEquals("我自己", home.adapter.getData().get(0).getFamily_name());
        assertEquals("点击登录", me.meUserNameTv.getText().toString());
    }

    @Test
    public void cancelAccountConfirmsAndSignsOutThenOnlyShowsTheNotice() throws Exception {
        String mobile = "13755080102";
        signIn(screen, mobile);
        MeFragment me = meTab();
        FamilyHomeFragment home = (FamilyHomeFragment) ((MainActivity) screen.current()).fragments.get(0);
        assertTrue(screen.waitFor(() -> "137****0102".equals(home.adapter.getData().get(0).getFamily_name()), 5000));
        me.meMoresettingTv.performClick();
        SettingActivity settings = (SettingActivity) screen.settle();
        // cancelState is fetched when settings opens. With "0" the button leads to the two-button
        // confirmation.
        assertTrue(screen.waitFor(() -> "0".equals(settings.cancelState), 5000));
        settings.findViewById(R.id.set_exituser_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.defaultDialogConfirmTv).performClick();
        assertTrue(screen.waitFor(() -> settings.isDestroyed(), 5000));
        assertFalse(UserSession.isLoggedIn());
        assertEquals("我自己", home.adapter.getData().get(0).getFamily_name());

        // Same mobile again: the server now answers "1", and the button only shows a single-button
        // notice.
        signIn(screen, mobile);
        SettingActivity again = openSettings();
        assertTrue(screen.waitFor(() -> "1".equals(again.cancelState), 5000));
        again.findViewById(R.id.set_exituser_tv).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DefaultSingleDialog);
        // Lets any work the notice starts run; the user must still be signed in afterwards.
        screen.waitFor(() -> false, 500);
        assertTrue(UserSession.isLoggedIn());
        assertTrue(server.store.<String>table("closedAccounts").contains(mobile));
    }

    @Test
    public void aNullCancelStatusLeadsToTheConfirmation() throws Exception {
        signIn(screen, "13755080103");
        SettingActivity settings = openSettings();
        // Waits for the real answer first, so it cannot arrive after the null one fed in below and
        // overwrite it.
        screen.waitFor(() -> "0".equals(settings.cancelState), 5000);
        // A successful answer with null data must lead to the confirmation, as "0" does.
        BaseBean<String> none = new BaseBean<>();
        none.setError_code(0);
        settings.onSuccess(none, "是否注销过");
        settings.findViewById(R.id.set_exituser_tv).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DefaultDialog);
    }
}
