/*
 * A settings screen that opens the agreement and privacy pages and, for a logged-in user, offers
 * logout and account cancellation. initData picks which rows are visible and, when logged in, asks
 * the presenter whether the account was already cancelled. onSuccess stores that answer in
 * cancelState, which later decides whether tapping the cancel row shows only a notice or a
 * confirmation. Confirming a dialog calls the presenter's logout or cancelAccount. The reply comes
 * back through onSuccess, keyed by its tag. A successful reply clears the session, posts a logout
 * event and closes the screen.
 */
package com.qualezo.family.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualezo.family.R;
import com.qualezo.family.base.BaseActivity;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.BaseEventBus;
import com.qualezo.family.home.view.BaseWebActivity;
import com.qualezo.family.tools.dialogUtil.DefaultDialog;
import com.qualezo.family.tools.dialogUtil.DefaultSingleDialog;

import app.base.AppActivityManager;
import app.base.BaseView;
import app.event.EventTypes;
import app.login.AppUtils;
import app.login.EventTracker;
import app.login.ToastUtils2;
import ui.callback.ResultCallback;
import app.session.UserSession;
import family.user.presenter.FamilyUserPresenterImpl;
import family.user.presenter.FamilyUserView;
import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity implements BaseView {

    @BindView(R.id.title_black_iv)
    public ImageView titleBlackIv;
    @BindView(R.id.title_name_tv)
    public TextView titleNameTv;
    @BindView(R.id.set_agreement_tv)
    public TextView setAgreementTv;
    @BindView(R.id.set_privacy_tv)
    public TextView setPrivacyTv;
    @BindView(R.id.set_exituser_tv)
    public TextView setExituserTv;
    @BindView(R.id.set_logout_tv)
    public TextView setLogoutTv;
    @BindView(R.id.set_exituser_line)
    public View setExituserLine;
    /**
     * Created in initData, so every click path and dialog callback relies on initData having run
     * first.
     */
    public FamilyUserView presenter;
    public BaseBean response;
    /**
     * 1 means logout and 2 means cancel account. onClick sets it, and showConfirmDialog receives
     * the same value as its type argument.
     */
    public int actionType = 1;
    /**
     * Only the exact value "1" switches the cancel row to the notice dialog. The default "2", a
     * null reply, or a not-logged-in user, who gets no check, all lead to the confirmation
     * instead.
     */
    public String cancelState = "2";

    @Override
    public void setLoading(boolean loading) {
        if (!loading) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void onFailure(int statusCode, String errorResponse) {
        loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(Object data, String tag) {
        response = (BaseBean) data;
        switch (tag) {
            case "注销账号":
                if (response.getError_code() == 0) {
                    // This path clears the session with UserSession.logout, while the logout path
                    // below uses logoutFromApp.
                    UserSession.logout(this);
                    EventBus.getDefault().post(new BaseEventBus<>(EventTypes.logoutUserType, ""));
                    AppActivityManager.getInstance().finishActivity(this);
                } else {
                    ToastUtils2.showShortToastCentered(response.getMsg());
                }
                break;
            case "登出用户":
                if (response.getError_code() == 0) {
                    UserSession.logoutFromApp(this);
                    // The logout event is posted before this screen finishes, as on the cancel-account path.
                    EventBus.getDefault().post(new BaseEventBus<>(EventTypes.logoutUserType, ""));
                    AppActivityManager.getInstance().finishActivity(this);
                } else {
                    ToastUtils2.showShortToastCentered(response.getMsg());
                }
                break;
            // The reply to checkCancelled sent from initData.
            case "是否注销过":
                if (response.getError_code() == 0) {
                    // The data must be a String; it may be null.
                    cancelState = (String) response.getData();
                } else {
                    ToastUtils2.showShortToastCentered(response.getMsg());
                }
                break;
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        titleNameTv.setText(getString(R.string.setting_title));
        presenter = new FamilyUserPresenterImpl(this, this);
        // When not logged in, the three rows are hidden and checkCancelled is skipped, so
        // cancelState keeps its default.
        if (UserSession.isLoggedIn()) {
            setLogoutTv.setVisibility(View.VISIBLE);
            setExituserLine.setVisibility(View.VISIBLE);
            setExituserTv.setVisibility(View.VISIBLE);
            presenter.checkCancelled();
        } else {
            setLogoutTv.setVisibility(View.GONE);
            setExituserLine.setVisibility(View.GONE);
            setExituserTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void setupToolbar() {

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_setting);
        AppUtils.setTransparentStatusBar(this);
    }

    @OnClick({R.id.title_black_iv, R.id.set_logout_tv, R.id.set_exituser_tv, R.id.set_agreement_tv, R.id.set_privacy_tv})
    public void onClick(View view) {
        // Each branch except the back arrow first records a tracking event. Only the two
        // confirmation paths reach the presenter.
        switch (view.getId()) {
            case R.id.set_privacy_tv:
                EventTracker.track("fix_image_click");
                BaseWebActivity.launch(SettingActivity.this, "http://www.vendor.example/h5/app51/h5_1_6/user_private.html", getResources().getString(R.string.privacy_policy_title));
                break;
            case R.id.set_agreement_tv:
                EventTracker.track("reverse_click");
                BaseWebActivity.launch(SettingActivity.this, "http://www.vendor.example/h5/app51/h5_1_6/user_agreement.html", getResources().getString(R.string.user_agreement_title));
                break;
            case R.id.set_exituser_tv:
                actionType = 2;
                // For example, with cancelState "1" only the notice is shown and no request is
                // made. Any other value records the click and asks for confirmation with type 2.
                if ("1".equals(cancelState)) {
                    showExitDialog();
                } else {
                    EventTracker.track("logout_click");
                    showConfirmDialog(getString(R.string.cancel_account_confirm), actionType);
                }
                break;
            case R.id.set_logout_tv:
                EventTracker.track("sign_out_click");
                actionType = 1;
                showConfirmDialog(getString(R.string.logout_confirm), actionType);
                break;
            case R.id.title_black_iv:
                AppActivityManager.getInstance().finishActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * Single-button notice whose result callback only dismisses it. Its cancel callback does
     * nothing.
     */
    public final void showExitDialog() {
        DefaultSingleDialog dialog = new DefaultSingleDialog(this);
        dialog.setTitleText(getString(R.string.cancel_account_notice_title));
        dialog.setMessage(getResources().getString(R.string.cancel_account_notice));
        dialog.setListener(new ResultCallback() {
            @Override
            public void cancel() {

            }

            @Override
            public void onResult(String... data) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The type is captured by the callback. Confirming with 1 calls logout, with 2 calls
     * cancelAccount, and any other value sends nothing. Cancel does nothing.
     */
    public final void showConfirmDialog(String message, int type) {
        DefaultDialog dialog = new DefaultDialog(this);
        dialog.setMessage(message);
        dialog.setListener(new ResultCallback() {
            @Override
            public void cancel() {

            }

            @Override
            public void onResult(String... data) {
                switch (type) {
                    case 1:
                        presenter.logout();
                        break;
                    case 2:
                        presenter.cancelAccount();
                        break;
                }
            }
        });
        dialog.show();
    }
}
