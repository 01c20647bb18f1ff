package com.qualezo.family.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import app.ui.dialog.CustomDialog;
import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate runs the hooks in one order: initLayout (sets the content
 * view), ButterKnife binding, initView, setupToolbar, initData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public CustomDialog loadingDialog;

    public interface ThrottleClickListener {
        void onClick();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new CustomDialog.Builder(this).build();
        initLayout();
        ButterKnife.bind(this);
        initView();
        setupToolbar();
        initData();
    }

    @Override
    public void onDestroy() {
        // A loading dialog still showing goes with the activity, so its window does not leak.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /** Sets the content view. */
    public abstract void initLayout();

    public void initView() {
    }

    public void setupToolbar() {
    }

    public void initData() {
    }

    /** The listener runs at most once per {@code seconds} however often the view is clicked. */
    public void setThrottleClick(View view, long seconds, ThrottleClickListener listener) {
        RxView.clicks(view).throttleFirst(seconds, TimeUnit.SECONDS).subscribe(v -> listener.onClick());
    }

    public boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for what is missing; onPermissionGranted follows once all are held. */
    public void requestPermission(String[] permissions, int requestCode) {
        if (hasPermissions(permissions)) {
            onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (grantResults.length > 0) {
            onPermissionGranted(requestCode);
        }
    }

    public void onPermissionGranted(int requestCode) {
    }
}
