package com.qualezo.family;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowAdapter;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * The start command: starts the app's server replacement, launches the app's launcher under
 * Robolectric, saves the screen to target/screen.png and, with a display, shows it in a window
 * whose clicks and typed keys reach the app (Escape = back). A right click opens what the device
 * and the world outside the app would do: a pushed message, the notifications, the launcher's
 * shortcuts, the app's screens that other apps may open, the home key, night mode and the unlock,
 * and the web page's calls to the app (no page is drawn or run here). Without a display it stops after the
 * first picture.
 */
public class AppStart {
    static boolean headless;

    public static void main(String[] args) throws Exception {
        String display = System.getenv("DISPLAY");
        // The AWT headless answer is fixed on first use, so the property must be set before
        // isHeadless is asked.
        if (display != null && !display.isEmpty()) {
            System.setProperty("java.awt.headless", "false");
        }
        headless = GraphicsEnvironment.isHeadless();
        // A server given on the command line is used as is. Otherwise a local one starts on a free
        // port (0).
        if (System.getProperty("app.server") == null) {
            System.setProperty("app.server", server.FamilyServer.start(0).baseUrl());
            System.out.println("server: " + System.getProperty("app.server"));
        }
        // Running Session through JUnit lets Robolectric's runner set up the Android environment.
        Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exit code 1 on any failure. System.exit also ends the AWT threads and the server.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Robolectric's WebView loads nothing. This one asks the page's address as a device would and
     * tells the page's client how it went; it draws no page and runs no script.
     */
    @Implements(android.webkit.WebView.class)
    public static class NetworkWebView extends ShadowWebView {
        @RealObject
        android.webkit.WebView view;

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            // super keeps the shadow's record of the last url loaded.
            super.loadUrl(url, headers);
            android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
            // The request runs off the main looper. The client callbacks are then posted back to
            // the main thread, as on a device.
            new Thread(() -> {
                String failure = null;
                // Only http and https are fetched. Any other scheme counts as loaded without
                // error.
                if (url.startsWith("http")) {
                    try {
                        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                        connection.setConnectTimeout(5000);
                        connection.setReadTimeout(5000);
                        // Any HTTP status counts as success. Only a connect or read failure, after
                        // 5 s each, becomes an error.
                        connection.getResponseCode();
                        connection.disconnect();
                    } catch (java.io.IOException e) {
                        failure = String.valueOf(e);
                    }
                }
                String error = failure;
                main.post(() -> {
                    android.webkit.WebViewClient client = getWebViewClient();
                    // The client is read at delivery, so one set after loadUrl still hears about
                    // the load.
                    if (client == null) {
                        return;
                    }
                    // Same order as a real load: started, an error if any, finished. Every IO
                    // failure, timeouts included, is reported as ERROR_HOST_LOOKUP.
                    client.onPageStarted(view, url, null);
                    if (error != null) {
                        client.onReceivedError(view, request(url), new android.webkit.WebResourceError() {
                            @Override
                            public int getErrorCode() {
                                return android.webkit.WebViewClient.ERROR_HOST_LOOKUP;
                            }

                            @Override
                            public CharSequence getDescription() {
                                return error;
                            }
                        });
                    }
                    client.onPageFinished(view, url);
                });
            }).start();
        }

        /** What the app runs in the page is logged, since no page runs it here. */
        @Implementation
        @Override
        protected void evaluateJavascript(String script, android.webkit.ValueCallback<String> callback) {
            super.evaluateJavascript(script, callback);
            // Scripts over 300 characters are cut short in the log.
            System.out.println("[WebView] app runs in the page: " + (script.length() > 300 ? script.substring(0, 300) + "..." : script));
        }

        /** Like a browser's console: the page calls one of the app's JavaScript interfaces, as object.method("arg", ...). */
        static void pageCalls(android.view.View root, String call) {
            // Accepts object.method(args) with optional spaces and semicolon.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\s*(\\w+)\\.(\\w+)\\((.*)\\)\\s*;?\\s*").matcher(call);
            if (!m.matches()) {
                System.out.println("[WebView] not a call: " + call);
                return;
            }
            // Arguments are read as a JSON array: AppBridge.send("closeWebView", "", "") gives
            // ["closeWebView", "", ""]. Malformed arguments throw JsonSyntaxException out of this
            // call.
            String[] args = new com.google.gson.Gson().fromJson("[" + m.group(3) + "]", String[].class);
            List<android.webkit.WebView> found = new ArrayList<>();
            find(root, found);
            for (android.webkit.WebView web : found) {
                Object target = ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(web)).getJavascriptInterface(m.group(1));
                // Any public method matches by name and argument count, annotated or not. The
                // first match on the first WebView that has the interface wins.
                for (java.lang.reflect.Method method : target == null ? new java.lang.reflect.Method[0] : target.getClass().getMethods()) {
                    if (method.getName().equals(m.group(2)) && method.getParameterCount() == args.length) {
                        System.out.println("[WebView] page calls " + call);
                        try {
                            method.setAccessible(true);
                            method.invoke(target, (Object[]) args);
                        } catch (ReflectiveOperationException e) {
                            System.out.println("[WebView] " + e);
                        }
                        return;
                    }
                }
            }
            System.out.println("[WebView] no page on this screen has " + m.group(1) + "." + m.group(2));
        }

