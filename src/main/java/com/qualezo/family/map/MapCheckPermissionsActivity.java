/*
 * Base activity that asks for location and storage permissions and then starts location updates.
 * onCreate picks the permission list (background location is added when both device and target SDK
 * are above Android 9), reads the locate flag from the intent, and runs the first check. On
 * Android 6.0 and later the missing permissions go through a rationale dialog, then a reflective
 * system request, then onRequestPermissionsResult; a denial opens a dialog whose buttons either
 * finish the activity or open the app's settings page. openedSettings connects that settings trip
 * to the next onResume, which checks again. onPermissionsReady and the empty onPermissionsFlowDone
 * hook run when nothing is missing, or after any denial while settingsPromptEnabled is false.
 */
package com.qualezo.family.map;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.qualezo.family.R;
import com.qualezo.family.base.BaseActivity;
import com.qualezo.family.tools.dialogUtil.PermissionReDialog;

import app.track.auto.click.ClickTracker;
import app.login.EventTracker;
import app.session.DebugLog;
import app.session.LocationHelper;
import ui.callback.ResultCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Extends BaseActivity; its layout and view hooks are left empty.
 */
public class MapCheckPermissionsActivity extends BaseActivity {

    /**
     * onRequestPermissionsResult ignores results that carry any other request code.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * Added to requiredPermissions only on newer SDKs, and getDeniedPermissions skips it while
     * backgroundAllowed is false.
     */
    public static String BACKGROUND_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    // 需要系统权限
    public boolean backgroundAllowed = false;
    /**
     * True only after the user chooses to open settings; the next onResume re-checks permissions
     * and clears it.
     */
    public boolean openedSettings = false;
    /**
     * When false, a denied request goes straight on to onPermissionsReady instead of showing the
     * settings dialog.
     */
    public boolean settingsPromptEnabled = true;
    /**
     * onCreate overwrites this with the intent extra, which defaults to false, so the true here
     * lasts only when there is no intent.
     */
    public boolean locateOnReady = true;
    /**
     * The order matters: location comes before storage, and logPermissionResult reads
     * grantResults[0] as the location answer.
     */
    public String[] requiredPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Opens the system details page for this package; onResume checks again on return.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * An empty array returns false. Android delivers empty results when the request is interrupted,
     * and then nothing was granted.
     */
    public boolean allGranted(final int[] grantResults) {
        // Stops at the first non-granted entry, so {GRANTED, DENIED} returns false.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }

    // 记录权限确认回调
    public final void logPermissionResult(String permissions[], int[] grantResults) {
        try {
            // The whole body sits in try, so an index that does not match grantResults is logged
            // instead of thrown.
            List<String> listPermissions = Arrays.asList(permissions);
            // 储存权限的下标: the first storage permission in the request (location ones come first)
            int storageIndex = listPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ? listPermissions.indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) : listPermissions.indexOf(Manifest.permission.READ_EXTERNAL_STORAGE);
            boolean isContainLocation = listPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION) || listPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION);
            if (isContainLocation) {
                // Only the first result decides the location event, which is the first missing
                // permission because getDeniedPermissions keeps the list order.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    DebugLog.logErrorMessage("SUN", "禁止定位权限按钮点击");
                    EventTracker.track("position_permissions_no_button_click");
                } else {
                    DebugLog.logErrorMessage("SUN", "同意定位权限按钮点击");
                    EventTracker.track("position_permissions_yes_button_click");
                }
            }
            if (listPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || listPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (grantResults[storageIndex] != PackageManager.PERMISSION_GRANTED) {
                    DebugLog.logErrorMessage("SUN", "禁止储存权限按钮点击");
                    EventTracker.track("storage_permissions_no_button_click");
                } else {
                    DebugLog.logErrorMessage("SUN", "同意储存权限按钮点击");
                    EventTracker.track("storage_permissions_yes_button_click");
                }
            }
        } catch (Exception e) {
            DebugLog.logErrorMessage("SUN", e.toString());
        }
    }

    /**
     * Does nothing below Android 6.0 or a lower target SDK; checkPermissions handles that case
     * before calling here.
     */
    public final void checkAndRequest(String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            List<String> missing = getDeniedPermissions(permissions);
            if (missing.size() > 0) {
                // 有缺失
                showRationaleDialog(missing);
            } else {
                // 已全部授权
                onPermissionsReady();
                onPermissionsFlowDone();
            }
        }
    }

    /**
     * Returns an empty list below Android 6.0. The lookups go through reflection, and any
     * Throwable stops the loop and returns only the permissions collected so far.
     */
    public final List<String> getDeniedPermissions(String[] permissions) {
        List<String> list = new ArrayList<>();
        // Android 6.0 判断是否已有权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            // 如果不是6.0及以上
        } else {
            // 6.0以上检查清单权限
            try {
                for (String permission : permissions) {
                    Method checkPermission = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRationale = getClass().getMethod("shouldShowRequestPermissionRationale", String.class);
                    int resultPermission = (Integer) checkPermission.invoke(this, permission);
                    // A permission counts as missing when it is not granted, and also when the
                    // system says a rationale should be shown.
                    boolean shouldReq = (Boolean) shouldShowRationale.invoke(this, permission) || PackageManager.PERMISSION_GRANTED != resultPermission;
                    // 跳过目前不支持的项目
                    if (!this.backgroundAllowed && BACKGROUND_LOCATION_PERMISSION.equals(permission)) {
                    } else if (shouldReq) {
                        // 记录无效权限
                        list.add(permission);
                    }
                }
            } catch (Throwable e) {
            }
        }
        return list;
    }

    /**
     * The dialog cannot be cancelled, so the user must choose: cancel finishes the activity, and
     * settings marks openedSettings before leaving.
     */
    public void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.map_permission_title);
        builder.setMessage(R.string.map_permission_message);
        builder.setNegativeButton(R.string.map_permission_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.track(dialog, which);
                finish();
            }
        });
        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.track(dialog, which);
                // Set before leaving, so the onResume that follows the return from settings runs
                // checkPermissions.
                openedSettings = true;
                openAppSettings();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both checks use a strict greater-than against Android 9, so the background permission is
        // added only from Android 10 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && getApplicationContext().getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.P) {
            requiredPermissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    BACKGROUND_LOCATION_PERMISSION

            };
        }

        if (getIntent() != null) {
            locateOnReady = getIntent().getBooleanExtra(TrackActivity.EXTRA_LAST_LOCATION, false);
        }

        // The first check always runs; later ones happen only after a trip to settings.
        checkPermissions(true);
    }

    @Override
    public void setupToolbar() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initLayout() {

    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty grantResults counts as a denial here, because allGranted returns false for
            // it.
            if (!allGranted(grantResults) && settingsPromptEnabled) {
                showSettingsDialog();
                // Cleared here; only the dialog's settings button sets it again.
                openedSettings = false;
            } else {
                onPermissionsReady();
                onPermissionsFlowDone();
            }
            // Events are logged after the flow has been handled, for both outcomes.
            logPermissionResult(permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Calls requestPermissions(String[], int) by reflection. If that fails, the trace is printed
     * and no result callback arrives.
     */
    public final void requestPermissionsReflect(List<String> permissions) {
        // 申请权限
        String[] permissionNames = permissions.toArray(new String[permissions.size()]);
        try {
            Method requestPermissions = getClass().getMethod("requestPermissions", String[].class, int.class);
            requestPermissions.invoke(MapCheckPermissionsActivity.this, permissionNames, PERMISSION_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the resume that returns from the settings re-checks.
        boolean fromSettings = openedSettings;
        // Cleared before checkPermissions, so an ordinary resume later does not run the check
        // again.
        openedSettings = false;
        checkPermissions(fromSettings);
    }

    /**
     * The dialog cannot be dismissed from outside and its cancel callback is empty, so the only
     * way forward is its confirm action, which dismisses it and starts the system request.
     */
    public final void showRationaleDialog(List<String> missing) {
        PermissionReDialog dialog = new PermissionReDialog(this);
        dialog.setShowTitle(false);
        dialog.setCancelable(false);
        dialog.setListener(new ResultCallback() {
            @Override
            public void onResult(String... args) {
                dialog.dismiss();
                requestPermissionsReflect(missing);
                EventTracker.track("pre_position_storage_authorize_button_click");
                boolean isLocation = missing.contains(Manifest.permission.ACCESS_COARSE_LOCATION) || missing.contains(Manifest.permission.ACCESS_FINE_LOCATION);
                // 弹授权框
                if (isLocation) {
                    EventTracker.track("position_permissions_pop_show");
                }
                // Separate events for location and storage, so a request that asks for both
                // records both.
                boolean isStorage = missing.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || missing.contains(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (isStorage) {
                    // 弹出框数据埋点上报
                    EventTracker.track("storage_permissions_pop_show");
                }
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
        // Tracked when the dialog is shown, before the user has answered.
        EventTracker.track("pre_position_storage_authorize_pop_show");
    }

    /**
     * A false argument skips the check completely.
     */
    public final void checkPermissions(boolean allowed) {
        if (!allowed) {
            return;
        }
        // Android 6.0 判断是否已有权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            // 如果不是6.0及以上
            onPermissionsReady();
            // Older platforms need no runtime request, so the ready path runs at once.
            onPermissionsFlowDone();
        } else {
            // 读权限
            checkAndRequest(requiredPermissions);
        }
    }

    /**
     * Starts LocationHelper only when the intent asked for it through
     * TrackActivity.EXTRA_LAST_LOCATION.
     */
    public void onPermissionsReady() {
        if (locateOnReady) {
            LocationHelper.startLocation();
        }
    }

    /**
     * Empty hook that runs right after onPermissionsReady each time permissions are treated as
     * settled.
     */
    public void onPermissionsFlowDone() {
    }
}
