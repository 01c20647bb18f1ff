package com.qualezo.family.accessibility;

import android.content.Intent;
import android.widget.TextView;

import com.qualezo.family.R;
import com.qualezo.family.base.BaseActivity;
import com.qualezo.family.permission.PermissionSetActivity;

import app.login.AppUtils;

/**
 * Permission guide step opened by MainActivity.openPermissionGuide: leads to the permission settings.
 */
public class RequestPermissionStepActivity extends BaseActivity {

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_request_permission_step);
        AppUtils.setTransparentStatusBar(this);
    }

    @Override
    public void setupToolbar() {
        findViewById(R.id.title_black_iv).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_name_tv)).setText(R.string.me_permission_step_title);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            startActivity(new Intent(this, PermissionSetActivity.class));
            finish();
        });
    }
}
