package com.qualezo.family.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.m7.imkfsdk.ChatActivity;
import com.qualezo.family.FlashHelpFragment;
import com.qualezo.family.MainActivity;
import com.qualezo.family.R;
import com.qualezo.family.home.view.FamilyHomeFragment;
import com.qualezo.family.home.view.SetUserModelActivity;
import com.qualezo.family.home.view.UserUseActivity;
import com.qualezo.family.tools.dialogUtil.DefaultAddFamliyDialog;
import com.qualezo.family.user.view.LoginUserActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import server.Store;

/** The home tab's other buttons: scan, elder mode and how-to, customer service. */
@RunWith(RobolectricTestRunner.class)
public class HomeButtonsTest extends HomeTest {

    @Test
    public void scanningAMembersCodeLinksBoth() throws Exception {
        String me = "13440000001", kid = "13440000002";
        // The member must exist on the server before the scan, for its guardianCode to be encoded.
        Store.User member = server.store.user(kid);
        signIn(screen, me);
        FamilyHomeFragment home = openHome();
        Activity main = screen.current();
        home.getView().findViewById(R.id.scan_one_scan_btn).performClick();
        screen.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.defaultDialogSignTv).performClick(); // the app's camera explanation
        CaptureActivity capture = (CaptureActivity) screen.settle(); // CAMERA allowed

        // The content is three comma-separated fields with the member's guardianCode second and
        // 添加家人 third. It is encoded as UTF-8 so the Chinese field survives.
        BitMatrix code = new QRCodeWriter().encode("x," + member.guardianCode + ",添加家人", BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        // Copies the matrix into a bitmap, black where a module is set and white elsewhere,
        // because the scanner decodes from a picture.
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                picture.setPixel(x, y, code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        capture.decode(picture);
        screen.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());   // the code was read
        // Robolectric does not hand a finished activity's result back by itself, so the scanner's
        // result is passed to MainActivity here.
        shadowOf(main).receiveResult(capture.getIntent(), shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());

        // Searched among all shown dialogs, since another may show after it. On failure the
        // message carries the latest dialog's text.
        DefaultAddFamliyDialog who = (DefaultAddFamliyDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof DefaultAddFamliyDialog).findFirst().orElseThrow(() -> new AssertionError(
                        "no add dialog; latest: " + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.defaultDialogCententTv)).getText()));
        who.meIdentityTv.setText("爸爸");
        who.heIdentityTv.setText("儿子");
        who.defaultDialogConfirmTv.performClick();
        assertTrue(screen.waitFor(() -> server.store.link(me, kid) != null, 5000));
        // The scan links both ways, each with status 2.
        assertEquals(2, server.store.link(me, kid).status);
        assertEquals(2, server.store.link(kid, me).status);
    }

    /** The system interrupts the camera request and answers with no results: nothing was granted, so no scanner. */
    @Test
    public void anInterruptedCameraRequestOpensNoScanner() throws Exception {
        signIn(screen, "13440000021");
        FamilyHomeFragment home = openHome();
        Activity main = screen.current();
        home.getView().findViewById(R.id.scan_one_scan_btn).performClick();
        screen.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.defaultDialogSignTv).performClick(); // the app's camera explanation
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Empty permission and result arrays, as the system answers an interrupted request.
        main.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        screen.settle();
        assertFalse(screen.current() instanceof CaptureActivity);
    }

    @Test
    public void howToUseOpensAndElderModeAddsTheFlashlightTab() throws Exception {
        FamilyHomeFragment home = openHome();
        home.useTv.performClick();
        assertTrue(screen.settle() instanceof UserUseActivity);
        screen.current().finish();
        screen.settle();

        home.toggleAppTv.performClick();
        SetUserModelActivity model = (SetUserModelActivity) screen.settle();
        model.oldTv.performClick();
        MainActivity main = (MainActivity) screen.settle();
        // Elder mode has three tabs, with the flashlight at index 1.
        assertEquals(3, main.tabLayout.getTabCount());
        assertEquals("手电筒", ((TextView) main.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.custom_text)).getText().toString());
        assertTrue(main.fragments.get(1) instanceof FlashHelpFragment);
    }

    @Test
    public void customerServiceAsksSignedOutUsersToSignInFirst() throws Exception {
        FamilyHomeFragment home = openHome();
        home.getView().findViewById(R.id.ll_customer_service).performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof LoginUserActivity, 5000));

        signIn(screen, "13440000011");
        // After sign-in the app goes on to the chat without another tap.
        assertTrue(screen.waitFor(() -> screen.current() instanceof ChatActivity, 5000));
    }
}
