package com.qualezo.family.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.google.gson.Gson;
import com.qualezo.family.R;
import com.qualezo.family.bean.NowHelpCountBean;
import com.qualezo.family.home.view.CompileEmergencyContactActivity;
import com.qualezo.family.home.view.FamilyHomeFragment;
import com.qualezo.family.home.view.HelpContactListActivity;
import com.qualezo.family.home.view.HelpSupplementActivity;
import com.qualezo.family.me.view.DialogLoginDateActivity;
import com.qualezo.family.tools.dialogUtil.DefaultDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.login.AppUtils;
import app.session.Prefs;
import server.HomeEndpoints;

/** Emergency contacts and the SOS, from the home tab's 一键求助. */
@RunWith(RobolectricTestRunner.class)
public class HelpContactTest extends HomeTest {

    /**
     * baseBean is set by the list's first answer; reading the list before it would race the load.
     */
    HelpContactListActivity openContacts(FamilyHomeFragment home) {
        home.getView().findViewById(R.id.one_key_for_help_btn).performClick();
        HelpContactListActivity list = (HelpContactListActivity) screen.settle();
        assertTrue(screen.waitFor(() -> list.baseBean != null, 5000));
        return list;
    }

    /** Save takes one press a second. */
    void save(CompileEmergencyContactActivity edit, String name, String phone) {
        edit.nameEd.setText(name);
        edit.phoneEd.setText(phone);
        // 1100 ms clears the 1 s window before every save. The first wait is not needed but does
        // no harm.
        screen.waitFor(() -> false, 1100);
        edit.findViewById(R.id.contact_save_tv).performClick();
        screen.settle();
    }

    @Test
    public void contactsAreAddedEditedAndDeletedWithTheirChecks() throws Exception {
        signIn(screen, "13450000001");
        HelpContactListActivity list = openContacts(openHome());
        assertEquals(View.VISIBLE, list.noDataGroup.getVisibility());

        list.addFamilyTv2.performClick();
        CompileEmergencyContactActivity edit = (CompileEmergencyContactActivity) screen.settle();
        save(edit, "张三", "");
        assertEquals("请输入联系人手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits is refused as a format error, not as a missing phone.
        save(edit, "张三", "1345000000");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        save(edit, "", "13450000002");
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        save(edit, "张三", "13450000002");
        assertTrue(screen.waitFor(() -> list.adapter.getData().size() == 1, 5000));
        assertEquals(View.VISIBLE, list.dataGroup.getVisibility());

        // A row reopens the edit screen for that contact. Saving there changes the contact in
        // place, so the list keeps one row.
        tapRow(list.familyRecy, 0);
        save((CompileEmergencyContactActivity) screen.current(), "张三丰", "13450000002");
        assertTrue(screen.waitFor(() -> "张三丰".equals(list.adapter.getData().get(0).getLinkman_name()), 5000));

        tapRow(list.familyRecy, 0);
        // Deleting asks first; only the DefaultDialog's confirm removes the contact.
        screen.current().findViewById(R.id.contact_delete_tv).performClick();
        ((DefaultDialog) ShadowDialog.getLatestDialog()).defaultDialogConfirmTv.performClick();
        assertTrue(screen.waitFor(() -> list.adapter.getData().isEmpty(), 5000));
        assertEquals(View.VISIBLE, list.noDataGroup.getVisibility());
    }

    @Test
    public void sosAsksFirstReachesTheContactsAndTheFourthOfADayIsRefused() throws Exception {
        String me = "13450000011";
        signIn(screen, me);
        HomeEndpoints.Contact contact = new HomeEndpoints.Contact();
        contact.id = Integer.parseInt(server.store.nextId());
        contact.ownerMobile = me;
        contact.mobile = "13450000012";
        contact.name = "李四";
        server.store.<HomeEndpoints.Contact>table("contacts").add(contact);
        NowHelpCountBean today = new NowHelpCountBean();
        // Dated with the app's own formatDate, so the stored day matches today as the app writes
        // it.
        today.setNow_time(AppUtils.formatDate(System.currentTimeMillis()));
        today.setCount(2);
        Prefs.put("now_time_sp", new Gson().toJson(today));
        // The server's own list of sent SOS. Entries the app sends later show up in it.
        List<HomeEndpoints.Sos> sent = server.store.table("sos");
        FamilyHomeFragment home = openHome();
        HelpContactListActivity list = openContacts(home);

        list.helpAllAnimation.performClick();
        screen.settle();
        ((DefaultDialog) ShadowDialog.getLatestDialog()).defaultDialogCancelTv.performClick();
        screen.settle();
        // Cancelling the confirm sends nothing.
        assertFalse(sent.stream().anyMatch(s -> s.mobile.equals(me)));

        list.helpAllAnimation.performClick();
        screen.settle();
        ((DefaultDialog) ShadowDialog.getLatestDialog()).defaultDialogConfirmTv.performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof HelpSupplementActivity, 5000));
        assertEquals("13450000012", sent.stream().filter(s -> s.mobile.equals(me)).findFirst().get().contactMobiles.get(0));

        screen.current().finish();
        screen.settle();
        HelpContactListActivity again = openContacts(home);
        // The refusal shows only a toast; the latest dialog must stay the one from before.
        Dialog before = ShadowDialog.getLatestDialog();
        again.helpAllAnimation.performClick();
        screen.settle();
        assertEquals("当日求救次数已用完", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anExpiredSignInClosesTheListsLoadingDialog() throws Exception {
        String me = "13450000021";
        signIn(screen, me);
        FamilyHomeFragment home = openHome();
        // Waits until the own row shows the masked phone. The list has then loaded, so the expired
        // token only hits the contacts request.
        assertTrue(screen.waitFor(() -> "134****0021".equals(home.adapter.getData().get(0).getFamily_name()), 5000));
        server.expireToken(me);
        home.getView().findViewById(R.id.one_key_for_help_btn).performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof DialogLoginDateActivity, 5000));
        screen.current().finish();
        assertFalse(((HelpContactListActivity) screen.settle()).loadingDialog.isShowing());
    }
}
