/*
 * Sits between a BaseView and AccountPresenterImpl. Each user action validates input where needed,
 * turns on loading, and delegates the request. AccountPresenterImpl then calls back into this
 * object's onSuccess or onFailure, which forwards the result to the BaseView and clears the
 * loading flag. getRefundStatus and getDiscountCoupons skip the loading step. It also builds local
 * FamilyUserBean placeholders, reading strings from the Context and a cached first location from
 * Prefs.
 */
package family.user.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qualezo.family.App;
import com.qualezo.family.R;
import com.qualezo.family.bean.FamilyUserBean;
import com.qualezo.family.bean.LocationUploadRequest;

import app.base.BaseView;
import app.login.ToastUtils2;
import app.session.Prefs;
import family.account.api.AccountPresenter;
import family.account.api.AccountPresenterImpl;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FamilyUserPresenterImpl implements FamilyUserView {
    public BaseView view;

    public AccountPresenter accountPresenter;

    public Context context;

    public FamilyUserPresenterImpl(BaseView baseView, Context context) {
        this.view = baseView;
        // Passes itself as the callback, which is why this class implements FamilyUserView.
        accountPresenter = new AccountPresenterImpl(this);
        this.context=context;
    }

    @Override
    public void onFailure(int code, String error) {
        view.onFailure(code, error);
        // Loading is cleared after the result is forwarded, for every request that reports back.
        view.setLoading(false);
    }

    @Override
    public void onSuccess(Object response, String type) {
        view.onSuccess(response, type);
        view.setLoading(false);
    }

    @Override
    public void checkVersion(String versions) {
        view.showLoading();
        view.setLoading(true);
        accountPresenter.checkVersion(versions);
    }

    @Override
    public void uploadPicture(String filePath, String type) {
        view.showLoading();
        view.setLoading(true);
        accountPresenter.uploadPicture(filePath, type);
    }

    @Override
    public void updateUserInfo(String token, String value,int id) {
        // Empty input stops here with no request and no loading. Id 1 shows the name message, and
        // any other id shows the avatar message.
        if (TextUtils.isEmpty(value)){
            if (id==1){
                ToastUtils2.showShortToastCentered(context.getResources().getString(R.string.name_empty));
            }else{
                ToastUtils2.showShortToastCentered(context.getResources().getString(R.string.avatar_empty));
            }
            return;
        }
        if (id==1){
            // Only nicknames are checked for duplicates. If the current nickname is "Ann" and
            // value is "Ann", a toast appears and nothing is sent, while an unchanged avatar still
            // goes through.
            if (value.equals(App.userInfo.getUser_nickname())){
                ToastUtils2.showShortToastCentered(context.getResources().getString(R.string.name_duplicate));
                return;
            }
        }
        view.showLoading();
        view.setLoading(true);
        accountPresenter.updateUserInfo(token, value,id);
    }

    @Override
    public FamilyUserBean createDefaultFamily() {
        FamilyUserBean defaultBean =new FamilyUserBean();
        defaultBean.setFamily_name("家人");
        // Both placeholder users use id "0", and only this one is marked special.
        defaultBean.setId("0");
        defaultBean.setSpecial(true);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Timestamps the placeholder with the current local time, for example "2000-01-31
        // 08:05:09".
        defaultBean.setDate(formatter.format(new Date(System.currentTimeMillis())));
        return defaultBean;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public FamilyUserBean createSelfUser() {
        FamilyUserBean user=new FamilyUserBean();
        user.setFamily_name("我自己");
        user.setId("0");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        user.setDate(formatter.format(new Date(System.currentTimeMillis())));
        // This resource is the fallback position, kept when no first location is stored or when
        // parsing yields null.
        user.setPosition(context.getString(R.string.no_geography_postion));
        // Holds a JSON-serialized LocationUploadRequest, and the "" default skips parsing
        // entirely.
        String firstLocation = (String) Prefs.get("first_location", "");
        if (!TextUtils.isEmpty(firstLocation)) {
            //获取存储的首次定位信息
            LocationUploadRequest localLocation = new Gson().fromJson(firstLocation, LocationUploadRequest.class);
            if(localLocation!=null) {
                user.setPosition(localLocation.getPosition());
                user.setLongitude(localLocation.getLongitude());
                user.setLatitude(localLocation.getLatitude());
            }
        }
        return user;
    }

    @Override
    public void getRefundStatus() {
        // No loading is shown, because the result is stored in Prefs and never reaches the view.
        accountPresenter.getRefundStatus();
    }

    @Override
    public void logout() {
        view.showLoading();
        view.setLoading(true);
        accountPresenter.logout();
    }

    @Override
    public void cancelAccount() {
        view.showLoading();
        view.setLoading(true);
        accountPresenter.cancelAccount();
    }

    @Override
    public void checkCancelled() {
        view.showLoading();
        view.setLoading(true);
        accountPresenter.checkCancelled();
    }
    @Override
    public void getDiscountCoupons() {
        // No loading is shown, which matches AccountPresenterImpl calling only onSuccess for
        // coupons.
        accountPresenter.getDiscountCoupons();
    }
}
