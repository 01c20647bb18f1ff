/*
 * Shows the add-location-reminder screen: it sets the title and logs a page-view event, keeps the
 * address text in step with each LocationInfo posted on the event bus, and routes clicks on the
 * close, search and more views. The bus observer is tied to this activity's lifecycle, so address
 * updates reach it only while it is alive.
 */
package com.qualezo.family.map;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qualezo.family.R;
import com.qualezo.family.base.BaseActivity;

import app.feature.LocationInfo;
import app.login.AppUtils;
import app.login.EventTracker;
import app.login.FragmentRouter;
import app.ui.dialog.DialogHelper;

/**
 * 添加提醒页
 */
public class AddReminderActivity extends BaseActivity {
    @BindView(R.id.title_name_tv)
    public TextView titleNameTv;
    @BindView(R.id.tv_address)
    public TextView tvAddress;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_add_remind);
    }

    @Override
    public void initView() {
        AppUtils.setTransparentStatusBar(this);
        titleNameTv.setText(R.string.location_add);
        EventTracker.track("add_position_detail_page_show");
    }

    @Override
    public void setupToolbar() {
        // The observer is registered with this activity as lifecycle owner, so it is removed when
        // the activity is destroyed; a null LocationInfo leaves the current address text
        // unchanged.
        LiveEventBus.get(LocationInfo.class).observe(this, new Observer<LocationInfo>() {
            @Override
            public void onChanged(@Nullable LocationInfo locationInfo) {
                if (locationInfo != null) {
                    tvAddress.setText(locationInfo.getAddress());
                }
            }
        });
    }

    @OnClick({R.id.close_view, R.id.setting_search_view, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_view://close
                finish();
                break;
            case R.id.setting_search_view://search
                // Navigates by route path; the address on this screen changes only when a
                // LocationInfo is posted on the bus observed above.
                FragmentRouter.getInstance().navigateToFragment("/map/settingSearch");
                break;
            case R.id.tv_more:
                DialogHelper.showTagInputDialog(this, new DialogHelper.TagSelectListener() {
                    @Override
                    public void onTagSelected(String tagName, String tagId) {
                    }
                });
                break;
        }
    }

    @Override
    public void initData() {
    }

}
