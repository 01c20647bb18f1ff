package com.qualezo.family.me.view;

import android.widget.TextView;

import com.qualezo.family.R;
import com.qualezo.family.base.BaseActivity;

import app.login.AppUtils;

/**
 * Shown after a refund request was sent.
 */
public class RefundApplySuccessActivity extends BaseActivity {

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_refund_apply_success);
        AppUtils.setTransparentStatusBar(this);
    }

    @Override
    public void setupToolbar() {
        ((TextView) findViewById(R.id.title_name_tv)).setText(R.string.me_refund_success_title);
        // The back arrow and the submit button both only close this screen; nothing is sent from
        // here.
        findViewById(R.id.title_black_iv).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> finish());
    }
}
