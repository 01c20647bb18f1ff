/*
 * Runs the phone-and-code login screen: two text watchers enable the get-code and login buttons
 * once the fields are long enough, and taps go through onClick to the LoginPresenter. Results come
 * back in onSuccess, which branches on the string tag for each request: a code request starts a
 * sixty-second countdown on the get-code button, and a login stores the user, announces the login
 * and closes the screen. The static canRequestCode flag is shared between the countdown and the
 * phone watcher. Intents carrying the from_JVerification extra change what the quick-login button
 * does and also close the auth page after a login.
 */
package com.qualezo.family.user.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qualezo.family.App;
import com.qualezo.family.R;
import com.qualezo.family.base.BaseActivity;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.BaseEventBus;
import com.qualezo.family.bean.CacheFamilyBean;
import com.qualezo.family.bean.UserInfoBean;
import com.qualezo.family.home.view.BaseWebActivity;

import app.base.AppActivityManager;
import app.base.BaseView;
import org.greenrobot.eventbus.EventBus;
import app.data.userdb.UserInfoDao;
import app.dispatch.CallDispatcher;
import app.event.EventActions;
import app.event.EventTypes;
import app.family.presenter.FamilyPresenter;
import app.login.AppUtils;
import app.login.AuthHelper;
import lib.guard.core.util.CodeCountDown;
import app.login.EventTracker;
import app.login.ToastUtils2;
import app.login.presenter.LoginPresenter;
import app.login.presenter.LoginView;
import push.PushTagHelper;
import app.session.CacheHelper;
import app.session.Prefs;
import app.ui.input.MaxLengthWatcher;

import java.util.List;

/**
 * Each view field is filled in by LoginUserActivity_ViewBinding, so the fields must keep their
 * names and stay non-private.
 */
public class LoginUserActivity extends BaseActivity implements BaseView {


    @BindView(R.id.title_black_iv)
    public ImageView titleBlackIv;
    @BindView(R.id.title_name_tv)
    public TextView titleNameTv;
    @BindView(R.id.input_phone_ed)
    public EditText inputPhoneEd;
    @BindView(R.id.input_code_ed)
    public EditText inputCodeEd;
    @BindView(R.id.get_code_tv)
    public TextView getCodeTv;
    @BindView(R.id.input_card_layout)
    public CardView inputCardLayout;
    @BindView(R.id.user_login_tv)
    public TextView userLoginTv;
    @BindView(R.id.login_agreement_tv)
    public TextView loginAgreementTv;
    @BindView(R.id.check_view)
    public ImageView checkView;
    @BindView(R.id.tv_quick_login)
    public TextView tvQuickLogin;

    /**
     * Holds the most recent presenter response, replaced on each onSuccess call.
     */
    public BaseBean responseBean;
    /**
     * Starts false, so the user has to tap the check view or agreement text before a login request
     * is sent.
     */
    public boolean agreementChecked = false;
    public LoginView presenter;
    /**
     * Set only by a successful code login, from the data of that response.
     */
    public UserInfoBean userInfo;
    /**
     * Loaded at the end of initData; a null or empty list makes a successful login post a family
     * refresh event.
     */
    public List<CacheFamilyBean> cacheFamilies;
    /**
     * Static, so it is shared by every instance. It is cleared when a code request succeeds and
     * set again when the countdown ends or in onDestroy. While it is false, the phone watcher
     * leaves the get-code button alone so the countdown keeps control of it.
     */
    public static boolean canRequestCode = true;
    public UserInfoDao userInfoCache;


