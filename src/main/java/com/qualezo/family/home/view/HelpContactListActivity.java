/*
 * Lists the user's emergency contacts and offers a one-tap SOS that asks for confirmation, sends
 * the request, and allows at most three uses per formatted day. The presenter reports back through
 * onSuccess and onFailure with a string flag, and the flag tells the contact-list result apart
 * from the SOS result. Add, delete and update events from the EventBus reload the list. The day's
 * SOS count is stored as JSON under one preference key. It is read on each SOS tap and written
 * only after a successful SOS. setupToolbar uses the adapter that initView creates, so initView
 * must run first.
 */
package com.qualezo.family.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.qualezo.family.R;
import com.qualezo.family.base.BaseActivity;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.BaseEventBus;
import com.qualezo.family.bean.HelpContactBean;
import com.qualezo.family.bean.NowHelpCountBean;
import com.qualezo.family.tools.dialogUtil.DefaultDialog;

import app.base.AppActivityManager;
import app.base.BaseView;
import app.event.EventTypes;
import app.family.presenter.FamilyContract;
import app.family.presenter.FamilyPresenter;
import app.family.adapter.HelpContactAdapter;
import app.login.AppUtils;
import app.login.EventTracker;
import app.login.ToastUtils2;
import ui.callback.ResultCallback;
import app.session.Prefs;
import app.session.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HelpContactListActivity extends BaseActivity implements BaseView {

    @BindView(R.id.data_v)
    public Group dataGroup;
    @BindView(R.id.title_black_iv)
    public ImageView titleBlackIv;

    @BindView(R.id.title_name_tv)
    public TextView titleNameTv;

    @BindView(R.id.family_recy)
    public RecyclerView familyRecy;

    @BindView(R.id.no_data_v)
    public Group noDataGroup;

    @BindView(R.id.add_family_tv2)
    public TextView addFamilyTv2;

    @BindView(R.id.add_family_tv)
    public TextView addFamilyTv;

    @BindView(R.id.add_family_layout)
    public RelativeLayout addFamilyLayout;

    @BindView(R.id.help_all_animation)
    public LottieAnimationView helpAllAnimation;

    @BindView(R.id.sos_iv)
    public ImageView sosIv;

    public FamilyContract presenter;
    public List<HelpContactBean> helpContacts;
    public HelpContactAdapter adapter;
    public Gson gson;
    /**
     * Holds the day's SOS usage. It is read from preferences on the last SOS tap, or stays null if
     * nothing was stored; onSuccess increments and saves it.
     */
    public NowHelpCountBean nowHelpCount;
    /**
     * Holds the most recent presenter result and is overwritten on every success.
     */
    public BaseBean baseBean;
    @Override
    public void onFailure(int flag, String msg) {
        loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(Object model, String flag) {
        // The cast assumes every result is a BaseBean, and the flag then picks the branch. A flag
        // matching neither case is ignored.
        baseBean = (BaseBean) model;
        switch (flag) {
            case "联系人列表":
                // A non-zero error code shows the server's message and leaves the list unchanged.
                if (baseBean.getError_code() == 0) {
                    helpContacts = (List<HelpContactBean>) baseBean.getData();
                    adapter.setNewData(helpContacts);
                    // With contacts, the list view, the c_40 title colour and the right arrow are
                    // shown. With none, the empty view, the c_33 colour and the black left arrow
                    // are shown.
                    if (adapter.getData().size() > 0) {
                        noDataGroup.setVisibility(View.GONE);
                        dataGroup.setVisibility(View.VISIBLE);
                        titleNameTv.setTextColor(getResources().getColor(R.color.c_40));
                        titleBlackIv.setImageResource(R.mipmap.icon_right_arrow);
                        if (addFamilyLayout != null) {
                            // The add row hides only at exactly five contacts. For example, four
                            // contacts show it and five hide it.
                            if (adapter.getData().size() == 5) {
                                addFamilyLayout.setVisibility(View.GONE);
                            } else {
                                addFamilyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        noDataGroup.setVisibility(View.VISIBLE);
                        dataGroup.setVisibility(View.GONE);
                        titleNameTv.setTextColor(getResources().getColor(R.color.c_33));
                        titleBlackIv.setImageResource(R.mipmap.icon_left_arrow_black);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils2.showShortToastCentered(baseBean.getMsg());
                }
                break;
            case "一键求救":
                if (baseBean.getError_code() == 0){
                    // A successful SOS opens the confirmation screen, adds one to the day's count,
                    // saves the count, and closes this screen.
                    Intent intent = new Intent();
                    intent.setClass(this, HelpSupplementActivity.class);
                    startActivity(intent);
                    // nowHelpCount is null here only if no count had ever been stored, because the
                    // tap handler reads it only when the preference is non-empty. The new object
                    // is dated today.
                    if (nowHelpCount == null) {
                        nowHelpCount = new NowHelpCountBean();
                        nowHelpCount.setNow_time(AppUtils.formatDate(System.currentTimeMillis()));
                    }
                    nowHelpCount.setCount(nowHelpCount.getCount() + 1);
                    // Saved under the same key the tap handler reads. For example, a stored count
                    // of 2 for today becomes 3, and later taps that day are refused.
                    Prefs.put("now_time_sp", gson.toJson(nowHelpCount));
                    AppActivityManager.getInstance().finishActivity(this);
                }else {
                    ToastUtils2.showShortToastCentered(baseBean.getMsg());
                }
                break;
        }
    }

    @Override
    public void setLoading(boolean isShowRefresh) {
        // Only false hides the dialog; true does nothing here.
        if (!isShowRefresh) loadingDialog.dismiss();
    }

    @Override
    public void initData() {
        titleNameTv.setText(getResources().getString(R.string.help_contact_title));
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_help_contact_list_layout);
        AppUtils.setTransparentStatusBar(this);
        // Registered here and unregistered in onDestroy. Because the subscriber is sticky, a
        // sticky event posted earlier is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
        gson = new Gson();
        EventTracker.track("one_key_for_help_list_page_show");
    }

    @Override
    public void setupToolbar() {
        // Needs the adapter that initView creates. Tapping a row opens the edit screen for that
        // row's contact.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventTracker.track("management_button_click");
                CompileEmergencyContactActivity.startEditContact(HelpContactListActivity.this, "编辑", HelpContactListActivity.this.adapter.getData().get(position));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getData(BaseEventBus baseEventBus) {
        // Only the add, delete and update contact events trigger a reload; other event names are
        // ignored.
        if (EventTypes.addHelpContactType.equals(baseEventBus.getEventBusName()) || EventTypes.deleteHelpContactType.equals(baseEventBus.getEventBusName()) || EventTypes.updateHelpContactType.equals(baseEventBus.getEventBusName())) {
            loadHelpContacts();
        }
    }

    @Override
    public void initView() {
        presenter = new FamilyPresenter(this, this);
        if (UserSession.isLoggedIn()) {
            // The first load runs only for a logged-in user. Otherwise the list stays empty until
            // an event calls loadHelpContacts.
            presenter.getHelpContacts(UserSession.getToken());
        }
        // The list starts empty, and onSuccess later replaces the adapter's data through
        // setNewData.
        helpContacts = new ArrayList<>();
        adapter = new HelpContactAdapter(R.layout.item_help_contact_layout, helpContacts);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        familyRecy.setLayoutManager(linearLayoutManager);
        familyRecy.setAdapter(adapter);

        // Loads images from help/images and frames from help/data.json, then plays the animation
        // at 0.4 scale.
        helpAllAnimation.setScale(0.4f);
        helpAllAnimation.setImageAssetsFolder("help/images");
        helpAllAnimation.setAnimation("help/data.json"); // lottie动画的json文件
        helpAllAnimation.playAnimation();
        helpAllAnimation.setVisibility(View.VISIBLE);
    }

    public final void loadHelpContacts() {
        // Skips the request when no token is stored, so a logged-out user gets no reload.
        String token = UserSession.getToken();
        if (!TextUtils.isEmpty(token)) {
            presenter.getHelpContacts(token);
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @OnClick({R.id.title_black_iv, R.id.add_family_tv, R.id.add_family_tv2, R.id.help_all_animation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_black_iv:
                AppActivityManager.getInstance().finishActivity(this);
                break;
            case R.id.add_family_tv2:
            case R.id.add_family_tv:
                EventTracker.track("to_add_button_click");
                CompileEmergencyContactActivity.startAddContact(this,"添加");
                break;
            case R.id.help_all_animation:
                EventTracker.track("one_key_for_help_button_click");
                // The SOS is refused while the list is empty, which is judged from the adapter's
                // current data.
                if (adapter.getData().size() == 0) {
                    ToastUtils2.showShortToastCentered("您还没有紧急联系人，快去添加吧");
                    return;
                }
                // An empty string means no count was saved yet. In that case the dialog shows with
                // no limit check.
                String nowHelpCountStr = (String) Prefs.get("now_time_sp", "");
                if (!TextUtils.isEmpty(nowHelpCountStr)) {
                    nowHelpCount = gson.fromJson(nowHelpCountStr, NowHelpCountBean.class);
                    // Dates compare as formatted strings, so a stored count applies only on the
                    // same formatted day. For example, a count of 2 today allows a third SOS, and
                    // a count of 3 blocks it.
                    if (nowHelpCount.getNow_time().equals(AppUtils.formatDate(System.currentTimeMillis()))) {
                        if (nowHelpCount.getCount() < 3) {
                            showConfirmDialog("使用一键求救功能后，紧急联系人将收到短信及APP推送。确认使用吗？");
                        } else {
                            ToastUtils2.showShortToastCentered("当日求救次数已用完");
                        }
                    } else {
                        // A new day starts a new count
                        nowHelpCount.setCount(0);
                        // This reset exists only in memory. Preferences keep the old value until a
                        // successful SOS saves the incremented count.
                        nowHelpCount.setNow_time(AppUtils.formatDate(System.currentTimeMillis()));
                        showConfirmDialog("使用一键求救功能后，紧急联系人将收到短信及APP推送。确认使用吗？");
                    }
                } else {
                    showConfirmDialog("使用一键求救功能后，紧急联系人将收到短信及APP推送。确认使用吗？");
                }


                break;
        }
    }

    /**
     * Logs that the pop-up was shown. Confirming sends the SOS with the current token, and
     * cancelling does nothing.
     */
    public final void showConfirmDialog(String msg) {
        EventTracker.track("one_key_for_help_comfirm_pop_show");
        DefaultDialog dialog = new DefaultDialog(this);
        dialog.setMessage(msg);
        dialog.setConfirmCancelAndListener(HelpContactListActivity.this.getString(R.string.certain_02), HelpContactListActivity.this.getString(R.string.cancel_03), new ResultCallback() {
            @Override
            public void cancel() {

            }

            @Override
            public void onResult(String... results) {
                final String token = UserSession.getToken();
                // No request is sent when the token is empty.
                if (!TextUtils.isEmpty(token)) {
                    presenter.requestSos(token);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click targets to this activity's content view.
        ButterKnife.bind(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the animation once the screen is gone. The null check covers a field cleared or
        // never bound.
        EventBus.getDefault().unregister(this);
        if (helpAllAnimation != null) {
            helpAllAnimation.cancelAnimation();
        }
    }

}
