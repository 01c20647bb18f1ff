/*
 * Shows a fixed acknowledgement screen, opened after a successful SOS. It sets the title, logs a
 * page-shown event when its layout is set, and closes on either the back arrow or the acknowledge
 * text.
 */
package com.qualezo.family.home.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualezo.family.R;
import com.qualezo.family.base.BaseActivity;

import app.base.AppActivityManager;
import app.login.AppUtils;
import app.login.EventTracker;

public class HelpSupplementActivity extends BaseActivity {

    @BindView(R.id.title_black_iv)
    public ImageView titleBlackIv;

    @BindView(R.id.title_name_tv)
    public TextView titleNameTv;

    @BindView(R.id.konw_tv)
    public TextView konwTv;


    @Override
    public void initData() {
        titleNameTv.setText(getResources().getString(R.string.help_contact_title));
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_help_supplement_layout);
        AppUtils.setTransparentStatusBar(this);
        EventTracker.track("one_key_for_help_success_page_show");
    }

    /**
     * Left empty, because this screen has no toolbar or list behaviour to set up.
     */
    @Override
    public void setupToolbar() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the three fields and the two click targets that onClick handles.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.title_black_iv, R.id.konw_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            // There is no break here. The acknowledge text logs its event and then falls into the
            // same finish call as the back arrow, which itself logs nothing.
            case R.id.konw_tv:
                EventTracker.track("i_know_it_button_click");
            case R.id.title_black_iv:
                AppActivityManager.getInstance().finishActivity(this);
                break;
        }
    }
}
