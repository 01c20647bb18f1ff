/*
 * Sends the verification-code and code-login requests through a Retrofit service. Each call runs
 * on an RxJava IO thread and delivers its result on the Android main thread. Every response goes
 * to the LoginView callback, and each success carries a fixed method label so the receiver can
 * tell which request finished.
 */
package app.login.remote;

import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.UserInfoBean;

import app.base.BaseBeanSubscriber;
import app.login.presenter.LoginView;
import app.network.FamilyApiService;
import app.network.RetrofitClient;

public class LoginRemoteImpl implements LoginRemote {
    public LoginView view;

    public LoginRemoteImpl(LoginView view) {
        this.view = view;
    }

    @Override
    public void requestCode(String phone) {
        // The untyped BaseBeanSubscriber passes the whole BaseBean on success, tagged with a label
        // that differs from loginByCode's so a shared onSuccess can branch on it.
        RetrofitClient.getInstance().createService(FamilyApiService.class).getVerificationCode(phone).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseBeanSubscriber() {
            @Override
            public void onFailure(int code, String e) {
                view.onFailure(code, e);
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                view.onSuccess(baseBean, "获得验证码");
            }
        });

    }

    @Override
    public void loginByCode(String phone, String code) {
        // A fixed "object" string is sent as the third request argument, and the typed subscriber
        // makes a success deliver a BaseBean wrapping UserInfoBean.
        RetrofitClient.getInstance().createService(FamilyApiService.class).loginByCode(phone, code, "object").subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseBeanSubscriber<UserInfoBean>() {
            @Override
            public void onFailure(int code, String e) {
                view.onFailure(code, e);
            }

            @Override
            public void onSuccess(BaseBean<UserInfoBean> baseBean) {
                view.onSuccess(baseBean, "验证码登录");
            }
        });
    }
}
