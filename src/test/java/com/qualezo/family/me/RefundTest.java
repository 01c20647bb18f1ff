package com.qualezo.family.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qualezo.family.R;
import com.qualezo.family.me.view.RefundApplyActivity;
import com.qualezo.family.me.view.RefundApplySuccessActivity;
import com.qualezo.family.me.view.RefundInstructionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import app.session.Prefs;
import server.MeEndpoints;

/** 申请退款: the reason's rule, the screenshot upload, the request and the success screen. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest extends MeTest {
    /**
     * Exactly 29 characters, one short of the 30 the screen asks for, so adding one character
     * makes it valid.
     */
    static final String REASON_29 = "开通后家人位置一直无法刷新，联系客服也没有解决，所以申请退";

    RefundApplyActivity openRefund(String mobile) throws Exception {
        signIn(screen, mobile);
        return (RefundApplyActivity) screen.open(new Intent(RuntimeEnvironment.getApplication(), RefundApplyActivity.class));
    }

    /** The gallery's answer with a compressed screenshot of bytes 9, 8, 7: the screen starts its upload. */
    void pickScreenshot(RefundApplyActivity refund) throws Exception {
        File shot = new File(refund.getCacheDir(), "pay.jpg");
        Files.write(shot.toPath(), new byte[]{9, 8, 7});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(shot.getPath());
        refund.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    @Test
    public void aReasonShorterThan30IsRefused() throws Exception {
        RefundApplyActivity refund = openRefund("13755080301");
        refund.etReason.setText(REASON_29);
        refund.etDescription.setText("定位不刷新");
        // The counter shows the reason's length as typed.
        assertEquals("29", refund.tvCount.getText().toString());
        refund.tvSubmit.performClick();
        screen.settle();
        assertEquals("退款原因不能少于30个字", ShadowToast.getTextOfLatestToast());
        // A refused reason sends no request: the server holds no refund for this user.
        assertNull(MeEndpoints.refundOf(server.store, server.store.users.get("13755080301")));

        refund.tvRefundInstruction.performClick();
        assertTrue(screen.settle() instanceof RefundInstructionActivity);
    }

    @Test
    public void submitWithTheScreenshotOpensTheSuccessScreen() throws Exception {
        RefundApplyActivity refund = openRefund("13755080302");
        pickScreenshot(refund);
        // imagePath holds an upload/ path only once the upload is answered. String.valueOf keeps
        // the check from failing while the path is still null.
        assertTrue(screen.waitFor(() -> String.valueOf(refund.imagePath).startsWith("upload/"), 5000));
        assertArrayEquals(new byte[]{9, 8, 7}, MeEndpoints.uploaded(server, refund.imagePath));

        refund.etReason.setText(REASON_29 + "款");
        refund.etDescription.setText("定位不刷新");
        refund.tvSubmit.performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof RefundApplySuccessActivity, 5000));
        assertTrue(refund.isDestroyed());
        // A successful request also records vip_refund = 1 in Prefs.
        assertEquals(1, Prefs.get("vip_refund", 0));
        MeEndpoints.Refund sent = MeEndpoints.refundOf(server.store, server.store.users.get("13755080302"));
        assertEquals(REASON_29 + "款", sent.reason);
        assertEquals("定位不刷新", sent.describe);
        assertEquals(refund.imagePath, sent.picture);
    }

    @Test
    public void submitBeforeTheUploadAnswersSendsNoLocalPath() throws Exception {
        RefundApplyActivity refund = openRefund("13755080303");
        refund.etReason.setText(REASON_29 + "款");
        refund.etDescription.setText("定位不刷新");
        // The pick starts the upload and submit follows at once, before imagePath holds a server
        // path. The screen must refuse and not send the local file's path.
        pickScreenshot(refund);
        refund.tvSubmit.performClick();   // the upload's answer is not in yet
        screen.settle();
        assertEquals(refund.getString(R.string.refund_image_empty), ShadowToast.getTextOfLatestToast());
        assertNull(MeEndpoints.refundOf(server.store, server.store.users.get("13755080303")));
    }

    @Test
    public void leavingBeforeTheRequestIsAnsweredKeepsTheAppRunning() throws Exception {
        RefundApplyActivity refund = openRefund("13755080304");
        // Set directly so this test does not depend on the upload; only the refund request is
        // slowed.
        refund.imagePath = "upload/pay.jpg";   // as the upload answered
        refund.etReason.setText(REASON_29 + "款");
        refund.etDescription.setText("定位不刷新");
        // While slowAnswers is open, the refund request's answer is held back, so back can close
        // the screen first.
        try (AutoCloseable slow = slowAnswers("/api/v1/help/refund-apply")) {
            refund.tvSubmit.performClick();
            screen.key(android.view.KeyEvent.KEYCODE_BACK);
            assertTrue(refund.isDestroyed());
        }
        // The request still reaches the server after the screen is gone.
        assertTrue(screen.waitFor(() -> MeEndpoints.refundOf(server.store, server.store.users.get("13755080304")) != null, 5000));
        // Half a second with nothing to wait for, so the held-back answer arrives while the screen
        // is already destroyed.
        screen.waitFor(() -> false, 500);   // the answer reaches the screen that is gone
    }
}
