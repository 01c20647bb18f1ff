/*
 * Runs the form for creating or editing a location reminder. initView reads an optional JSON route
 * parameter into a RemindListResponse to prefill the fields, initListener copies each LocationInfo
 * from the event bus into the address and coordinates, and the label list and the two check boxes
 * collect the rest. The save click turns the check boxes into status codes, runs validateInput,
 * and sends a PositionRemindRequest to the presenter as an add when remindId is zero or as an
 * update otherwise. onRemindSaved, the view callback after a save, shows a toast, posts a save
 * event on the bus and finishes the host activity.
 */
package com.qualezo.family.map;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qualezo.family.App;
import com.qualezo.family.R;
import com.qualezo.family.base.RouteContainerActivity;
import com.qualezo.family.bean.AddressLabel;
import com.qualezo.family.bean.PositionRemindRequest;
import com.qualezo.family.bean.RemindListResponse;

import app.ui.adapter.AddressLabelAdapter;
import app.base.BaseMvpFragment;
import app.base.BasePermissionFragment;
import app.event.EventActions;
import app.feature.LocationInfo;
import app.feature.contract.RemindDetailView;
import app.feature.presenter.RemindDetailPresenterImpl;
import app.login.EventTracker;
import app.login.FragmentRouter;
import app.ui.dialog.DialogHelper;

import app.track.auto.click.ClickTracker;

import java.util.LinkedList;

/**
 * 添加和编辑提醒页
 */
