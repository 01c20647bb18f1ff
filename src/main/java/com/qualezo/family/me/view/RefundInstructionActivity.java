package com.qualezo.family.me.view;

import android.widget.TextView;

import com.qualezo.family.R;
import com.qualezo.family.base.BaseActivity;

import app.login.AppUtils;

/**
 * The refund rules, opened from the refund form.
 */
public class RefundInstructionActivity extends BaseActivity {

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_refund_instruction);
        AppUtils.setTransparentStatusBar(this);
    }

    @Override
    public void setupToolbar() {
        ((TextView) findViewById(R.id.title_name_tv)).setText(R.string.me_refund_instruction_title);
        // A read-only page: the back arrow finishes it and returns to whatever opened it.
        findViewById(R.id.title_black_iv).setOnClickListener(v -> finish());
    }
}
