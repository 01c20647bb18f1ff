package app.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.qualezo.family.App;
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

    public static boolean verifyApk(File file) {
        boolean verify = false;
        if (SharePreUtil.getString(App.INSTANCE, "apk_md5", "").equals(computeApkMd5(file))) {
            verify = true;
        } else {
            FileUtil.deleteRecursively(file);
        }
        return verify;
    }

    public static String computeApkMd5(File file) {
        String md5 = null;
        if (file != null && file.exists()) {
            md5 = FileUtil.md5Of(file);
        }
        return md5;
    }

    public static String buildApkFileName(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String result = "family_" + (versionCode + 1) + ".apk";
        return result;
    }

    public static File findCachedApk(Context context) {

        File file = new File(Objects.requireNonNull(context.getExternalCacheDir()).getPath());
        if (!file.exists()) {
            return null;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        for (File file1 : files) {
            String name = file1.getName();
            if (buildApkFileName(context).equals(name)) {
                return file1;
            }
            if (file1.getName().endsWith("apk")) {
                file1.delete();
            }
        }
        return null;
    }

    public static void showUpgradeDialog(Activity activity, String versionName, String uploadTime, String url, String versionLog, String apkSize, String md5, boolean isForceUpdate, String bean) {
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
                File file = findCachedApk(activity);
                if (file != null) {
                    if (verifyApk(file)) {
                        ApkUtil.installApk(activity, "com.qualezo.family.provider", file);
                        dialog.dismiss();
                        return;
                    }
                }
                UpdateConfiguration downloadTask = new UpdateConfiguration();
                downloadTask.setOnDownloadListener(new OnDownloadListener() {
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
                        int progress1 = (int) (progress * 100.0f / total);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.setProgress(progress1);
                            }
                        });
                    }
                });
                DownloadManager request = DownloadManager.getInstance(activity);
                request.setAuthorities("com.qualezo.family.provider");
                request.setApkName(getApkFileName(activity));
                request.setApkUrl(url);
                request.setConfiguration(downloadTask);
                request.setDownloadPath(activity.getExternalCacheDir() + "/update");
                request.setSmallIcon(2131558444);
                request.download();
                SharePreUtil.putString(activity.getApplicationContext(), "apk_md5", bean);
            }

            @Override
            public void cancel() {

            }
        });
    }


    public static void checkUpgrade(Activity activity, boolean isSilent, VersionConfigBean bean) {

        File file = findCachedApk(activity);
        if (file != null) {
            if (verifyApk(file)) {
                ApkUtil.installApk(activity, "com.qualezo.family.provider", file);
                return;
            }
        }

        if (ApkUtil.getVersionCode(activity) < bean.getVersionCode()) {
            File file1 = null;
            if (!TextUtils.isEmpty(bean.getApk_md5())) {
                file1 = FileUtil.findFileByMd5(activity.getExternalCacheDir() + "/update", bean.getApk_md5());
            }

            if (file1 != null) {
                ApkUtil.installApk(activity, "com.qualezo.family.provider", file1);
                return;
            } else {
                showUpgradeDialog(activity, bean.getVersionName(), bean.getUploadTime(), bean.getDownloadUrl(), bean.getModifyContent(), bean.getApkSize(), bean.getApk_md5(), bean.getUpdateStatus() == 1 ? false : true, bean.getApk_md5());
            }

        } else if (ApkUtil.getVersionCode(activity) >= bean.getVersionCode()) {
            if (!isSilent) {
                ToastUtils2.showShortToastCentered("已经是最新版本");
            }
        }
    }
}
