/*
 * Collects a family member's name and phone number and adds them either through the server or,
 * when no user is logged in, to a locally cached list. Two text watchers enable the confirm button
 * only when both fields qualify. When a user is logged in, the confirm click calls
 * FamilyPresenter.addFamily, and the reply comes back in onSuccess; otherwise the input is
 * validated here, prepended to the cache, and TrackActivity opens directly. The contacts button
 * leads through READ_CONTACTS (request code 4), the contact picker (request code 257) and
 * onActivityResult, which fills both fields. EventBus registration in initView pairs with
 * unregistration in onDestroy.
 */
package com.qualezo.family.home.view;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualezo.family.App;
import com.qualezo.family.R;
import com.qualezo.family.base.BaseActivity;
import com.qualezo.family.bean.AddFamilyResultBean;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.BaseEventBus;
import com.qualezo.family.bean.CacheFamilyBean;
import com.qualezo.family.bean.DisplayInfoBean;
import com.qualezo.family.bean.FamilyUserBean;
import com.qualezo.family.map.GudieTrackActivity;
import com.qualezo.family.map.TrackActivity;
import com.qualezo.family.tools.dialogUtil.DefaultSingleDialog;
import com.qualezo.family.vip.VipActivity;

import app.base.AppActivityManager;
import app.base.BaseView;
import app.event.EventTypes;
import app.family.presenter.FamilyContract;
import app.family.presenter.FamilyPresenter;
import app.login.AppUtils;
import app.login.EventTracker;
import app.login.ToastUtils2;
import app.login.WechatShare;
import ui.callback.ResultCallback;
import app.ui.input.MaxLengthWatcher;
import app.session.CacheHelper;
import app.session.UserSession;
import app.session.VipControl;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
    添加家人页面
 */
public class AddNotRoutineActivitiy extends BaseActivity implements BaseView {
    @BindView(R.id.titleBlackIv)
    public ImageView titleBlackIv;
    @BindView(R.id.titleNameTv)
    public TextView titleNameTv;


    @BindView(R.id.map_top_iv)
    public ImageView mapTopIv;
    @BindView(R.id.inputPhoneEd)
    public EditText inputPhoneEd;
    @BindView(R.id.inputNameEd)
    public EditText inputNameEd;

