/*
 * Asks the user to accept a family request carried in the jpushData string extra. That extra is
 * comma-separated: its first field is shown in the prompt and its second field is sent with the
 * audit request. Confirming calls auditFamily with status 2, and the answer comes back through
 * onSuccess. On success it hides the buttons, shows a permission reminder and posts refresh events
 * on both EventBus and LiveEventBus. The result field records which button was pressed so
 * onSuccess can choose how to react.
 */
package com.qualezo.family.home.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qualezo.family.MainActivity;
import com.qualezo.family.R;
import com.qualezo.family.base.BaseActivity;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.BaseEventBus;
import com.qualezo.family.tools.dialogUtil.DefaultSingleDialog;

import app.base.AppActivityManager;
import app.base.BaseView;
import app.event.EventActions;
import app.event.EventTypes;
import app.family.presenter.FamilyContract;
import app.family.presenter.FamilyPresenter;
import app.login.ToastUtils2;
import ui.callback.ResultCallback;
import app.session.UserSession;

import org.greenrobot.eventbus.EventBus;

public class DialogcheckAddFamilyActivity extends BaseActivity implements BaseView {
    @BindView(R.id.default_dialog_centent_tv)
    public TextView defaultDialogCententTv;
    @BindView(R.id.default_dialog_confirm_tv)
    public TextView defaultDialogConfirmTv;
    @BindView(R.id.default_dialog_cancel_tv)
    public TextView defaultDialogCancelTv;
    @BindView(R.id.default_dialog_sign_tv)
    public TextView defaultDialogSignTv;
    @BindView(R.id.view)
    public View     view;
    @BindView(R.id.ll)
    public LinearLayout ll;
    /**
     * Created in initLayout, so it exists before initData runs and before any click can reach it.
     */
    public FamilyContract presenter;
    public BaseBean  baseBean;
    public  Intent intent;
    public String  jpushData;
    @Override
    public void initView() {


    }

    @Override
    public void initData() {
        intent=getIntent();
        if (intent!=null){
             jpushData=intent.getStringExtra("jpushData");
             // A null or empty extra closes the screen; the return also skips the button-label
             // setup below.
             if (TextUtils.isEmpty(jpushData)){
                 finish();
                 return;
             }
            // Field 1 must also be present, because the request sent from the
            // defaultDialogConfirmTv button reads it.
            final String[] split = jpushData.split(",");
            // For example, a value of "A,B" puts "A" into the prompt text.
            defaultDialogCententTv.setText(split[0]+"申请添加您为好友，是否同意");
        }
        // When the intent itself is null, the labels are still set and the prompt text stays as
        // the layout defines it.
        defaultDialogConfirmTv.setText(getString(R.string.check_family_agree));
        defaultDialogCancelTv.setText(getString(R.string.check_family_ignore));
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.home_dialog_check_add_family);
        presenter=new FamilyPresenter(this,this);
    }

    @Override
    public void setupToolbar() {
        // The view bound to R.id.view is made visible whenever the toolbar setup runs.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * The view bound as defaultDialogConfirmTv sends the audit with status 2. The one bound as
     * defaultDialogCancelTv only closes the screen and sends nothing.
     */
    @OnClick({R.id.default_dialog_confirm_tv, R.id.default_dialog_cancel_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.default_dialog_confirm_tv:
                // Set before the request, so onSuccess knows which button caused the answer it
                // receives.
                result=2;
                presenter.auditFamily(UserSession.getToken(),jpushData.split(",")[1],2);
                break;
            case R.id.default_dialog_cancel_tv:
                result=3;
                AppActivityManager.getInstance().finishActivity(this);
                break;
        }
    }

    @Override
    public void onSuccess(Object data, String tag) {
        baseBean= (BaseBean) data;
        switch (tag){
            case "家人审核":
                if (baseBean.getError_code() == 0) {
                    // If the cancel button was the last one pressed, a successful answer just
                    // closes the screen with no message.
                    if (result==3){
                        AppActivityManager.getInstance().finishActivity(this);
                        return;
                    }
                    ToastUtils2.showShortToastCentered("已成功添加对方为家人！");
                    // Hiding the button row removes both buttons while the permission dialog is
                    // open.
                    ll.setVisibility(View.GONE);
                    showPermissionDialog();
                    // Refresh notices go out on two separate buses, EventBus with the value "1"
                    // and LiveEventBus with an empty string; each reaches only its own
                    // subscribers.
                    EventBus.getDefault().post(new BaseEventBus<String>(EventTypes.refreshFamilyType,"1"));//通知刷新好友
                    LiveEventBus.get(EventActions.refreshDetail).post("");//刷新详情页面
                } else {
                    // Any nonzero error code shows the server's message and then closes the
                    // screen.
                    ToastUtils2.showShortToastCentered(baseBean.getMsg());
                    AppActivityManager.getInstance().finishActivity(this);
                }
                break;
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // A failure only closes the loading dialog; the buttons stay visible, so the user can
        // press confirm again.
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void setLoading(boolean loading) {
        if (!loading){
            loadingDialog.dismiss();
        }
    }
    public int result=0;//0 未操作，2 点击了确认键，3 点击了取消键
    /**
     * 弹框提示对方开启必要权限
     */
    public final void showPermissionDialog() {
        // Uses the same first field of jpushData as the prompt in initData.
        final String[] split = jpushData.split(",");
        final DefaultSingleDialog dialog = new DefaultSingleDialog(this);
        // Neither back nor outside touches dismiss this dialog, so its callback is the only way
        // out. The callback dismisses the dialog and starts MainActivity without finishing this
        // screen.
        dialog.setOutsideTouchCancelable(false);
        dialog.setCancelable(false);
        dialog.setTitleText(getString(R.string.check_family_permission_title));
        dialog.setMessage("请让["+split[0]+"] 开启 必要权限，这能极大得提升守护功能！");
        dialog.setListener(new ResultCallback() {
            @Override
            public void onResult(String... result) {
                dialog.dismiss();
                startActivity(new Intent().setClass(DialogcheckAddFamilyActivity.this, MainActivity.class));
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }
}
