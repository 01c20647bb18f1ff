package com.qualezo.family.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import com.qualezo.family.R;
import com.qualezo.family.bean.CacheFamilyBean;
import com.qualezo.family.home.view.AddNotRoutineActivitiy;
import com.qualezo.family.home.view.FamilyHomeFragment;
import com.qualezo.family.map.TrackActivity;
import com.qualezo.family.tools.dialogUtil.DefaultSingleDialog;
import com.qualezo.family.user.view.LoginUserActivity;
import com.qualezo.family.vip.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.session.CacheHelper;
import server.HomeEndpoints;

/** Adding a member by name and phone on AddNotRoutineActivitiy, opened by the home tab's add button. */
@RunWith(RobolectricTestRunner.class)
public class AddFamilyTest extends HomeTest {

    /**
     * Presses the home tab's add button and returns whatever screen settles on top. The cast fails
     * if that is not the add screen, as when signed out and the login screen opens instead.
     */
    AddNotRoutineActivitiy openAdd(FamilyHomeFragment home) {
        home.addFamilyTv.performClick();
        return (AddNotRoutineActivitiy) screen.settle();
    }

    /** The add button takes one press per 2 s. */
    void press(AddNotRoutineActivitiy add) {
        // Waits 2100 ms, a margin over the 2 s window since the previous press. A press inside the
        // window is dropped, and the toast checked next would then still be the previous one.
        screen.waitFor(() -> false, 2100);
        add.defaultDialogConfirmTv.performClick();
        screen.settle();
    }

    /**
     * Signed out, nothing goes to a server. The member is cached on the phone and shown in the
     * home list under the own row.
     */
    @Test
    public void signedOutTheMemberIsKeptOnThePhoneWithItsChecksThenTrackOpens() throws Exception {
        FamilyHomeFragment home = openHome();
        home.addFamilyTv.performClick(); // the VIP entry is shown (server's control): adding needs sign-in
        assertTrue(screen.waitFor(() -> screen.current() instanceof LoginUserActivity, 5000));
        screen.current().finish();
        screen.settle();
        // as the demo track and the track's setup popup open it
        AddNotRoutineActivitiy add = (AddNotRoutineActivitiy) screen.open(new Intent(RuntimeEnvironment.getApplication(), AddNotRoutineActivitiy.class));

        // With both fields empty, the phone is the field the toast names.
        add.defaultDialogConfirmTv.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        add.inputPhoneEd.setText("13420000002");
        assertFalse(add.defaultDialogConfirmTv.isEnabled()); // no name yet
        add.inputNameEd.setText("爸爸");
        // Eleven digits that the signed-out check still refuses. Its wording differs from the
        // signed-in refusal checked below.
        add.inputPhoneEd.setText("12345678901");
        // The press at the start of this test opened the 2 s window, so this one must wait.
        press(add);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        add.inputPhoneEd.setText("13420000002");
        press(add);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.current() instanceof TrackActivity);
        // cache_family_data holds the kept members. Row 0 of the home list is the own row, so the
        // added member is row 1.
        assertEquals("13420000002", CacheHelper.getList("cache_family_data", CacheFamilyBean.class).get(0).getFamilyMobile());
        assertEquals("爸爸", home.adapter.getData().get(1).getFamily_name());
    }

    /**
     * Signed in, adding sends a request that stays PENDING. A second add of the same phone is
     * refused in a dialog, and the add screen stays on top.
     */
    @Test
    public void signedInTheMemberIsAskedThenTheSamePhoneIsRefused() throws Exception {
        String me = "13420000011", mum = "13420000012";
        signIn(screen, me);
        FamilyHomeFragment home = openHome();
        AddNotRoutineActivitiy add = openAdd(home);
        add.inputNameEd.setText("妈妈");
        add.inputPhoneEd.setText("12345678901");
        // The first press on this screen goes through without waiting.
        add.defaultDialogConfirmTv.performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        add.inputPhoneEd.setText(mum);
        press(add);
        assertTrue(screen.waitFor(() -> screen.current() instanceof TrackActivity, 5000));
        // The link is held as PENDING, not as the approved status 2.
        assertEquals(HomeEndpoints.PENDING, server.store.link(me, mum).status);

        screen.current().finish();
        screen.settle();
        AddNotRoutineActivitiy again = openAdd(home);
        again.inputNameEd.setText("妈妈");
        again.inputPhoneEd.setText(mum);
        again.defaultDialogConfirmTv.performClick();
        assertTrue(screen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DefaultSingleDialog, 5000));
        assertEquals("该家人已经添加过了", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.defaultDialogCententTv)).getText().toString());
        // After the refusal no screen opens; the add screen is still current.
        assertEquals(again, screen.current());

        ShadowDialog.getLatestDialog().dismiss();
        again.findViewById(R.id.wechat_view).performClick(); // the invite: VIP only
        assertTrue(screen.settle() instanceof VipActivity);
    }

    /** The phone's contacts, as the contacts app answers a picked contact. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Phone lookups go to paths under /data/phones, as CommonDataKinds.Phone.CONTENT_URI
            // does. The number is written with spaces so the check below shows them stripped: "134
            // 2000 0021" becomes 13420000021.
            if (uri.getPath().startsWith("/data/phones")) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                phones.addRow(new Object[]{"134 2000 0021"});
                return phones;
            }
            // Any other query, whatever its id, answers with the one contact: 李四 with _ID 7, the
            // id the picker result below carries.
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID});
            contact.addRow(new Object[]{"李四", "7"});
            return contact;
        }

        /**
         * Only queries are answered; every write does nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void theContactsPickerFillsNameAndPhone() throws Exception {
        signIn(screen, "13420000020");
        AddNotRoutineActivitiy add = openAdd(openHome());
        add.getPhonelistTv.performClick();
        screen.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.defaultDialogSignTv).performClick(); // the app's explanation
        screen.settle(); // READ_CONTACTS allowed: the picker is asked for

        // Registered before the result is delivered, so the queries the result triggers land on
        // Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Intent pick = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // receiveResult routes the result only to a request whose intent matches the one the app
        // started. This pick intent must equal what the app sent to the picker.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("李四", add.inputNameEd.getText().toString());
        assertEquals("13420000021", add.inputPhoneEd.getText().toString());
    }
}
