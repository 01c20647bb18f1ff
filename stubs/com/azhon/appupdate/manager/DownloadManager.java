// Stand-in for the APK update library (com.azhon.appupdate), which Maven Central does not serve: downloads the
// APK on a worker thread, reports progress to the configured listener on the main thread, then hands the
// file to the system installer.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.utils.ApkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static DownloadManager instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String authorities;
    private String apkName;
    private String apkUrl;
    private String downloadPath;
    private int smallIcon;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    /** The notification icon of the real library; no notification is shown here. */
    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public void download() {
        OnDownloadListener listener = configuration.getOnDownloadListener();
        new Thread(() -> {
            main.post(() -> {
                if (listener != null) {
                    listener.start();
                }
            });
            File apk = new File(downloadPath, apkName);
            try {
                apk.getParentFile().mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                int total = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int done = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (listener != null && total > 0) {
                            listener.downloading(total, done);
                        }
                    }
                }
                main.post(() -> {
                    if (listener != null) {
                        listener.done(apk);
                    }
                    ApkUtil.installApk(context, authorities, apk);
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (listener != null) {
                        listener.error(e);
                    }
                });
            }
        }, "apk-download").start();
    }
}
