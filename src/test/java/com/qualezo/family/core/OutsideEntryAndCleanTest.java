package com.qualezo.family.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;

import com.qualezo.family.MainActivity;
import com.qualezo.family.Screen;
import com.qualezo.family.ServerTest;
import com.qualezo.family.scene.EtcWx;
import com.qualezo.family.scene.SCActivity;
import com.qualezo.family.scene.STWxAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.memory.MemoryLog;
import app.session.DebugLog;
import cleaner.core.CacheManager;

/** The entry screens started from outside, and the memory clean. */
@RunWith(RobolectricTestRunner.class)
public class OutsideEntryAndCleanTest extends ServerTest {
    final Application app = RuntimeEnvironment.getApplication();
    final Screen screen = new Screen();

    @Test
    public void wechatEntriesWithoutWechatTellTheUser() throws Exception {
        screen.open(new Intent(app, EtcWx.class));
        // With no WeChat installed, each entry shows its toast and finishes without staying open.
        assertEquals("未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        assertNull(screen.current());

        screen.open(new Intent(app, STWxAct.class));
        assertEquals("点击桌面上的微信图标即可打开微信", ShadowToast.getTextOfLatestToast());
        assertNull(screen.current());
    }

    @Test
    public void cleanEntryClearsTheCacheAndCloses() throws Exception {
        File cached = new File(app.getCacheDir(), "old.tmp");
        // A 1 KiB file in the cache directory, which the clean entry must delete.
        Files.write(cached.toPath(), new byte[1024]);
        screen.open(new Intent(app, SCActivity.class));
        assertFalse(cached.exists());
        // The clean entry closes itself once it is done.
        assertNull(screen.current());
    }

    @Test
    public void memoryLogsWriteOnlyWithTheirFlagFile() throws Exception {
        // Without the flag file, a clean logs nothing under memory_appclean.
        CacheManager.clearCache(app, false);
        DebugLog.logErrorMessage("test", "x");
        assertTrue(ShadowLog.getLogsForTag("memory_appclean").isEmpty());

        File flag = new File(Environment.getExternalStorageDirectory(), "appMemoryClean");
        // The directory is created first, so createNewFile cannot fail because it is missing.
        flag.getParentFile().mkdirs();
        assertTrue(flag.createNewFile());
        assertTrue(DebugLog.checkDebugFlag());
        // The flag file is only read once, so it is copied in by hand for this test.
        MemoryLog.debugEnabled = MemoryLog.checkDebugFile();   // read at process start
        try {
            CacheManager.clearCache(app, false);
            assertTrue(ShadowLog.getLogsForTag("memory_appclean").get(0).msg.startsWith("cleared"));
        } finally {
            // Reset in finally, so later tests in this process log nothing.
            MemoryLog.debugEnabled = false;
        }
    }

    /** With location, the accessibility service and the memory clean ready, MainActivity opens no guide. */
    @Test
    public void permissionGuideSeesTheMemoryCleanReady() throws Exception {
        agreed();
        // Location is granted and the app's accessibility service is enabled, so only the memory
        // clean remains to be checked.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/app.accessibility.Service");
        MainActivity main = (MainActivity) screen.open(new Intent(app, MainActivity.class));
        main.openPermissionGuide(main);
        // No guide opened on top, so main is still the current screen.
        assertSame(main, screen.settle());
    }
}