    /**
     * Sends a new intent with no extras, so isFromJVerification is false for the screen it opens.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginUserActivity.class);
        context.startActivity(intent);
    }

    /**
     * Keeps the caller's extras, so passing the from_JVerification key here is how that flow is
     * entered.
     */
    public static void startWithIntent(Context context, Intent intent) {
        intent.setClass(context, LoginUserActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onFailure(int requestCode, String msg) {
        // Only closes the loading dialog; the request code and message are not shown to the user.
        loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(Object object, String tag) {
        // The cast assumes every response is a BaseBean, and the tag string picks which request it
        // answers.
        responseBean = (BaseBean) object;
        switch (tag) {
            case "\u9a8c\u8bc1\u7801\u767b\u5f55":
                // An error_code of 0 is the success case; any other value only shows the server
                // message in a toast.
                if (responseBean.getError_code() == 0) {
                    userInfo = (UserInfoBean) responseBean.getData();
                    AuthHelper.loadVipInfo(userInfo.getToken());
                    // The user is published app-wide, cached in the DAO and its token saved under
                    // TOKEN before the later helper calls run.
                    App.userInfo = userInfo;
                    JPushInterface.setAlias(getApplicationContext(), 0, userInfo.getMobile());
                    userInfoCache.saveUserInfo(userInfo);
                    Prefs.put("TOKEN", userInfo.getToken());
                    AuthHelper.bindFamilyGuardianCode(userInfo.getToken());
                    // Example: with no cached family data, cacheFamilies is null, so a
                    // refreshFamilyType event with value 1 is posted; with one or more cached
                    // families nothing is posted.
                    if (cacheFamilies == null || cacheFamilies.size() <= 0) {
                        EventBus.getDefault().post(new BaseEventBus<>(EventTypes.refreshFamilyType, "1"));
                    }
                    LiveEventBus.get(EventActions.loginSuccess).post("");
                    CallDispatcher.Companion.getInstance().dispatchNext();
                    AuthHelper.checkDiscount();
                    PushTagHelper.setTag(userInfo.getMobile());
                    // The screen is finished first, and the JVerification auth page is closed
                    // afterwards only when this screen was opened from it.
                    AppActivityManager.getInstance().finishActivity(LoginUserActivity.this);
                    if (isFromJVerification()) {
                        AuthHelper.dismissLoginAuthPage();
                    }
                } else {
                    ToastUtils2.showShortToastCentered(responseBean.getMsg());
                }
                break;
            case "\u83b7\u5f97\u9a8c\u8bc1\u7801":
                if (responseBean.getError_code() == 0) {
                    // The countdown is given the get-code button, sixty seconds and two colours,
                    // and takes over the button until the time is up.
                    CodeCountDown countDown = new CodeCountDown(getCodeTv);
                    countDown.setMillis(60000L);
                    countDown.setColors(R.color.colorPrimary, R.color.gray_color);
                    countDown.start();
                    // This keeps the phone watcher from re-enabling the button while the countdown
                    // runs; the flag comes back when the countdown ends.
                    canRequestCode = false;
                    getCodeTv.postDelayed(() -> canRequestCode = true, 60000L);
                } else {
                    ToastUtils2.showShortToastCentered(responseBean.getMsg());
                }
                break;
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Only the false case does anything; the dialog is shown through showLoading instead.
        if (!loading) {
            loadingDialog.dismiss();
        }
    }

    //是否由 JVerification 流程打开
    public final boolean isFromJVerification() {
        // Only the presence of the key counts and its value is never read; an intent with no
        // extras gives false.
        Intent intent = getIntent();
        return intent.getExtras() != null && intent.getExtras().containsKey("from_JVerification");
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void initData() {
        // Created before the watchers and spans, so it exists by the time any login response can
        // arrive.
        userInfoCache = new UserInfoDao(LoginUserActivity.this);
        titleNameTv.setText(getResources().getString(R.string.login_str));
        inputPhoneEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While a countdown is running, the phone watcher skips the button so it cannot
                // enable it early.
                if (canRequestCode) {
                    // More than 10 trimmed characters means at least 11, so the button turns on
                    // once a full number is typed.
                    if (inputPhoneEd.getText().toString().trim().length() > 10) {
                        getCodeTv.setBackground(getResources().getDrawable(R.drawable.btn_blue_back));
                        getCodeTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                        getCodeTv.setEnabled(true);
                    } else {
                        getCodeTv.setBackground(getResources().getDrawable(R.drawable.btn_grey_back));
                        getCodeTv.setTextColor(getResources().getColor(R.color.gray_color));
                        getCodeTv.setEnabled(false);
                    }
                }
                // As in the code watcher, login is enabled when the code is at least 4 characters
                // and the phone is 11.
                if (inputCodeEd.getText().toString().trim().length() > 3 && inputPhoneEd.getText().toString().trim().length() > 10) {
                    userLoginTv.setBackground(getResources().getDrawable(R.drawable.login_button_bg));
                    userLoginTv.setEnabled(true);
                } else {
                    userLoginTv.setBackground(getResources().getDrawable(R.drawable.login_button_bg2));
                    userLoginTv.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        inputCodeEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each field has its own watcher running this check, so editing either one updates
                // the login button against the current text of both.
                if (inputCodeEd.getText().toString().trim().length() > 3 && inputPhoneEd.getText().toString().trim().length() > 10) {
                    userLoginTv.setBackground(getResources().getDrawable(R.drawable.login_button_bg));
                    userLoginTv.setEnabled(true);
                } else {
                    userLoginTv.setBackground(getResources().getDrawable(R.drawable.login_button_bg2));
                    userLoginTv.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 处理点击协议的事件
        try {
            // The span offsets below are fixed character positions in the login_agreement string,
            // so changing that text means changing the offsets too.
            SpannableString spannableString = new SpannableString(getResources().getString(R.string.login_agreement));
            ClickableSpan clickableSpanA = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    BaseWebActivity.launch(LoginUserActivity.this, "http://www.guard-app.example/h5/app51/h5_1_6/user_agreement.html", getResources().getString(R.string.user_agreement_str));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false); // 去掉下划线
                    ds.setColor(getResources().getColor(R.color.blue_color)); // 设置文本颜色
                }
            };
            // Characters 8 to 13 open the user agreement page; the end offset of 14 is exclusive.
            spannableString.setSpan(clickableSpanA, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpanB = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    BaseWebActivity.launch(LoginUserActivity.this, "http://www.guard-app.example/h5/app51/h5_1_6/user_private.html", getResources().getString(R.string.private_str));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false); // 去掉下划线
                    ds.setColor(getResources().getColor(R.color.blue_color));
                }
            };
            // This span runs from character 15 to the end of the string and opens the privacy
            // page.
            spannableString.setSpan(clickableSpanB, 15, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is needed for the clickable spans to receive taps at all.
            loginAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
            loginAgreementTv.setText(spannableString);
        } catch (Exception e) {

        }

        // Read from the cache under cache_family_data; onSuccess uses it to decide whether to post
        // the refresh event.
        cacheFamilies = CacheHelper.getList("cache_family_data", CacheFamilyBean.class);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_user_login);
        AppUtils.setTransparentStatusBar(this);
        //log
        EventTracker.track("log_in_register_page_show");
    }

    @Override
    public void setupToolbar() {
        // The phone field is given a limit of 11 and the code field 6, matching the lengths the
        // watchers look for.
        inputPhoneEd.addTextChangedListener(new MaxLengthWatcher(11, inputPhoneEd));
        inputCodeEd.addTextChangedListener(new MaxLengthWatcher(6, inputCodeEd));
    }

    @Override
    public void initView() {
        // The activity is passed as the view, so presenter results come back through onSuccess,
        // onFailure and setLoading.
        presenter = new LoginPresenter(LoginUserActivity.this, this);
        new FamilyPresenter(LoginUserActivity.this, this);
        // The quick-login button only becomes visible here; otherwise it keeps its layout
        // visibility.
        if (isFromJVerification()) {
            tvQuickLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @OnClick({R.id.title_black_iv, R.id.get_code_tv, R.id.user_login_tv, R.id.check_view, R.id.login_agreement_tv, R.id.tv_quick_login})
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_black_iv:
                AppActivityManager.getInstance().finishActivity(LoginUserActivity.this);
                break;
            case R.id.get_code_tv:
                EventTracker.track("get_verification_code_button_click");
                // The button is only enabled once 11 phone characters are entered and no countdown
                // is running.
                presenter.requestCode(inputPhoneEd.getText().toString().trim());
                break;
            case R.id.user_login_tv:
                //log
                EventTracker.track("log_in_button_click");
                // The watchers already control whether the button is enabled, so this is a second
                // gate that checks only the agreement.
                if (agreementChecked) {
                    presenter.loginByCode(inputPhoneEd.getText().toString().trim(), inputCodeEd.getText().toString().trim());
                } else {
                    ToastUtils2.showShortToastCentered(getString(R.string.login_not_checked_str));
                }
                break;
            case R.id.check_view:
            // The check image and the agreement text both toggle the same flag, and the image
            // always follows its new value.
            case R.id.login_agreement_tv:
                if (agreementChecked) {
                    agreementChecked = false;
                    checkView.setImageResource(R.mipmap.agree_user_no_ic);
                } else {
                    agreementChecked = true;
                    checkView.setImageResource(R.mipmap.agree_user_ic);
                }
                break;
            case R.id.tv_quick_login:
                // When opened from JVerification, finishing this screen is all that is done;
                // otherwise the phone verification login is started.
                if (isFromJVerification()) {
                    AppActivityManager.getInstance().finishActivity(LoginUserActivity.this);
                } else {
                    AuthHelper.startPhoneVerifyLogin(LoginUserActivity.this);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared flag so the next instance can request a code, even if this screen's
        // pending delayed reset has not run yet.
        canRequestCode = true;
    }

}
