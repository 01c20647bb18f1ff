/*
 * Decides whether and how to move the app to a newer APK. checkUpgrade first installs an APK in
 * the external cache if its MD5 matches the one saved in shared preferences, then compares the
 * installed version code with the server's. For a newer version, it installs a file from the
 * update folder with the expected MD5, or else shows a dialog that downloads the APK and saves the
 * expected MD5 for the next check. Unverified cache APKs are deleted, along with other APK files
 * met in the cache scan.
 */
package app.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.qualezo.family.App;
import com.qualezo.family.R;
import com.qualezo.family.bean.VersionConfigBean;

import app.login.EventTracker;
import app.login.ToastUtils2;
import app.session.FileUtil;
import app.ui.dialog.UpdateDialog;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.azhon.appupdate.utils.ApkUtil;
import com.azhon.appupdate.utils.SharePreUtil;

import java.io.File;
import java.util.Objects;

public class UpgradeHelper {

    public static String getApkFileName(Context context) {
        return buildApkFileName(context);
    }

    /**
     * A mismatch deletes the file and returns false; this includes a missing file and the case
     * where no hash was saved.
     */
    public static boolean verifyApk(File file) {
        boolean verify = false;
        if (SharePreUtil.getString(App.INSTANCE, "apk_md5", "").equals(computeApkMd5(file))) {
            verify = true;
        } else {
            FileUtil.deleteRecursively(file);
        }
        return verify;
    }

    /**
     * A null or missing file gives null, which makes verifyApk's comparison fail.
     */
    public static String computeApkMd5(File file) {
        String md5 = null;
        if (file != null && file.exists()) {
            md5 = FileUtil.md5Of(file);
        }
        return md5;
    }

    /**
     * The name comes from the installed version code plus one, so version 41 gives
     * "family_42.apk"; if the package lookup fails, the name is "family_1.apk".
     */
    public static String buildApkFileName(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "family_" + (versionCode + 1) + ".apk";
    }

    public static File findCachedApk(Context context) {

        // requireNonNull throws when no external cache directory is available.
        File file = new File(Objects.requireNonNull(context.getExternalCacheDir()).getPath());
        if (!file.exists()) {
            return null;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        // Only the top level of the cache is scanned. The first child with the expected name is
        // returned, and every name ending in "apk" met before it is deleted. Downloads in the
        // update subfolder are found by checkUpgrade through their MD5 instead.
        for (File child : files) {
            String name = child.getName();
            if (buildApkFileName(context).equals(name)) {
                return child;
            }
            if (child.getName().endsWith("apk")) {
                child.delete();
            }
        }
        return null;
    }

    public static void showUpgradeDialog(Activity activity, String versionName, String uploadTime, String url, String versionLog, String apkSize, String md5, boolean isForceUpdate, String apkMd5) {
        // Returns before any tracking or dialog when the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        EventTracker.track("upgrade_pop_show");
        UpdateDialog dialog = new UpdateDialog(activity, isForceUpdate);
        dialog.show();
        dialog.setContent(versionLog);
        dialog.setVersion(versionName);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        dialog.setListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onConfirm() {
                // Confirm first tries the cached APK; a verified one is installed and the dialog
                // closes without a download.
                File file = findCachedApk(activity);
                if (file != null) {
                    if (verifyApk(file)) {
                        ApkUtil.installApk(activity, "com.qualezo.family.provider", file);
                        dialog.dismiss();
                        return;
                    }
                }
                UpdateConfiguration configuration = new UpdateConfiguration();
                configuration.setOnDownloadListener(new OnDownloadListener() {
                    @Override
                    public void start() {
                    }

                    @Override
                    public void done(File data) {
                        dialog.dismiss();
                    }

                    @Override
                    public void error(Exception e) {
                    }

                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void downloading(int total, int progress) {
                        // For example, 3,000,000 of 12,000,000 bytes gives 25; the value goes
                        // through runOnUiThread so the dialog is only touched on the main thread.
                        int percent = (int) (progress * 100.0f / total);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.setProgress(percent);
                            }
                        });
                    }
                });
                DownloadManager manager = DownloadManager.getInstance(activity);
                manager.setAuthorities("com.qualezo.family.provider");
                manager.setApkName(getApkFileName(activity));
                manager.setApkUrl(url);
                manager.setConfiguration(configuration);
                // Downloads land in the update subfolder of the external cache, where checkUpgrade
                // later finds them by MD5.
                manager.setDownloadPath(activity.getExternalCacheDir() + "/update");
                manager.setSmallIcon(R.mipmap.me_update_notify_icon);
                manager.download();
                // The expected hash from this update's server data is stored once the download
                // starts, and verifyApk compares against it later.
                SharePreUtil.putString(activity.getApplicationContext(), "apk_md5", apkMd5);
            }

            @Override
            public void cancel() {

            }
        });
    }


    public static void checkUpgrade(Activity activity, boolean isSilent, VersionConfigBean bean) {

        // A cached APK that passes verifyApk is installed and ends the check before the server
        // version is compared.
        File file = findCachedApk(activity);
        if (file != null) {
            if (verifyApk(file)) {
                ApkUtil.installApk(activity, "com.qualezo.family.provider", file);
                return;
            }
        }

        if (ApkUtil.getVersionCode(activity) < bean.getVersionCode()) {
            File downloaded = null;
            // The lookup runs only when the server supplies a hash, so an empty MD5 never matches
            // a file.
            if (!TextUtils.isEmpty(bean.getApk_md5())) {
                downloaded = FileUtil.findFileByMd5(activity.getExternalCacheDir() + "/update", bean.getApk_md5());
            }

            if (downloaded != null) {
                ApkUtil.installApk(activity, "com.qualezo.family.provider", downloaded);
                return;
            } else {
                // isForceUpdate is true for any updateStatus other than 1.
                showUpgradeDialog(activity, bean.getVersionName(), bean.getUploadTime(), bean.getDownloadUrl(), bean.getModifyContent(), bean.getApkSize(), bean.getApk_md5(), bean.getUpdateStatus() != 1, bean.getApk_md5());
            }

        } else if (ApkUtil.getVersionCode(activity) >= bean.getVersionCode()) {
            // This branch covers every case where the installed version is not older, and isSilent
            // only suppresses the "already latest" toast.
            if (!isSilent) {
                ToastUtils2.showShortToastCentered("已经是最新版本");
            }
        }
    }
}
