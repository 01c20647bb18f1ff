package com.qualezo.family.home.view;

import android.content.Intent;
import android.widget.TextView;

import com.qualezo.family.MainActivity;
import com.qualezo.family.R;
import com.qualezo.family.base.BaseActivity;

import app.base.AppActivityManager;
import app.login.AppUtils;
import app.session.Prefs;

/**
 * Chooses the standard or the elder mode (Prefs IS_OLD_APP) and restarts the main screen, which
 * reads the mode when it is created.
 */
public class SetUserModelActivity extends BaseActivity {
    public TextView standardTv;
    public TextView oldTv;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_set_user_model);
        AppUtils.setTransparentStatusBar(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_name_tv)).setText(R.string.set_user_model_title);
        standardTv = findViewById(R.id.standard_model_tv);
        oldTv = findViewById(R.id.old_model_tv);
        // IS_OLD_APP defaults to false, so on a first run standard mode shows as selected.
        boolean isOldApp = (boolean) Prefs.get("IS_OLD_APP", false);
        standardTv.setSelected(!isOldApp);
        oldTv.setSelected(isOldApp);
    }

    @Override
    public void setupToolbar() {
        findViewById(R.id.title_black_iv).setOnClickListener(v -> AppActivityManager.getInstance().finishActivity(this));
        standardTv.setOnClickListener(v -> applyModel(false));
        oldTv.setOnClickListener(v -> applyModel(true));
    }

    /**
     * The mode is saved before the restart because the new MainActivity reads it when it is
     * created. NEW_TASK with CLEAR_TASK drops every screen built in the old mode, this one
     * included.
     */
    public final void applyModel(boolean isOldApp) {
        Prefs.put("IS_OLD_APP", isOldApp);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
