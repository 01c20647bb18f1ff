/*
 * Drives one-tap phone-number login. startPhoneVerifyLogin installs two auth-page layouts and
 * starts verification, and a successful token goes to loadUserInfo. That method stores the user in
 * App.userInfo, saves and announces it, and starts loadVipInfo, bindFamilyGuardianCode and
 * checkDiscount. bindFamilyGuardianCode stamps cached family entries with token and guardian code,
 * and uploadCachedFamily clears that cache once the server accepts them. The static loadingDialog
 * is shared across these steps: the first callback to finish dismisses it and nulls the field, so
 * later callbacks skip it, while failed verification is logged and leads to the regular login
 * screen.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base.BaseBeanSubscriber;
import app.base.ResponseObserver;
import app.dispatch.CallDispatcher;
import app.event.EventActions;
import app.event.EventTypes;
import app.network.ApiClient;
import app.network.FamilyApiService;
import app.network.RetrofitClient;
import app.network.RxSchedulers;
import app.session.CacheHelper;
import app.session.DebugLog;
import app.session.DensityUtil;
import app.ui.dialog.CustomDialog;
import app.session.Prefs;
import app.session.UserSession;
import push.PushTagHelper;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qualezo.family.App;
import com.qualezo.family.R;
import com.qualezo.family.bean.AddFamilyResultBean;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.BaseEventBus;
import com.qualezo.family.bean.CacheFamilyBean;
import com.qualezo.family.bean.DisCountBean;
import com.qualezo.family.bean.UserInfoBean;
import com.qualezo.family.bean.VipUserBean;
import com.qualezo.family.user.view.LoginUserActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthHelper {
    /**
     * Shared progress dialog, set only by startPhoneVerifyLogin; the null check before each
     * dismiss keeps a second callback from dismissing it again.
     */
    public static CustomDialog loadingDialog;

    /**
     * 处理获取到的登录 token，上传服务端换取用户信息
     *
     * @param token 登录 token
     */
    public static void onLoginTokenReceived(String token) {
        loadUserInfo(token);
    }

    /**
     * 处理登录错误，转换错误信息并打印日志
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    public static void onLoginError(int code, String msg) {
        showVerifyError(code, msg);
    }

    public static void uploadCachedFamily(List<CacheFamilyBean> cache) {
        // The whole cache list is sent as one JSON array. On failure nothing is cleared, so the
        // same entries are read again by the next successful bindFamilyGuardianCode.
        RetrofitClient.getInstance().createService(FamilyApiService.class).addFamilyBatch(new Gson().toJson(cache), "object")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber<AddFamilyResultBean>() {

                    @Override
                    public void onSuccess(BaseBean<AddFamilyResultBean> baseBean) {
                        // The cache is removed only after success, so a failed upload loses no
                        // entries. The refresh event is posted here rather than by loadUserInfo,
                        // which posts it only when the cache was empty.
                        CacheHelper.remove("cache_family_data");
                        EventBus.getDefault().post(new BaseEventBus(EventTypes.refreshFamilyType, "1"));
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                });
    }

    /**
     * Closes the auth page; the result is only logged and reaches no caller.
     */
    public static void dismissLoginAuthPage() {
        JVerificationInterface.dismissLoginAuthActivity(false, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String msg) {
                Log.e("jverification", "[dismissLoginAuthActivity] code = " + code + " desc = " + msg);
            }
        });
    }

    public static void checkDiscount() {
        RetrofitClient.getInstance().createService(FamilyApiService.class).getMyCoupon("object", "all")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber<DisCountBean>() {

                    @Override
                    public void onFailure(int code, String message) {
                        // A failure is shown to the user as a centred short toast carrying the
                        // server message.
                        ToastUtils2.showShortToastCentered(message);
                    }

                    @Override
                    public void onSuccess(BaseBean<DisCountBean> baseBean) {
                        // A non-zero error_code leaves the stored coupon flag as it was. The flag
                        // becomes true only with at least one coupon and time left, so a count of
                        // 2 with a remainExpire of 0 gives false.
                        if (baseBean.getError_code() == 0) {
                            DisCountBean disCountBean = baseBean.getData();
                            UserSession.setCouponReceived(disCountBean.getCount() > 0 && disCountBean.getRemainExpire() > 0);
                        }
                    }
                });
    }

    /**
     * Layout with the status bar hidden and the password-login switch placed in the navigation
     * bar. buildSecondaryUiConfig builds the lower-placed variant with the switch as a free custom
     * view, and startPhoneVerifyLogin hands both layouts to the SDK.
     */
    public static JVerifyUIConfig buildPrimaryUiConfig(Context context) {
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        // 隐藏状态栏
        builder.setStatusBarHidden(true);
        // 隐藏Slogan
        builder.setSloganHidden(true);
        // 设置Slogan偏移
        builder.setSloganOffsetY(145);
        // 设置Logo偏移
        builder.setLogoOffsetY(20);
        // 设置号码栏偏移
        builder.setNumFieldOffsetY(110);
        // 设置隐私协议框是否勾选
        builder.setPrivacyState(true);
        // 设置 Logo
        builder.setLogoImgPath("ic_logo");
        // 设置导航栏透明
        builder.setNavTransparent(true);
        // 设置导航栏返回按钮 图标
        builder.setNavReturnImgPath("btn_back");
        // Colours here are ARGB ints; the leading ff makes each one opaque.
        builder.setNumberColor(0xff222328);
        // 设置登录按钮 背景图片
        builder.setLogBtnImgPath("selector_btn_normal");
        // 设置登录按钮 字体颜色
        builder.setLogBtnTextColor(Color.WHITE);
        // 设置登录按钮 文字
        builder.setLogBtnText(context.getString(R.string.jverification_for_certification));
        // 设置登录按钮 偏移位置Y
        builder.setLogBtnOffsetY(175);
        // 设置登陆按钮 宽高
        builder.setLogBtnWidth(300);
        builder.setLogBtnHeight(45);
        builder.setAppPrivacyColor(0xffBBBCC5, 0xff8998FF);
        // Text placed before and after the agreement name. Because the checkbox is hidden and the
        // state is preset, the user never has to tick anything.
        builder.setPrivacyText("登录即同意《", "》并授权守护家人获取本机号码");
        // 设置隐私 Bar 中是否有选择框
        builder.setPrivacyCheckboxHidden(true);
        // 设置隐私 Bar 中居中显示
        builder.setPrivacyTextCenterGravity(true);
        builder.setPrivacyTextSize(12);
        builder.setPrivacyOffsetX(40);
        builder.setPrivacyOffsetY(18);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The margins go through DensityUtil, so the switch sits 15 dp from the top and right at
        // any screen density.
        layoutParams.setMargins(0, DensityUtil.dpToPx(context, 15), DensityUtil.dpToPx(context, 15), 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        TextView mSwitchPw = new TextView(context);
        mSwitchPw.setText(context.getString(R.string.jverification_pw_login));
        mSwitchPw.setTextColor(Color.parseColor("#9C9C9C"));
        Drawable arrow = ContextCompat.getDrawable(context, R.drawable.ic_splash_select_arrow);
        // getDrawable may return null, and then the text is shown without the arrow. Bounds must
        // be set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds variant,
        // draws nothing without them.
        if (arrow != null) {
            arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
            mSwitchPw.setCompoundDrawablePadding(DensityUtil.dpToPxInApp(6));
            mSwitchPw.setCompoundDrawables(null, arrow, null, null);
        }
        mSwitchPw.setLayoutParams(layoutParams);
        // A tap starts LoginUserActivity with the extra from_JVerification set to true and records
        // a tracking event.
        builder.addNavControlView(mSwitchPw, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                Intent intent = new Intent();
                intent.putExtra("from_JVerification", true);
                LoginUserActivity.startWithIntent(context, intent);
                EventTracker.track("mobile_verification_code_login_button_click");
            }
        });
        return builder.build();
    }

    /**
     * Variant that leaves the status bar visible and places the logo, number field and login
     * button lower; its switch is added with addCustomView instead of as a navigation-bar control.
     */
    public static JVerifyUIConfig buildSecondaryUiConfig(Context context) {
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        builder.setSloganHidden(true);
        builder.setLogoOffsetY(103);
        builder.setNumFieldOffsetY(190);
        builder.setPrivacyState(true);
        builder.setLogoImgPath("ic_logo");
        builder.setNavTransparent(true);
        builder.setNavReturnImgPath("btn_back");

        builder.setCheckedImgPath(null);

        builder.setNumberColor(0xff222328);
        // 设置登录按钮 背景图片
        builder.setLogBtnImgPath("selector_btn_normal");
        // 设置登录按钮 字体颜色
        builder.setLogBtnTextColor(Color.WHITE);
        // 设置登录按钮 文字
        builder.setLogBtnText(context.getString(R.string.jverification_for_certification));
        // 设置登录按钮 偏移位置Y
        builder.setLogBtnOffsetY(255);
        // 设置登陆按钮 宽高
        builder.setLogBtnWidth(300);
        builder.setLogBtnHeight(45);
        builder.setAppPrivacyColor(0xffBBBCC5, 0xff8998FF);
        builder.setPrivacyText("登录即同意《", "》并授权守护家人获取本机号码");
        // 设置隐私 Bar 中是否有选择框
        builder.setPrivacyCheckboxHidden(true);
        // 设置隐私 Bar 中居中显示
        builder.setPrivacyTextCenterGravity(true);
        builder.setPrivacyTextSize(12);
        builder.setPrivacyOffsetX(40);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The switch is placed 360 dp below the top of the page and centred horizontally.
        layoutParams.setMargins(0, DensityUtil.dpToPx(context, 360), 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        TextView mSwitchPw = new TextView(context);
        mSwitchPw.setText(context.getString(R.string.jverification_pw_login));
        mSwitchPw.setTextColor(Color.parseColor("#9C9C9C"));
        Drawable arrow = ContextCompat.getDrawable(context, R.drawable.ic_splash_select_arrow);
        if (arrow != null) {
            arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
            mSwitchPw.setCompoundDrawablePadding(DensityUtil.dpToPxInApp(6));
            mSwitchPw.setCompoundDrawables(null, arrow, null, null);
        }
        mSwitchPw.setLayoutParams(layoutParams);
        // Uses the same click handling as the primary layout's switch.
        builder.addCustomView(mSwitchPw, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                Intent intent = new Intent();
                intent.putExtra("from_JVerification", true);
                LoginUserActivity.startWithIntent(context, intent);
                EventTracker.track("mobile_verification_code_login_button_click");
            }
        });

        return builder.build();
    }

    /**
     * On success the guardian code is written to App.userInfo before the loop, because the loop
     * copies it into each cached entry. loadUserInfo assigns App.userInfo before calling this; a
     * code that answers after a sign-out is dropped.
     */
    public static void bindFamilyGuardianCode(String token) {
        ApiClient.getInstance(FamilyApiService.class).getGuardianCode(token, "object")
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new ResponseObserver<BaseBean<AddFamilyResultBean>>() {
                    @Override
                    public void onSuccess(BaseBean<AddFamilyResultBean> addFamilyBeanBaseHttpResponse) {
                        // The dialog is dismissed on both outcomes, because loadUserInfo's success
                        // path leaves it open for this call and for loadVipInfo.
                        if (loadingDialog != null) { loadingDialog.dismiss(); loadingDialog = null; }
                        // Signed out while the code was on its way: there is no user to give it to.
                        if (App.userInfo == null) {
                            return;
                        }
                        AddFamilyResultBean addFamilyResultBean = addFamilyBeanBaseHttpResponse.getData();
                        App.userInfo.setGuardian_code(addFamilyResultBean.getGuardian_code());
                        UserSession.createRepository().updateGuardianCode(addFamilyResultBean.getGuardian_code(), App.userInfo.getId());
                        // An empty cache skips the upload. Otherwise each entry is rewritten in
                        // place with the current token and guardian code before being sent.
                        List<CacheFamilyBean> cache = CacheHelper.getList("cache_family_data", CacheFamilyBean.class);
                        if (cache.size() > 0) {
                            for (CacheFamilyBean familyBean : cache) {
                                familyBean.setToken(App.userInfo.getToken());
                                familyBean.setGuardianCode(App.userInfo.getGuardian_code());
                            }
                            uploadCachedFamily(cache);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed code request still closes the dialog, and cached family entries
                        // stay for a later attempt.
                        if (loadingDialog != null) { loadingDialog.dismiss(); loadingDialog = null; }
                    }
                });
    }

    /**
     * 根据 token 加载用户信息，并进行后续处理
     *
     * @param token 用户 token
     */
    public static void loadUserInfo(String token) {
        ApiClient.getInstance(FamilyApiService.class).loginWithToken(token)
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new ResponseObserver<BaseBean<UserInfoBean>>() {
                    @Override
                    public void onSuccess(BaseBean<UserInfoBean> httpResponse) {
                        UserInfoBean bean = httpResponse.getData();
                        // Order matters: App.userInfo is set before bindFamilyGuardianCode and
                        // loadVipInfo start, and the token they get comes from this response
                        // rather than from a stored value.
                        App.userInfo = bean;
                        EventBus.getDefault().post(new BaseEventBus(EventTypes.userInfoBaseType, bean));
                        loadVipInfo(bean.getToken());
                        bindFamilyGuardianCode(bean.getToken());
                        // The token is persisted under TOKEN, and the phone number is registered
                        // both as the push alias, with sequence 0, and further down as the push
                        // tag.
                        Prefs.put("TOKEN", bean.getToken());
                        JPushInterface.setAlias(App.INSTANCE, 0, bean.getMobile());

                        UserSession.createRepository().saveUserInfo(bean);
                        List<CacheFamilyBean> cache = CacheHelper.getList("cache_family_data", CacheFamilyBean.class);
                        // With no cached family entries a refresh is posted now; otherwise
                        // uploadCachedFamily posts it after a successful upload.
                        if (cache.size() <= 0) {
                            EventBus.getDefault().post(new BaseEventBus(EventTypes.refreshFamilyType, "1"));
                        }
                        // loginSuccess goes out through LiveEventBus with an empty payload,
                        // separately from the EventBus user-info event posted above.
                        LiveEventBus.get(EventActions.loginSuccess).post("");
                        PushTagHelper.setTag(bean.getMobile());
                        // The pending dispatch and the coupon check run only after the user is
                        // stored and the login events are posted.
                        CallDispatcher.Companion.getInstance().dispatchNext();
                        checkDiscount();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Only failure dismisses the dialog here. On success it stays open until
                        // loadVipInfo or bindFamilyGuardianCode answers.
                        if (loadingDialog != null) { loadingDialog.dismiss(); loadingDialog = null; }
                    }
                });
    }

    public static void loadVipInfo(String token) {
        ApiClient.getInstance(FamilyApiService.class).getVipUser(token, "object")
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new ResponseObserver<BaseBean<VipUserBean>>() {
                    @Override
                    public void onSuccess(BaseBean<VipUserBean> httpResponse) {
                        if (loadingDialog != null) { loadingDialog.dismiss(); loadingDialog = null; }
                        // A success with no data changes nothing. Otherwise the VIP info is kept
                        // in App.vipUser, announced, and stored as JSON under vip_info_json.
                        if (httpResponse.getData() != null) {
                            VipUserBean vipUserBean = httpResponse.getData();
                            App.vipUser = vipUserBean;
                            EventBus.getDefault().post(new BaseEventBus(EventTypes.vipUserBaseType, vipUserBean));
                            Prefs.put("vip_info_json", new Gson().toJson(vipUserBean));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (loadingDialog != null) { loadingDialog.dismiss(); loadingDialog = null; }
                    }
                });
    }

    public static void startPhoneVerifyLogin(Context context) {
        // The dialog is shown before the SDK call. Both layouts are then installed, secondary
        // first and primary second.
        loadingDialog = new CustomDialog.Builder(context).build(); loadingDialog.show();
        JVerificationInterface.setCustomUIWithConfig(buildSecondaryUiConfig(context), buildPrimaryUiConfig(context));
        JVerificationInterface.loginAuth(context, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                DebugLog.logErrorMessage("jverification", "onResult: code=" + code + ",operator=" + operator);
                // Every result first closes the dialog. 6000 is the success case: content is the
                // token, and a new dialog stays up until the user-info requests answer. 6002
                // triggers nothing further, and any other code is logged and opens the regular
                // login screen.
                if (loadingDialog != null) { loadingDialog.dismiss(); loadingDialog = null; }
                if (code == 6000) {
                    loadingDialog = new CustomDialog.Builder(context).build(); loadingDialog.show();
                    AuthHelper.onLoginTokenReceived(content);
                    DebugLog.logErrorMessage("jverification", "onResult: loginSuccess");
                } else if (code != 6002) {
                    DebugLog.logErrorMessage("jverification", "onResult: loginError");
                    AuthHelper.onLoginError(code, content);
                    UserSession.openLoginActivity(context);
                }
            }
        });
    }

    /**
     * 将登录错误码转换为用户可理解的提示信息并打印日志
     *
     * @param code 错误码
     * @param msg  原始错误信息
     */
    public static void showVerifyError(int code, String msg) {
        // Known codes are replaced by a fixed message, and any other code keeps the raw msg: 2005
        // logs the timeout text, while an unlisted code such as 9999 logs msg unchanged. The
        // result is only written to the log, never shown.
        String errorMsg = msg;
        switch (code) {
            case 2003:
                errorMsg = "网络连接不通";
                break;
            case 2005:
                errorMsg = "请求超时";
                break;
            case 2016:
                errorMsg = "当前网络环境不支持认证";
                break;
            case 2010:
                errorMsg = "未开启读取手机状态权限";
                break;
            case 6001:
                errorMsg = "获取loginToken失败";
                break;
            case 6006:
                errorMsg = "预取号结果超时，需要重新预取号";
                break;
            default:
                break;
        }
        Log.e("jverification_msg", errorMsg);
    }
}