        /**
         * Depth first. A WebView's own children are not searched.
         */
        static void find(android.view.View view, List<android.webkit.WebView> found) {
            if (view instanceof android.webkit.WebView) {
                found.add((android.webkit.WebView) view);
            } else if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    find(((android.view.ViewGroup) view).getChildAt(i), found);
                }
            }
        }

        /**
         * A request good enough for onReceivedError: a main-frame GET with no headers, no gesture
         * and no redirect.
         */
        static android.webkit.WebResourceRequest request(String url) {
            return new android.webkit.WebResourceRequest() {
                public android.net.Uri getUrl() {
                    return android.net.Uri.parse(url);
                }

                public boolean isForMainFrame() {
                    return true;
                }

                public boolean isRedirect() {
                    return false;
                }

                public boolean hasGesture() {
                    return false;
                }

                public String getMethod() {
                    return "GET";
                }

                public Map<String, String> getRequestHeaders() {
                    return new java.util.HashMap<>();
                }
            };
        }
    }

    /**
     * NATIVE graphics makes views render real pixels for the saved picture. The shadow replaces
     * Robolectric's WebView.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = NetworkWebView.class)
    public static class Session {
        /**
         * Swing threads only queue work. The test thread runs it, because Robolectric's main
         * looper belongs to that thread.
         */
        private final ConcurrentLinkedQueue<Runnable> input = new ConcurrentLinkedQueue<>();
        /**
         * Written on the Swing thread and read by the loop.
         */
        private volatile boolean open = true;

        @Test
        public void run() throws Exception {
            // The device: a back camera with a flash, the SOS sound playable, a half-full battery.
            android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
            android.hardware.camera2.CameraCharacteristics back = org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics();
            org.robolectric.Shadows.shadowOf(back).set(android.hardware.camera2.CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
            org.robolectric.Shadows.shadowOf(app.getSystemService(android.hardware.camera2.CameraManager.class)).addCamera("0", back);
            // A 3000 ms length lets MediaPlayer prepare and play the SOS sound.
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                    "android.resource://" + app.getPackageName() + "/" + R.raw.flash_sos), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
            // Sent before launch, so a receiver registered later still gets this sticky state at
            // once.
            app.sendStickyBroadcast(new android.content.Intent(android.content.Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50).putExtra("scale", 100));
            Screen screen = new Screen();
            screen.launch();
            screen.waitFor(() -> false, 1500);
            File png = new File("target/screen.png");
            screen.save(png);
            // Toasts shown so far are counted here, so only later ones are drawn over the window's
            // picture.
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            System.out.println("screen: " + png.getAbsolutePath());
            // main() asked first, so this is its answer (the test runner loads this class anew).
            if (GraphicsEnvironment.isHeadless()) {
                return;
            }
            JLabel label = new JLabel(new ImageIcon(screen.draw()));
            JFrame frame = new JFrame("家人定位 (Robolectric)");
            // invokeAndWait ensures the window and its listeners exist before the loop starts.
            SwingUtilities.invokeAndWait(() -> {
                frame.getContentPane().add(label, BorderLayout.CENTER);
                label.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(java.awt.event.MouseEvent e) {
                        if (SwingUtilities.isRightMouseButton(e)) {
                            // Label pixels go straight through as screen coordinates.
                            input.add(() -> outside(app, screen, label, e.getX(), e.getY()));
                        } else {
                            input.add(() -> screen.tap(e.getX(), e.getY()));
                        }
                    }
                });
                frame.addKeyListener(new KeyAdapter() {
                    @Override
                    public void keyTyped(java.awt.event.KeyEvent e) {
                        char c = e.getKeyChar();
                        // 27 is Escape, which maps to back. Backspace maps to delete, and other
                        // control characters are dropped.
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
                // The focused label receives the keys, so it shares the frame's listener.
                label.addKeyListener(frame.getKeyListeners()[0]);
                frame.pack();
                frame.setVisible(true);
                label.requestFocusInWindow();
            });
            long lastDraw = 0;
            long clock = System.currentTimeMillis();
            // Ends when the window closes or no activity is current.
            while (open && screen.current() != null) {
                // The app's clock follows the wall clock, so its timers and countdowns run.
                long now = System.currentTimeMillis();
                // Advances the app's looper by the real time since the last turn, about 30 ms per
                // pass.
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(now - clock));
                clock = now;
                // One input per turn, so each tap gets its own settle and redraw.
                Runnable next = input.poll();
                if (next != null) {
                    next.run();
                }
                if (screen.settle() == null) {
                    System.out.println("The app has no screen left: stopping.");
                    break;
                }
                // Redraws after input, or else every 500 ms. The picture is saved only after
                // input.
                if (next != null || System.currentTimeMillis() - lastDraw > 500) {
                    java.awt.image.BufferedImage image = screen.draw();
                    toast(image);
                    SwingUtilities.invokeLater(() -> {
                        label.setIcon(new ImageIcon(image));
                        frame.pack();
                    });
                    lastDraw = System.currentTimeMillis();
                    if (next != null) {
                        javax.imageio.ImageIO.write(image, "png", png);
                    }
                }
                Thread.sleep(30);
            }
            SwingUtilities.invokeLater(frame::dispose);
        }

        private int toasts;
        private String toastText;
        private long toastUntil;

        /** Robolectric keeps toasts off the screen: the newest is drawn over the picture while it lasts. */
        private void toast(java.awt.image.BufferedImage image) {
            // Comparing counts notices each new toast exactly once.
            if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
                toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
                android.widget.Toast latest = org.robolectric.shadows.ShadowToast.getLatestToast();
                toastText = Screen.toast();
                System.out.println("toast: " + toastText);
                // 3500 ms for a long toast and 2000 ms for a short one, as Android shows them.
                toastUntil = System.currentTimeMillis() + (latest.getDuration() == android.widget.Toast.LENGTH_LONG ? 3500 : 2000);
            }
            if (toastText == null || System.currentTimeMillis() > toastUntil) {
                return;
            }
            java.awt.Graphics2D g = image.createGraphics();
            g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            // A font with CJK glyphs, if installed. Otherwise Java falls back to another font.
            g.setFont(new java.awt.Font("Droid Sans Fallback", java.awt.Font.PLAIN, 15));
            // 16 px padding each side. The box sits three quarters of the way down.
            int w = g.getFontMetrics().stringWidth(toastText) + 32;
            int x = (image.getWidth() - w) / 2;
            int y = image.getHeight() * 3 / 4;
            g.setColor(new java.awt.Color(0, 0, 0, 200));
            g.fillRoundRect(x, y, w, 36, 18, 18);
            g.setColor(java.awt.Color.WHITE);
            g.drawString(toastText, x + 16, y + 23);
            g.dispose();
        }

        /** The right-click menu: what happens to the app from outside it. */
        private void outside(android.app.Application app, Screen screen, JLabel label, int x, int y) {
            List<JMenu> menus = new ArrayList<>();
            JMenu notifications = new JMenu("Notifications");
            android.app.NotificationManager manager = app.getSystemService(android.app.NotificationManager.class);
            for (android.app.Notification n : org.robolectric.Shadows.shadowOf(manager).getAllNotifications()) {
                // A tap sends contentIntent, or fullScreenIntent when there is none.
                android.app.PendingIntent tap = n.contentIntent != null ? n.contentIntent : n.fullScreenIntent;
                CharSequence title = n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE);
                CharSequence text = n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
                item(notifications, title + ": " + text, () -> {
                    try {
                        tap.send();
                    } catch (android.app.PendingIntent.CanceledException e) {
                        System.out.println("notification: " + e);
                    }
                });
            }
            menus.add(notifications);
            JMenu shortcuts = new JMenu("Launcher shortcuts");
            for (android.content.pm.ShortcutInfo shortcut : app.getSystemService(android.content.pm.ShortcutManager.class).getDynamicShortcuts()) {
                android.content.Intent[] intents = shortcut.getIntents();
                // NEW_TASK and CLEAR_TASK on the first intent, as a launcher starts a shortcut.
                // The application context also requires NEW_TASK.
                intents[0].addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
                item(shortcuts, String.valueOf(shortcut.getShortLabel()), () -> app.startActivities(intents));
            }
            menus.add(shortcuts);
            JMenu screens = new JMenu("Opened by another app");
            try {
                for (android.content.pm.ActivityInfo activity : app.getPackageManager().getPackageInfo(app.getPackageName(),
                        android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
                    // Every exported screen except SplashActivity.
                    if (activity.exported && !activity.name.endsWith("SplashActivity")) {
                        item(screens, activity.name, () -> app.startActivity(new android.content.Intent()
                                .setClassName(app, activity.name).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)));
                    }
                }
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                // The app's own package is always installed here, so this means a broken
                // environment.
                throw new IllegalStateException(e);
            }
            menus.add(screens);
            JMenu device = new JMenu("Device");
            // The broadcast the system sends when the home key closes dialogs.
            item(device, "Home key", () -> app.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey")));
            item(device, "Night mode on/off", screen::switchNightMode);
            // ACTION_USER_PRESENT is what the system sends on unlock.
            item(device, "Unlock the screen", () -> app.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_USER_PRESENT)));
            menus.add(device);
            // The menu is built on this thread, which reads Robolectric state, and shown on the
            // Swing thread. Its actions come back through input.
            SwingUtilities.invokeLater(() -> {
                JPopupMenu menu = new JPopupMenu();
                JMenuItem push = new JMenuItem("Push a message (JSON)...");
                push.addActionListener(a -> {
                    // Null when the dialog is cancelled.
                    String json = JOptionPane.showInputDialog(label, "Custom message, as the push service delivers it:");
                    if (json != null) {
                        // A JPush custom message: the app's package as category and the JSON as
                        // EXTRA_MESSAGE.
                        input.add(() -> app.sendBroadcast(new android.content.Intent(cn.jpush.android.api.JPushInterface.ACTION_MESSAGE_RECEIVED)
                                .addCategory(app.getPackageName()).putExtra(cn.jpush.android.api.JPushInterface.EXTRA_MESSAGE, json)));
                    }
                });
                menu.add(push);
                JMenuItem page = new JMenuItem("The web page calls the app...");
                page.addActionListener(a -> {
                    String call = JOptionPane.showInputDialog(label, "As the page's script would, e.g. AppBridge.send(\"closeWebView\", \"\", \"\"):");
                    if (call != null) {
                        input.add(() -> NetworkWebView.pageCalls(screen.current().getWindow().getDecorView(), call));
                    }
                });
                menu.add(page);
                menus.forEach(menu::add);
                menu.show(label, x, y);
            });
        }

        private void item(JMenu menu, String name, Runnable action) {
            JMenuItem item = new JMenuItem(name);
            // Queued, so the action runs on the test thread, not the Swing thread.
            item.addActionListener(a -> input.add(action));
            menu.add(item);
        }
    }
}
