package app.session;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;

import com.qualezo.family.FlashHelpFragment;

/**
 * The camera's torch through Android's CameraManager: on/off, and SOS in Morse code
 * (three short, three long, three short flashes).
 */
public class FlashlightController {
    public static final long DOT = 200;
    public static final long DASH = 600;
    /**
     * Three dots, three dashes, three dots; a DASH lasts three DOTs, as Morse timing has it.
     */
    public static final long[] SOS = {DOT, DOT, DOT, DASH, DASH, DASH, DOT, DOT, DOT};

    public CameraManager cameraManager;
    public String cameraId;

    public FlashlightController(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                // The first camera with a flash wins; with none, cameraId stays null and the torch
                // calls do nothing.
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraId = id;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            DebugLog.logErrorMessage("flashlight", "camera: " + e.getMessage());
        }
    }

    /** Does nothing on a device without a flash. */
    public void setTorch(boolean on) {
        if (cameraId == null) {
            return;
        }
        try {
            cameraManager.setTorchMode(cameraId, on);
        } catch (CameraAccessException e) {
            DebugLog.logErrorMessage("flashlight", "torch: " + e.getMessage());
        }
    }

    /** Flashes SOS times times on a thread of its own, a pause between the rounds; stops when SOS is switched off. */
    public void startSosFlash(Context context, int times) {
        // Sleep blocks, so the pattern runs off the main thread; one round takes 6×400 + 3×800 +
        // 1200 = 6000 ms.
        new Thread(() -> {
            for (int i = 0; i < times; i++) {
                for (long flash : SOS) {
                    // Checked before each flash, so switching off takes effect within one flash
                    // and gap.
                    if (!FlashHelpFragment.sosOn) {
                        return;
                    }
                    setTorch(true);
                    SystemClock.sleep(flash);
                    setTorch(false);
                    SystemClock.sleep(DOT);
                }
                // 1200 ms between rounds, after the last 200 ms gap.
                SystemClock.sleep(DASH * 2);
            }
        }).start();
    }
}
