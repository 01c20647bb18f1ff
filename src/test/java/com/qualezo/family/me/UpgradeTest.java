package com.qualezo.family.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.qualezo.family.R;
import com.qualezo.family.me.view.MeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.MessageDigest;

import app.ui.dialog.UpdateDialog;
import server.MeEndpoints;

/** 检查更新 on the 我的 tab: get_versions, UpgradeHelper's dialog, the download and the cached APK. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest extends MeTest {

    @After
    public void publishTheRunningVersionAgain() throws Exception {
        // Each test publishes its own version. Putting back 161 / 1.6.1 makes later checks report
        // the latest version again.
        MeEndpoints.publishVersion(server, 161, "1.6.1", "当前版本", false, new byte[]{0});
    }

    Dialog checkVersion(MeFragment me) {
        // Cleared so the wait below sees only what this check shows.
        ShadowDialog.reset();
        me.meVersionUpdateTv.performClick();
        screen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog || ShadowToast.shownToastCount() > 0, 5000);
        return ShadowDialog.getLatestDialog();
    }

    /** The install intent the app hands to the system (Screen follows only the app's own screens). */
    Intent install(long millis) throws InterruptedException {
        // Polls for up to millis, idling the main looper each round so posted work runs. Started
        // intents that are not ACTION_VIEW are taken and dropped; null on timeout.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void currentVersionIsReportedAsLatest() throws Exception {
        MeEndpoints.publishVersion(server, 161, "1.6.1", "当前版本", false, new byte[]{0});
        checkVersion(meTab());
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aForcedUpdateCannotBeClosed() throws Exception {
        MeEndpoints.publishVersion(server, 163, "1.6.3", "修复问题", true, new byte[]{1, 2});
        Dialog dialog = checkVersion(meTab());
        assertTrue(dialog instanceof UpdateDialog);
        // A forced update hides the close icon and ignores back.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_update_close_iv).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void anOptionalUpdateCanBeClosedWithBack() throws Exception {
        MeEndpoints.publishVersion(server, 164, "1.6.4", "体验优化", false, new byte[]{3});
        Dialog dialog = checkVersion(meTab());
        assertTrue(dialog instanceof UpdateDialog);
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    /** An APK whose MD5 starts with 0: the cache check must still recognise it. */
    @Test
    public void downloadedApkIsInstalledAndLaterInstalledFromTheCache() throws Exception {
        // 4096 zero bytes. The first byte is bumped until the top four bits of the digest's first
        // byte are zero, so the hex MD5 starts with "0".
        byte[] apk = new byte[4096];
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        while ((md5.digest(apk)[0] & 0xF0) != 0) {
            apk[0]++;
        }
        MeEndpoints.publishVersion(server, 162, "1.6.2", "新功能", false, apk);
        MeFragment me = meTab();
        Dialog dialog = checkVersion(me);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_update_close_iv).getVisibility());
        dialog.findViewById(R.id.dialog_update_button).performClick();
        assertNotNull(install(5000));
        assertFalse(dialog.isShowing());
        // The download is kept as update/family_<versionCode>.apk under the external cache dir.
        File downloaded = new File(me.requireActivity().getExternalCacheDir(), "update/family_162.apk");
        long modified = downloaded.lastModified();

        // Second check: the cached APK matches, so install starts with no dialog and no new
        // download. The file's modification time stays the same.
        me.meVersionUpdateTv.performClick();
        Intent again = install(5000);
        assertNotNull(again);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertEquals(modified, downloaded.lastModified());
        assertEquals("application/vnd.android.package-archive", again.getType());
    }
}