@Route(path = "/map/addreminder")
public class AddReminderFragment extends BaseMvpFragment<RemindDetailPresenterImpl> implements RemindDetailView {
    @BindView(R.id.title_name_tv)
    public TextView titleNameTv;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_more)
    public TextView tvMore;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.cb_enter)
    public CheckBox cbEnter;
    @BindView(R.id.cb_leave)
    public CheckBox cbLeave;
    /**
     * Labels shown by the adapter; after a custom tag is chosen it sits first in this list, and
     * the text of the current choice is kept in labelName.
     */
    public LinkedList<AddressLabel> labels = new LinkedList<>();
    public AddressLabelAdapter adapter;

    /**
     * Coordinates are held as strings, set from the route parameter or from a LocationInfo, and
     * passed unchanged into the request.
     */
    public String latitude;
    public String longitude;
    /**
     * Address text; validateInput rejects an empty one.
     */
    public String position;
    public String labelName;
    /**
     * Arrival and leave flags, "1" when the matching box is checked and "2" otherwise, recomputed
     * just before each save.
     */
    public String reachStatus;
    public String leaveStatus;
    /**
     * Zero means a new reminder; a nonzero id from the route parameter makes the screen an editor
     * and the save an update.
     */
    public long remindId;
    /**
     * Starts as "0" but is replaced by the route parameter's uId whenever a parameter is parsed,
     * which can leave it empty or null; on an add a non-empty value is sent as the request id.
     */
    public String userId = "0";
    public String mobile = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_remind;
    }

    @Override
    public RemindDetailPresenterImpl createPresenter() {
        return new RemindDetailPresenterImpl();
    }

    @Override
    public void onRemindSaved() {
        ToastUtils.showShort(R.string.reminders_micro_success);
        LiveEventBus.get(EventActions.saveRemindLocationSuccess).post("");
        // getActivity returns null once the fragment is detached, in which case there is no
        // activity to finish.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void initListener() {
        // Bound to the fragment as lifecycle owner; each non-null location replaces the address
        // text, position and both coordinates, so the last location posted is the one that gets
        // saved.
        LiveEventBus.get(LocationInfo.class).observe(this, new Observer<LocationInfo>() {
            @Override
            public void onChanged(@Nullable LocationInfo locationInfo) {
                if (locationInfo != null) {
                    tvAddress.setText(locationInfo.getAddress());
                    position = locationInfo.getAddress();
                    latitude = String.valueOf(locationInfo.latitude);
                    longitude = String.valueOf(locationInfo.longitude);
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        // Arguments are optional: with none, or with an empty parameter, the fields keep their
        // defaults and the screen opens in add mode.
        if (getArguments() != null) {
            String params = getArguments().getString(RouteContainerActivity.routeParamKey);
            if (!TextUtils.isEmpty(params)) {
                RemindListResponse listBean = new Gson().fromJson(params, RemindListResponse.class);
                if (listBean != null) {
                    userId = listBean.getuId();
                    mobile = listBean.getMobile();
                    // The stored reminder's location, label, id and check-box states are copied
                    // only when the parameter carries no uId; with a uId only userId and mobile
                    // are taken. For example, a parameter with id 5 and no uId gives remindId 5
                    // and edit mode.
                    if (TextUtils.isEmpty(userId)) {
                        latitude = listBean.getLatitude();
                        longitude = listBean.getLongitude();
                        position = listBean.getPosition();
                        labelName = listBean.getLabel_name();
                        remindId = listBean.getId();
                        // The list is still empty here, so the stored label becomes its only
                        // entry.
                        labels.addFirst(new AddressLabel(labelName, true));
                        cbEnter.setChecked("1".equals(listBean.getReach_status()));
                        cbLeave.setChecked("1".equals(listBean.getLeave_status()));
                    }
                }
            }
        }

        // Edit mode keeps the single stored label and shows the stored address; add mode clears
        // the list, lets the presenter fill it with the default labels, and sets labelName to the
        // default label string.
        if (remindId != 0L) {
            titleNameTv.setText(R.string.reminders_location_menu);
            tvAddress.setText(position);
        } else {
            titleNameTv.setText(R.string.location_add);
            labels.clear();
            presenter.addDefaultLabels(labels);
            //默认标签
            labelName = "\u5bb6";
        }
        EventTracker.track("add_position_detail_page_show");
        // The layout manager is built from the application context and lays the labels out in one
        // horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.appContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AddressLabelAdapter(R.layout.item_address_label, labels);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        clickWithThrottle(tvMore, 1L, new BasePermissionFragment.ThrottleClickListener() {
            @Override
            public void onThrottledClick() {
                DialogHelper.showTagInputDialog(getActivity(), new DialogHelper.TagSelectListener() {
                    @Override
                    public void onTagSelected(String tagName, String tagId) {
                        AddressLabel label = new AddressLabel(tagName, true);
                        // With an empty list the tag is simply added, since nothing needs
                        // deselecting or removing.
                        if (labels.size() == 0) {
                            labels.add(label);
                        } else {
                            // Every existing label is deselected, and any equal to the new one
                            // under AddressLabel.equals is removed, stepping i back so the element
                            // shifted into slot i is checked too. Example: [A, B, C] with B chosen
                            // becomes [B, A, C].
                            for (int i = 0; i < labels.size(); i++) {
                                AddressLabel al = labels.get(i);
                                al.setSelect(false);
                                if (label.equals(al)) {
                                    labels.remove(i);
                                    i--;
                                }
                            }
                            //移动到第一个位置
                            labels.addFirst(label);
                        }
                        labelName = label.getLabel();
                        adapter.notifyDataSetChanged();
                        EventTracker.track("add_position_button_click");
                    }
                });
                EventTracker.track("more_label_click");
            }
        });

        // Tapping a label selects it, deselects every other entry by identity, and makes its text
        // the label to save; the list order stays the same.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressLabel label = AddReminderFragment.this.adapter.getItem(position);
                label.setSelect(true);
                for (AddressLabel item : AddReminderFragment.this.adapter.getData()) {
                    if (item == label) {
                        continue;
                    }
                    item.setSelect(false);
                }
                AddReminderFragment.this.adapter.notifyDataSetChanged();
                labelName = label.getLabel();
                EventTracker.track("position_label_click", Pair.create("title", labelName));
            }
        });

        clickWithThrottle(tvSave, 2L, new BasePermissionFragment.ThrottleClickListener() {
            @Override
            public void onThrottledClick() {
                //状态重置，选中1否则2
                reachStatus = cbEnter.isChecked() ? "1" : "2";
                // The codes are recomputed on every click so they always match the boxes as they
                // are at save time.
                leaveStatus = cbLeave.isChecked() ? "1" : "2";
                // Only valid input builds a request; the save event is logged whether or not
                // validation passes.
                if (validateInput()) { //检查输入是否有效
                    PositionRemindRequest request = new PositionRemindRequest(latitude, longitude, position, labelName, reachStatus, leaveStatus, mobile);
                    if (remindId == 0) {
                        // For a new reminder a non-empty userId is parsed as a long and set as the
                        // request id; Long.parseLong throws NumberFormatException for text that is
                        // not a number.
                        if (!TextUtils.isEmpty(userId)) {
                            request.setId(Long.parseLong(userId));
                        }
                        presenter.addRemind(request);
                    } else {
                        // For an edit the stored reminder id is sent and userId is not used.
                        request.setId(remindId);
                        presenter.updateRemind(request);
                    }
                }
                EventTracker.track("save_button_click");
            }
        });

        // The check boxes still toggle on their own; these listeners only record the clicks for
        // analytics.
        cbLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                EventTracker.track("go_away_remind_click");
            }
        });

        cbEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                EventTracker.track("arrival_remind_click");
            }
        });
    }

    /**
     * 检查输入是否有效
     *
     * @return 如果输入有效返回 true，否则返回 false
     */
    public final boolean validateInput() {
        // Checks run in order and stop at the first failure, each showing its own toast: a label,
        // then an address, then at least one of arrival or leave. With both boxes unchecked the
        // codes are "2" and "2", so the last check fails.
        if (TextUtils.isEmpty(labelName)) {
            ToastUtils.showShort(R.string.reminders_define_text);
            return false;
        }
        if (TextUtils.isEmpty(position)) {
            ToastUtils.showShort(R.string.reminders_set_location);
            return false;
        }
        if ("2".equals(reachStatus) && "2".equals(leaveStatus)) {
            ToastUtils.showShort(R.string.fence_remind_error);
            return false;
        }
        return true;
    }

    /**
     * Close finishes the host activity only if the fragment is attached; search opens the search
     * screen by route path and logs the click.
     */
    @OnClick({R.id.close_view, R.id.setting_search_view, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_view://close
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.setting_search_view://search
                FragmentRouter.getInstance().navigateToFragment("/map/settingSearch");
                EventTracker.track("go_to_settings_click");
                break;
        }
    }
}
