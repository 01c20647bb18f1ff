package com.qualezo.family;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowAdapter;
import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * The start command: starts the app's server replacement, launches the app's launcher under
 * Robolectric, saves the screen to target/screen.png and, with a display, shows it in a window
 * whose clicks and typed keys reach the app (Escape = back). Without a display it stops after the
 * first picture.
 */
public class AppStart {
    static boolean headless;

    public static void main(String[] args) throws Exception {
        String display = System.getenv("DISPLAY");
        if (display != null && !display.isEmpty()) {
            System.setProperty("java.awt.headless", "false");
        }
        headless = GraphicsEnvironment.isHeadless();
        if (System.getProperty("app.server") == null) {
            System.setProperty("app.server", server.FamilyServer.start(0).baseUrl());
        }
        Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        private final ConcurrentLinkedQueue<Runnable> input = new ConcurrentLinkedQueue<>();
        private volatile boolean open = true;

        @Test
        public void run() throws Exception {
            // The device: a back camera with a flash, the SOS sound playable, a half-full battery.
            android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
            android.hardware.camera2.CameraCharacteristics back = org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics();
            org.robolectric.Shadows.shadowOf(back).set(android.hardware.camera2.CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
            org.robolectric.Shadows.shadowOf(app.getSystemService(android.hardware.camera2.CameraManager.class)).addCamera("0", back);
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                    "android.resource://" + app.getPackageName() + "/" + R.raw.flash_sos), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
            app.sendStickyBroadcast(new android.content.Intent(android.content.Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50).putExtra("scale", 100));
            Screen screen = new Screen();
            screen.launch();
            screen.waitFor(() -> false, 1500);
            File png = new File("target/screen.png");
            screen.save(png);
            System.out.println("screen: " + png.getAbsolutePath());
            // main() asked first, so this is its answer (the test runner loads this class anew).
            if (GraphicsEnvironment.isHeadless()) {
                return;
            }
            JLabel label = new JLabel(new ImageIcon(screen.draw()));
            JFrame frame = new JFrame("家人定位 (Robolectric)");
            SwingUtilities.invokeAndWait(() -> {
                frame.getContentPane().add(label, BorderLayout.CENTER);
                label.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(java.awt.event.MouseEvent e) {
                        input.add(() -> screen.tap(e.getX(), e.getY()));
                    }
                });
                frame.addKeyListener(new KeyAdapter() {
                    @Override
                    public void keyTyped(java.awt.event.KeyEvent e) {
                        char c = e.getKeyChar();
                        if (c == 27) {
                            input.add(() -> screen.key(android.view.KeyEvent.KEYCODE_BACK));
                        } else if (c == '\b') {
                            input.add(() -> screen.key(android.view.KeyEvent.KEYCODE_DEL));
                        } else if (c >= ' ') {
                            input.add(() -> screen.type(String.valueOf(c)));
                        }
                    }
                });
                frame.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        open = false;
                    }
                });
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                label.setFocusable(true);
                label.addKeyListener(frame.getKeyListeners()[0]);
                frame.pack();
                frame.setVisible(true);
                label.requestFocusInWindow();
            });
            long lastDraw = 0;
            long clock = System.currentTimeMillis();
            while (open && screen.current() != null) {
                // The app's clock follows the wall clock, so its timers and countdowns run.
                long now = System.currentTimeMillis();
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(now - clock));
                clock = now;
                Runnable next = input.poll();
                if (next != null) {
                    next.run();
                }
                if (next != null || System.currentTimeMillis() - lastDraw > 500) {
                    screen.settle();
                    java.awt.image.BufferedImage image = screen.draw();
                    SwingUtilities.invokeLater(() -> {
                        label.setIcon(new ImageIcon(image));
                        frame.pack();
                    });
                    lastDraw = System.currentTimeMillis();
                    if (next != null) {
                        screen.save(png);
                    }
                }
                Thread.sleep(30);
            }
            SwingUtilities.invokeLater(frame::dispose);
        }
    }
}
