package com.qualezo.family.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.m7.imkfsdk.ChatActivity;
import com.qualezo.family.R;
import com.qualezo.family.home.view.HelpContactListActivity;
import com.qualezo.family.me.view.MeFragment;
import com.qualezo.family.me.view.RefundApplyActivity;
import com.qualezo.family.me.view.SettingActivity;
import com.qualezo.family.me.view.UpdateUserBaseActivity;
import com.qualezo.family.permission.PermissionSetActivity;
import com.qualezo.family.user.view.LoginUserActivity;
import com.qualezo.family.vip.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The 我的 tab as MainActivity shows it: who is signed in, the VIP card, and where each entry leads. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends MeTest {

    @Test
    public void signedOutShowsTheSignInPromptAndTheOffer() throws Exception {
        MeFragment me = meTab();
        assertEquals("点击登录", me.meUserNameTv.getText().toString());
        assertEquals("立即开通", me.openVipTv.getText().toString());
        assertEquals(View.GONE, me.vipTimeTv.getVisibility());

        // While signed out, the refund entry leads to sign-in instead.
        me.me_user_back_money.performClick();
        screen.settle();
        assertTrue(screen.current() instanceof LoginUserActivity);
    }

    @Test
    public void signedInShowsNamePhoneAndTheVipCard() throws Exception {
        String mobile = "13755080001";
        // The user record is created under the store's lock before setVip marks it.
        synchronized (server.store) {
            server.store.user(mobile);
        }
        server.setVip(mobile, "2099-01-01 00:00:00");
        MeFragment me = meTab();
        signIn(screen, mobile);
        // This wait is not asserted here. The asserts below check the same text once it has
        // changed.
        screen.waitFor(() -> "立即续费".equals(me.openVipTv.getText().toString()), 5000);   // get-vip-user answers after the sign-in

        // The name shows the mobile with its middle four digits hidden: 13755080001 becomes
        // 137****0001.
        assertEquals("137****0001", me.meUserNameTv.getText().toString());
        assertEquals(mobile, me.meUserPhoneTv.getText().toString());
        assertEquals("立即续费", me.openVipTv.getText().toString());
        assertTrue(me.vipTimeTv.getText().toString().contains("2099-01-01"));
        assertEquals(View.GONE, me.adViewGroup.getVisibility());
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        signIn(screen, "13755080002");
        MeFragment me = meTab();
        Activity main = screen.current();
        // Pairs of a view id and the screen it opens. Finishing each screen must return to the
        // same MainActivity, so every entry is tapped from the same tab.
        Object[][] entries = {
                {R.id.me_uesr_layout, UpdateUserBaseActivity.class},
                {R.id.vip_layout, VipActivity.class},
                {R.id.img_vip_help, VipActivity.class},
                {R.id.me_moresetting_tv, SettingActivity.class},
                {R.id.me_user_back_money, RefundApplyActivity.class},
                {R.id.me_authority_check_tv, PermissionSetActivity.class},
                {R.id.me_help_tv, HelpContactListActivity.class},
                {R.id.me_user_online_kefu, ChatActivity.class},
        };
        for (Object[] entry : entries) {
            // The cast unboxes the Integer stored in the Object array.
            me.getView().findViewById((int) entry[0]).performClick();
            screen.settle();
            assertEquals(entry[1], screen.current().getClass());
            screen.current().finish();
            screen.settle();
            assertSame(main, screen.current());
        }
    }
}
