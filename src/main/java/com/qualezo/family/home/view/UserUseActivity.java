package com.qualezo.family.home.view;

import com.qualezo.family.R;
import com.qualezo.family.base.BaseActivity;
import com.qualezo.family.view.GuideLayout;

import app.base.AppActivityManager;
import app.login.AppUtils;

/**
 * How to use the app: the guide pages, closed by the button on the last page.
 */
public class UserUseActivity extends BaseActivity {

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_user_use);
        AppUtils.setTransparentStatusBar(this);
    }

    @Override
    public void setupToolbar() {
        GuideLayout guideLayout = findViewById(R.id.guide_layout);
        // GuideLayout calls this from the button on its last page, and the screen closes through
        // AppActivityManager.
        guideLayout.setActionListener(() -> AppActivityManager.getInstance().finishActivity(this));
    }
}
