package com.qualezo.family.home.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualezo.family.R;
import com.qualezo.family.base.BaseActivity;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.BaseEventBus;
import com.qualezo.family.bean.HelpContactBean;
import com.qualezo.family.tools.dialogUtil.DefaultDialog;

import app.base.AppActivityManager;
import app.base.BaseView;
import app.event.EventTypes;
import app.family.presenter.FamilyContract;
import app.family.presenter.FamilyPresenter;
import app.login.AppUtils;
import app.login.ToastUtils2;
import app.session.UserSession;
import app.ui.input.MaxLengthWatcher;
import ui.callback.ResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds or edits one emergency contact (name and phone); an edited one can also be deleted. Each
 * saved change is posted so HelpContactListActivity reloads.
 */
public class CompileEmergencyContactActivity extends BaseActivity implements BaseView {
    public TextView titleNameTv;
    public EditText nameEd;
    public EditText phoneEd;
    public TextView deleteTv;
    public FamilyContract presenter;
    public HelpContactBean contact;

    /**
     * Opens the form empty. With no contact extra, initData hides delete and save adds a new
     * contact.
     */
    public static void startAddContact(Activity activity, String title) {
        Intent intent = new Intent(activity, CompileEmergencyContactActivity.class);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * The contact extra switches the screen to edit mode: the fields are filled in, save updates
     * that contact's id, and delete is shown.
     */
    public static void startEditContact(Activity activity, String title, HelpContactBean contact) {
        Intent intent = new Intent(activity, CompileEmergencyContactActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("contact", contact);
        activity.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_compile_emergency_contact);
        AppUtils.setTransparentStatusBar(this);
    }

    @Override
    public void initView() {
        titleNameTv = findViewById(R.id.title_name_tv);
        nameEd = findViewById(R.id.contact_name_et);
        phoneEd = findViewById(R.id.contact_phone_et);
        deleteTv = findViewById(R.id.contact_delete_tv);
        presenter = new FamilyPresenter(this, this);
        // Input is capped at 10 characters for the name and 11 for the phone.
        nameEd.addTextChangedListener(new MaxLengthWatcher(10, nameEd));
        phoneEd.addTextChangedListener(new MaxLengthWatcher(11, phoneEd));
    }

    @Override
    public void setupToolbar() {
        findViewById(R.id.title_black_iv).setOnClickListener(v -> AppActivityManager.getInstance().finishActivity(this));
        // Throttled to once per second, so a double tap does not send the add or the update twice.
        // Both fields are trimmed, and empty values go to the presenter as they are.
        setThrottleClick(findViewById(R.id.contact_save_tv), 1L, () -> {
            String name = nameEd.getText().toString().trim();
            String phone = phoneEd.getText().toString().trim();
            if (contact == null) {
                presenter.addHelpContact(phone, name);
            } else {
                // In both calls the phone comes before the name.
                presenter.updateHelpContact(UserSession.getToken(), String.valueOf(contact.getId()), phone, name, 0);
            }
        });
        deleteTv.setOnClickListener(v -> {
            DefaultDialog dialog = new DefaultDialog(this);
            dialog.setMessage(getString(R.string.contact_delete_confirm));
            dialog.setListener(new ResultCallback() {
                @Override
                public void onResult(String... result) {
                    // Runs only after the dialog is confirmed. Delete is visible only in edit
                    // mode, so contact is set here.
                    presenter.deleteHelpContact(UserSession.getToken(), String.valueOf(contact.getId()));
                }

                @Override
                public void cancel() {
                }
            });
            dialog.show();
        });
    }

    @Override
    public void initData() {
        titleNameTv.setText(getIntent().getStringExtra("title"));
        // The listeners read contact when they are clicked, so they see the value set here.
        contact = getIntent().getParcelableExtra("contact");
        if (contact != null) {
            nameEd.setText(contact.getLinkman_name());
            phoneEd.setText(contact.getLinkman_mobile());
        }
        deleteTv.setVisibility(contact == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSuccess(Object data, String tag) {
        BaseBean bean = (BaseBean) data;
        // A non-zero error_code shows the server message and keeps the screen open for another
        // try.
        if (bean.getError_code() != 0) {
            ToastUtils2.showShortToastCentered(bean.getMsg());
            return;
        }
        // Each success posts its own event so HelpContactListActivity reloads. An unknown tag
        // returns without posting or finishing.
        switch (tag) {
            case "添加联系人":
                EventBus.getDefault().post(new BaseEventBus<>(EventTypes.addHelpContactType, "1"));
                break;
            case "联系人修改":
                EventBus.getDefault().post(new BaseEventBus<>(EventTypes.updateHelpContactType, "1"));
                break;
            case "联系人删除":
                EventBus.getDefault().post(new BaseEventBus<>(EventTypes.deleteHelpContactType, "1"));
                break;
            default:
                return;
        }
        AppActivityManager.getInstance().finishActivity(this);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Only the loading dialog goes away; the fields keep their text, so the user can retry.
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void setLoading(boolean loading) {
        if (!loading) {
            loadingDialog.dismiss();
        }
    }
}
