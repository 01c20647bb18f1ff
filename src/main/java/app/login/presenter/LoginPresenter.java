/*
 * Validates phone input for the code-based login screen, sends valid input to a remote layer, and
 * relays the remote results back to the view. Bad input shows a centered toast and returns before
 * any request is made. Valid input turns the view's loading state on before the remote call, and
 * both result callbacks turn it off again. The remote object is built with this presenter as its
 * callback, so results return through onFailure and onSuccess.
 */
package app.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.qualezo.family.R;

import app.base.BaseView;
import app.login.AppUtils;
import app.login.ToastUtils2;
import app.login.remote.LoginRemote;
import app.login.remote.LoginRemoteImpl;

public class LoginPresenter implements LoginView {
    public BaseView view;
    public LoginRemote remote;
    public Context context;

    public LoginPresenter(BaseView view, Context context) {
        this.view = view;
        // Passing this makes the presenter the LoginView that LoginRemoteImpl reports both success
        // and failure to.
        this.remote = new LoginRemoteImpl(this);
        this.context = context;
    }

    @Override
    public void onFailure(int code, String e) {
        view.onFailure(code, e);
        view.setLoading(false);
    }

    @Override
    public void onSuccess(Object o, String method) {
        // The view is notified before loading is switched off, so it sees the result while still
        // in the loading state.
        view.onSuccess(o, method);
        view.setLoading(false);
    }

    @Override
    public void requestCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showShortToastCentered(context.getString(R.string.login_phone_empty));
            return;
        }
        // Only requestCode checks the number format; loginByCode checks only that both fields are
        // non-empty.
        if (!AppUtils.isValidPhoneNumber(phone)) {
            ToastUtils2.showShortToastCentered(context.getString(R.string.login_phone_wrong));
            return;
        }
        view.showLoading();
        view.setLoading(true);
        remote.requestCode(phone);
    }

    @Override
    public void loginByCode(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showShortToastCentered(context.getString(R.string.login_phone_empty));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils2.showShortToastCentered(context.getString(R.string.login_code_empty));
            return;
        }
        view.showLoading();
        view.setLoading(true);
        remote.loginByCode(phone, code);
    }
}
