package com.qualezo.family.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;

import com.qualezo.family.FlashHelpFragment;
import com.qualezo.family.MainActivity;
import com.qualezo.family.R;
import com.qualezo.family.home.HomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.session.Prefs;

/** The 手电筒 tab of elder mode: torch, SOS flash with its sound, minutes of light from the battery. */
@RunWith(RobolectricTestRunner.class)
public class FlashlightTest extends HomeTest {

    @Test
    public void torchAndSosFlashWithItsSoundAndTheMinutesOfLightLeft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraManager cameras = app.getSystemService(CameraManager.class);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        // Camera "0" has a flash, so the torch can be switched on and off.
        shadowOf(cameras).addCamera("0", back);
        // The SOS sound is registered as 3000 ms long, so the shadow player can prepare and play
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.flash_sos),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Battery at 50 of 100. The test checks only that the minutes are a positive whole number,
        // not their value.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50).putExtra("scale", 100));
        // Elder mode puts the flashlight at tab 1.
        Prefs.put("IS_OLD_APP", true);

        openHome();
        MainActivity main = (MainActivity) screen.current();
        main.tabLayout.getTabAt(1).select();
        screen.settle();
        FlashHelpFragment flash = (FlashHelpFragment) main.fragments.get(1);
        String minutes = flash.flashTimeTv.getText().toString();
        assertTrue(minutes, minutes.matches("剩余电量可照明[1-9]\\d*分钟"));

        flash.openFlashTv.performClick();
        screen.settle();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals("(已开启)", flash.openFlashStrTv.getText().toString());
        flash.openFlashTv.performClick();
        screen.settle();
        assertFalse(shadowOf(cameras).getTorchMode("0"));

        int[] flashes = {0};
        cameras.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean on) {
                // Only switches to on are counted.
                flashes[0] += on ? 1 : 0;
            }
        }, null);
        // SOS in Morse is nine marks, so 9 switches to on make one full round.
        flash.sosFlashTv.performClick();
        assertTrue(screen.waitFor(() -> flashes[0] >= 9, 5000)); // ... --- ...
        assertTrue(flash.mediaPlayer.isPlaying());
        assertTrue(flash.mediaPlayer.isLooping());
        assertEquals("(已开启)", flash.sosFlashStrTv.getText().toString());
        flash.sosFlashTv.performClick();
        screen.settle();
        // Stopping SOS releases the player and drops the field.
        assertNull(flash.mediaPlayer);
        assertEquals("(未开启)", flash.sosFlashStrTv.getText().toString());

        // SOS left on while the screen is created anew (night mode): its sound ends with the old tab.
        flash.sosFlashTv.performClick();
        screen.settle();
        // Kept so its state can be read after the fragment is gone.
        MediaPlayer sound = flash.mediaPlayer;
        assertTrue(sound.isPlaying());
        screen.switchNightMode();
        // END is the released state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        // The static flag is cleared with the old tab, so the new tab starts with SOS off.
        assertFalse(FlashHelpFragment.sosOn);
    }
}
