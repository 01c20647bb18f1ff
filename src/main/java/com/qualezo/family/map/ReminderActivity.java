/*
 * Shows a page with a title, a back button that closes it and an add button that opens the
 * "/map/addreminder" route with no parameters. Setup is split across the base-class hooks:
 * initLayout sets the content view, initView sets the status bar and title, and initData and
 * setupToolbar do nothing.
 */
package com.qualezo.family.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualezo.family.R;
import com.qualezo.family.base.BaseActivity;

import app.login.AppUtils;
import app.login.FragmentRouter;

public class ReminderActivity extends BaseActivity {

    @BindView(R.id.title_black_iv)
    public ImageView titleBlackIv;
    @BindView(R.id.title_name_tv)
    public TextView titleNameTv;
    @BindView(R.id.tv_add)
    public TextView tvAdd;


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_new_remind);
    }

    @Override
    public void initView() {
        AppUtils.setTransparentStatusBar(this);

        titleNameTv.setText(R.string.reaming);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setupToolbar() {

    }

    @OnClick({R.id.title_black_iv, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_black_iv:
                finish();
                break;
            case R.id.tv_add:
                // Routes by path with no arguments, unlike ReminderFragment's add button, which
                // passes a reminder built from the member.
                FragmentRouter.getInstance().navigateToFragment("/map/addreminder");

                break;
        }
    }
}
