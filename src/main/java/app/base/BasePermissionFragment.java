/*
 * Base fragment that handles runtime permissions and lazy loading. requestPermissionsWithCheck
 * stores the request code and either reports success at once or asks the system for the missing
 * permissions. onRequestPermissionsResult then routes the answer to onPermissionGranted, or to
 * onPermissionDenied followed by a dialog that leads to the app's system settings page.
 * Separately, onViewCreated and setUserVisibleHint set two flags, and tryLazyLoad calls lazyLoad
 * once both hold. The class also offers a throttled click helper and builds a loading dialog when
 * the fragment is created.
 */
package app.base;

import app.track.auto.click.ClickTracker;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ui.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BasePermissionFragment extends Fragment {
    /**
     * Holds the code of the pending request. onRequestPermissionsResult ignores results whose code
     * differs, and 153 applies only until a request stores another value.
     */
    public int requestCode = 153;
    public interface ThrottleClickListener {
        void onThrottledClick();
    }

    /**
     * 判断是否有某权限
     */
    public boolean hasPermissions(String[] permissions) {

        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below Android 6.0 permissions are granted at install time, so every permission
            // counts as held.
            return true;
        }

        // An empty array passes the loop and returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

        }
        return true;
    }

    /**
     * 检查权限全部申请成功
     */
    public final boolean checkPermissions(String[] permissions) {

        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

        }
        return true;
    }

    /**
     * 被拒绝的权限 （还可以再次申请）
     */
    public final List<String> getDeniedPermissions(String[] permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // Adds a permission that is not granted, or one for which the system would show a
            // rationale. The resulting list is what gets requested.
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED || shouldShowRequestPermissionRationale(permission)) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /**
     * 子类复写  权限通过
     */
    public void onPermissionGranted(int requestCode) {
        Log.d("MPermissions", "获取权限成功=" + requestCode);
    }

    /**
     * 子类复写  权限被拒绝
     */
    public  void onPermissionDenied(int requestCode) {
        Log.d("MPermissions", "获取权限失败=" + requestCode);
    }


    public void clickWithThrottle(View view, long seconds, ThrottleClickListener
            listener) {
        // throttleFirst passes the first click and drops any others that arrive within the given
        // number of seconds. For example, with seconds set to 2, taps at 0 s, 1 s and 2.5 s fire
        // the listener at 0 s and at 2.5 s.
        com.jakewharton.rxbinding.view.RxView.clicks(view).throttleFirst(seconds, TimeUnit.SECONDS).subscribeOn(rx.android.schedulers.AndroidSchedulers
                .mainThread()).subscribe(aVoid -> listener.onThrottledClick());
    }

    public void requestPermissionsWithCheck(String[] permissions, int requestCode) {
        // The code is stored before the check, so both the immediate grant callback and the later
        // result callback see this code.
        this.requestCode = requestCode;
        if (checkPermissions(permissions)) {
            onPermissionGranted(this.requestCode);
        } else {
            // Only the permissions returned by getDeniedPermissions are requested, converted to
            // the array that the framework call takes.
            List<String> deniedPermissions = getDeniedPermissions(permissions);
            // 申请权限
            requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), this.requestCode);
        }
    }

    public final void showPermissionRationale() {
        new AlertDialog.Builder(getActivity())
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。" +
                        "如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", (dialog, which) -> {
                    // 取消
                    ClickTracker.track(dialog, which);
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    // 前往设置界面，开启权限
                    ClickTracker.track(dialog, which);
                    openAppDetailsSettings();
                })
                .show();
    }

    public final void openAppDetailsSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the settings screen at this app's own details page.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

    /**
     * An empty grantResults array (a request the system interrupted) returns false: nothing was
     * granted.
     */
    public final boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // Example: {GRANTED, DENIED} returns false at the second entry, {GRANTED} returns true,
        // and {} returns false.
        return grantResults.length > 0;
    }

    public CustomDialog.Builder dialogBuilder;
    public CustomDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is built in onCreate from the host activity, so it is ready before any view
        // exists.
        dialogBuilder = new CustomDialog.Builder(getActivity());
        loadingDialog = dialogBuilder.build();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets both flags, so a new view must be created and shown again before lazyLoad can
        // run.
        isViewCreated = false;
        isUserVisible = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are handled only by the superclass call above.
        if (requestCode == this.requestCode) {
            if (allGranted(grantResults)) {
                onPermissionGranted(this.requestCode);
            } else {
                onPermissionDenied(this.requestCode);
                // After a denial the user sees the rationale dialog, whose confirm button opens
                // the settings page.
                showPermissionRationale();
            }
        }
    }

    public boolean isViewCreated;
    public boolean isUserVisible;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUserVisible = true;
            tryLazyLoad();
        } else {
            isUserVisible = false;
        }
    }

    /**
     * Runs lazyLoad only when the view exists and the fragment is visible, whichever of the two
     * events comes last, and then clears both flags. Example: onViewCreated sets isViewCreated,
     * and a later setUserVisibleHint(true) triggers lazyLoad. Hiding and showing the fragment
     * again does not load again until onViewCreated runs anew.
     */
    public final void tryLazyLoad() {
        if (isViewCreated && isUserVisible) {
            lazyLoad();
            isViewCreated = false;
            isUserVisible = false;
        }
    }

    public abstract void lazyLoad();
}