    @BindView(R.id.default_dialog_confirm_tv)
    public TextView defaultDialogConfirmTv;
    /**
     * Assigned in initView; the confirm listener dereferences it on the logged-in path, so it must
     * be set before any confirm click.
     */
    public FamilyContract presenter;


    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.get_phonelist_tv)
    public TextView getPhonelistTv;
    /**
     * Holds the latest reply cast in onSuccess; it is only read inside that method.
     */
    public BaseBean response;

    @Override
    public void initLayout() {
        setContentView(R.layout.add_notroutine);
        AppUtils.setTransparentStatusBar(this);
        EventTracker.track("add_family_Routine_page_show");
    }

    @Override
    public void setupToolbar() {
        // The same check is attached to both fields so editing either one re-evaluates it: a
        // non-blank name with an 11-character phone turns the button red and enables it, while a
        // 10-character phone leaves it grey and disabled.
        inputPhoneEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lengths are taken after trim, so the phone needs at least 11 non-padding
                // characters; spaces at the ends do not count.
                if (inputNameEd.getText().toString().trim().length() > 0 && inputPhoneEd.getText().toString().trim().length() > 10) {
                    defaultDialogConfirmTv.setBackground(getResources().getDrawable(R.drawable.button_red));
                    defaultDialogConfirmTv.setEnabled(true);
                } else {
                    defaultDialogConfirmTv.setBackground(getResources().getDrawable(R.drawable.button_ash));
                    defaultDialogConfirmTv.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        inputNameEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (inputNameEd.getText().toString().trim().length() > 0 && inputPhoneEd.getText().toString().trim().length() > 10) {
                    defaultDialogConfirmTv.setBackground(getResources().getDrawable(R.drawable.button_red));
                    defaultDialogConfirmTv.setEnabled(true);
                } else {
                    defaultDialogConfirmTv.setBackground(getResources().getDrawable(R.drawable.button_ash));
                    defaultDialogConfirmTv.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The logged-in path defers all validation to the server; the trailing "添加家人" is the same
        // operation string that onSuccess compares against.
        setThrottleClick(defaultDialogConfirmTv, 2, new ThrottleClickListener() {
            @Override
            public void onClick() {
                EventTracker.track("confirm_add_button_click");
                if (UserSession.isLoggedIn()) {
                    presenter.addFamily(
                            UserSession.getToken(),
                            "我自己",
                            inputNameEd.getText().toString().trim(),
                            inputPhoneEd.getText().toString().trim(),
                            App.userInfo.getGuardian_code(),
                            "添加家人",
                            2
                    );
                } else {
                    // With no server reply to rely on, this path checks the fields itself in order
                    // (empty phone, invalid phone, empty name), and each failure shows its own
                    // toast and stops.
                    if (TextUtils.isEmpty(inputPhoneEd.getText().toString().trim())) {
                        ToastUtils2.showShortToastCentered(AddNotRoutineActivitiy.this.getString(R.string.empty_phono));
                        return;
                    }
                    if (!AppUtils.isValidPhoneNumber(inputPhoneEd.getText().toString().trim())) {
                        ToastUtils2.showShortToastCentered(AddNotRoutineActivitiy.this.getString(R.string.failure_phono));
                        return;
                    }
                    if (TextUtils.isEmpty(inputNameEd.getText().toString().trim())) {
                        ToastUtils2.showShortToastCentered(AddNotRoutineActivitiy.this.getString(R.string.please_grinnder_name));
                        return;
                    }
                    // The whole list is read, changed and saved back under the same key; inserting
                    // at index 0 puts the newest entry first.
                    List<CacheFamilyBean> cachedData = CacheHelper.getList("cache_family_data",CacheFamilyBean.class);
                    CacheFamilyBean bean = new CacheFamilyBean("我自己", inputNameEd.getText().toString().trim(), inputPhoneEd.getText().toString().trim(), "2", "添加家人");
                    cachedData.add(0, bean);
                    CacheHelper.saveList("cache_family_data", cachedData);
                    ToastUtils2.showShortToastCentered("添加成功");
                    // Subscribers of refreshFamilyType are notified on both the cached path and
                    // the server path.
                    EventBus.getDefault().post(new BaseEventBus(EventTypes.refreshFamilyType, "1"));

                    FamilyUserBean bean2 = new FamilyUserBean();
                    bean2.setFamily_name(bean.getFamilyName());
                    bean2.setFamily_mobile(bean.getFamilyMobile());
                    // Opens TrackActivity for the new entry, then closes this screen and any
                    // GudieTrackActivity, so going back skips both.
                    TrackActivity.launch(AddNotRoutineActivitiy.this,bean2,false);
                    AppActivityManager.getInstance().finishActivity(AddNotRoutineActivitiy.this);
                    AppActivityManager.getInstance().finishActivityOfClass(GudieTrackActivity.class);
                }
            }
        });
        setThrottleClick(getPhonelistTv, 1, new ThrottleClickListener() {
            @Override
            public void onClick() {
                EventTracker.track("add_family_Routine_page_address_book_button_click");
                // Without READ_CONTACTS, an explanation dialog comes first and its button makes
                // the same request; either way a grant reaches onPermissionGranted with code 4.
                if (!hasPermissions(new String[]{Manifest.permission.READ_CONTACTS}))
                    showPermissionDialog("为了方便您添加家人，需要读取手机号信息，请允许我们通讯录权限");
                else
                    requestPermission(new String[]{Manifest.permission.READ_CONTACTS}, 4);
            }
        });
    }

    /**
     * Delivered on the main thread; only vipUserBaseType is handled, re-running shareAppInvite,
     * which checks UserSession.isVip() again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(BaseEventBus event) {
        if (EventTypes.vipUserBaseType.equals(event.getEventBusName())) {
            shareAppInvite();
        }
    }

    @Override
    public void initData() {
        inputPhoneEd.addTextChangedListener(new MaxLengthWatcher(11, inputPhoneEd));
        inputNameEd.addTextChangedListener(new MaxLengthWatcher(10, inputNameEd));
        DisplayInfoBean config = VipControl.getCachedSysConfig();
        // tvTip keeps its layout visibility unless a cached config exists and its marked words are
        // non-empty.
        if (config != null && !TextUtils.isEmpty(config.getMarkedWords())) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(config.getMarkedWords());
        }

    }

    @Override
    public void initView() {
        titleNameTv.setText(getString(R.string.add_family));
        presenter = new FamilyPresenter(this, this);
        // Pairs with the unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 257 must match the code passed to startActivityForResult in onPermissionGranted.
        if (requestCode == 257) {
            // A pick that returns no Intent leaves both fields untouched.
            if (data == null) {
                return;
            }
            // readContactPhone returns the name at index 0 and the phone at index 1, and each is
            // applied only when non-empty, so a contact with no number keeps any typed phone.
            String[] strings = AppUtils.readContactPhone(data.getData());
            if (strings == null) {
                return;
            }
            if (!TextUtils.isEmpty(strings[0])) {
                inputNameEd.setText(strings[0]);
            }
            if (!TextUtils.isEmpty(strings[1])) {
                // Spaces are stripped, so "138 0013 8000" becomes "13800138000"; setText also
                // fires the watchers, which re-evaluate the confirm button.
                inputPhoneEd.setText(strings[1].replace(" ", ""));
                Editable etext = inputPhoneEd.getText();
                // Moves the cursor to the end of the inserted number.
                Selection.setSelection(etext, etext.toString().length());
            }
        }
        // Runs for every request code, including 257, so the base class still sees each result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setLoading(boolean loading) {
        // Only false dismisses; showLoading is the one that shows the dialog.
        if (loading == false)
            loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void onSuccess(Object data, String operation) {
        // The cast assumes every success payload is a BaseBean.
        response = (BaseBean) data;
        byte b = -1;
        // Two-step dispatch: the hash picks a candidate case and equals confirms the exact string,
        // so any other operation leaves b at -1 and falls through to the default, doing nothing.
        switch (operation.hashCode()) {
            case 859840649:
                if (operation.equals("添加家人")) {
                    b = 0;
                    break;
                }
                break;
            default:
                break;
        }
        switch (b) {
            case 0:
                // An error_code of 0 is the only success value; any other code toasts the server
                // message and stays on the page.
                if (response.getError_code() == 0) {
                    AddFamilyResultBean bean = (AddFamilyResultBean) response.getData();
                    // Status 2 shows the add_failure dialog and keeps the page open; any other
                    // status toasts the reply's message, opens TrackActivity with the typed name
                    // and phone, and finishes.
                    if (bean.getStatus() == 2) {
                        showExistsDialog();
                    } else {
                        ToastUtils2.showShortToastCentered(bean.getMsg());
                        FamilyUserBean newFamily = new FamilyUserBean();
                        newFamily.setFamily_name(inputNameEd.getText().toString().trim());
                        newFamily.setFamily_mobile(inputPhoneEd.getText().toString().trim());
                        TrackActivity.launch(this,newFamily,false);
                        AppActivityManager.getInstance().finishActivity(this);
                    }
                    EventBus.getDefault().post(new BaseEventBus(EventTypes.refreshFamilyType, "1"));

                } else {
                    ToastUtils2.showShortToastCentered(response.getMsg());
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onFailure(int errorCode, String msg) {
        // Only the loading dialog is dismissed; no message reaches the user.
        loadingDialog.dismiss();
    }

    @OnClick({R.id.titleBlackIv, R.id.wechat_view})
    public void onClick(View view) {
        int id = view.getId();
        // The back icon calls onBackPressed. wechat_view shares only when checkLoginOrRedirect
        // returns true, while its tracking event fires either way.
        if (id != R.id.titleBlackIv) {
            if (id == R.id.wechat_view) {
                if (UserSession.checkLoginOrRedirect(AddNotRoutineActivitiy.this, false))
                    shareAppInvite();
                EventTracker.track("add_wechat_friends_button_click");
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * A single-button notice whose callback only dismisses it; the typed fields stay as they are.
     */
    public final void showExistsDialog() {
        DefaultSingleDialog dialog = new DefaultSingleDialog(this);
        dialog.setTitleText(getString(R.string.add_family));
        dialog.setMessage(getResources().getString(R.string.add_failure));
        dialog.setListener(new ResultCallback() {
            @Override
            public void onResult(String... results) {
                dialog.dismiss();
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    /**
     * Confirming requests READ_CONTACTS with code 4; cancel is empty, so closing the dialog that
     * way requests nothing.
     */
    public final void showPermissionDialog(String text) {
        EventTracker.track("add_family_Routine_address_book_authority_pop_show");
        DefaultSingleDialog dialog = new DefaultSingleDialog(this);
        dialog.setTitleText(getString(R.string.permission_dialog_title));
        dialog.setMessage(text);
        dialog.setSignTextAndListener(getString(R.string.permisssion_sure_btn), new ResultCallback() {
            @Override
            public void onResult(String... results) {
                requestPermission(new String[]{Manifest.permission.READ_CONTACTS}, 4);
                dialog.dismiss();
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    /**
     * VIP users share a webpage through WeChat, and everyone else goes to VipActivity; a later
     * vipUserBaseType event calls this method again through getData.
     */
    public final void shareAppInvite() {
        if (UserSession.isVip()) {
            String shareUrl = "http://www.family-share.example/h5/app51/download.html";
            WechatShare.instance.shareWebpage(this, shareUrl, "我邀请您成为好友", "下载app，实时查看对方位置，一键守护亲朋好友，防走丢");
        } else {
            Intent intent = new Intent(this, VipActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Code 4 matches the requests made in setupToolbar and showPermissionDialog; 257 must
        // match the check in onActivityResult.
        if (requestCode == 4) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 257);
        }
    }
}
