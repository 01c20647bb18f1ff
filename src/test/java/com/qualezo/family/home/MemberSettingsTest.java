package com.qualezo.family.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.qualezo.family.MainActivity;
import com.qualezo.family.home.view.DetailsSettingActivity;
import com.qualezo.family.home.view.DialogcheckAddFamilyActivity;
import com.qualezo.family.home.view.FamilyHomeFragment;
import com.qualezo.family.map.TrackActivity;
import com.qualezo.family.tools.dialogUtil.DefaultDialog;
import com.qualezo.family.tools.dialogUtil.UpdateFamilyReMarkDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.session.Prefs;
import server.HomeEndpoints;
import server.Store;

/** Approving a request, and a member's settings (from the home row → track → settings). */
@RunWith(RobolectricTestRunner.class)
public class MemberSettingsTest extends HomeTest {

    @Test
    public void approvingARequestLinksBothAndRefreshesTheList() throws Exception {
        String me = "13430000001", asker = "13430000002";
        Store.User other = server.store.user(asker);
        // The asker's request stays PENDING, so the list shows only the own row.
        server.store.addLink(asker, me, "儿子", "妈妈", 2, "添加家人").status = HomeEndpoints.PENDING;
        signIn(screen, me);
        FamilyHomeFragment home = openHome();
        assertTrue(screen.waitFor(() -> home.adapter.getData().size() == 1, 5000));

        Intent push = new Intent(RuntimeEnvironment.getApplication(), DialogcheckAddFamilyActivity.class)
                .putExtra("jpushData", other.nickname + "," + other.guardianCode);
        DialogcheckAddFamilyActivity check = (DialogcheckAddFamilyActivity) screen.open(push);
        assertEquals(other.nickname + "申请添加您为好友，是否同意", check.defaultDialogCententTv.getText().toString());
        check.defaultDialogConfirmTv.performClick();
        // Approving sets the asker's link to status 2, and the list then grows to two rows.
        assertTrue(screen.waitFor(() -> server.store.link(asker, me).status == 2, 5000));
        assertTrue(screen.waitFor(() -> home.adapter.getData().size() == 2, 5000));
    }

    @Test
    public void memberSettingsReachTheServerAndTheListAndAnUnbindIsNotReplayed() throws Exception {
        String me = "13430000011", dad = "13430000012";
        server.store.user(dad);
        server.store.addLink(me, dad, "爸爸", "儿子", 2, "添加家人");
        server.store.user(me);
        // An expiry far ahead keeps the VIP valid for the whole test.
        server.setVip(me, "2099-01-01 00:00:00"); // a member's settings are for VIPs
        signIn(screen, me);
        FamilyHomeFragment home = openHome();
        assertTrue(screen.waitFor(() -> home.adapter.getData().size() == 2, 5000));
        tapRow(home.familyRecy, 1);
        ((TrackActivity) screen.current()).settingsButton.performClick();
        DetailsSettingActivity details = (DetailsSettingActivity) screen.settle();

        details.updateRemarkTv.performClick();
        screen.settle();
        UpdateFamilyReMarkDialog remark = details.remarkDialog;
        remark.updateRemarkTv.setText("");
        remark.defaultDialogConfirmTv.performClick();
        assertEquals("请输入家人备注", ShadowToast.getTextOfLatestToast());
        // Eleven characters are typed and ten are kept, so the remark field caps its length at 10.
        remark.updateRemarkTv.setText("老爸老爸老爸老爸老爸老");
        assertEquals(10, remark.updateRemarkTv.length());
        remark.updateRemarkTv.setText("老爸");
        remark.defaultDialogConfirmTv.performClick();
        assertTrue(screen.waitFor(() -> "老爸".equals(home.adapter.getData().get(1).getFamily_name()), 5000));
        // The remark is stored on the link as familyName.
        assertEquals("老爸", server.store.link(me, dad).familyName);

        details.tvManageMe.performClick();
        // tvManageMe sets openLook on the link to 0.
        assertTrue(screen.waitFor(() -> server.store.link(me, dad).openLook == 0, 5000));

        details.loadUnbindTv.performClick();
        screen.settle();
        ((DefaultDialog) ShadowDialog.getLatestDialog()).defaultDialogConfirmTv.performClick();
        assertTrue(screen.waitFor(() -> home.adapter.getData().size() == 1, 5000));
        assertNull(server.store.link(me, dad));
        // After unbinding, the member's screens close back to MainActivity.
        assertTrue(screen.current() instanceof MainActivity);

        // The removal is not delivered again: the own track opens and stays; its settings keep the upload frequency.
        screen.waitFor(() -> false, 2100); // the rows take one tap per 2 s
        tapRow(home.familyRecy, 0);
        TrackActivity own = (TrackActivity) screen.current();
        own.settingsButton.performClick();
        DetailsSettingActivity mine = (DetailsSettingActivity) screen.settle();
        mine.loadFrequencyTv.performClick();
        screen.settle();
        // Row 1 of the frequency list stores 2 under FREQUENCY_TIMES; 1 is the default when
        // nothing is stored.
        tapRow(mine.recyclerView, 1);
        assertEquals(2, Prefs.get("FREQUENCY_TIMES", 1));
    }
}
