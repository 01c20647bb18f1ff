/*
 * Turns each account operation into one FamilyApiService request. Most requests go through
 * RetrofitClient with a BaseBeanSubscriber, running on the IO scheduler and delivering on the
 * Android main thread, so view callbacks can touch the UI. The refund status query instead goes
 * through ApiClient with RxSchedulers.ioMainTransformer and a ResponseObserver. It writes its
 * result to Prefs and does not notify the view. Coupon failures are only logged. The only state is
 * the view, and no subscription is kept, so calls are independent and fire-and-forget, with no
 * order required between them.
 */
package family.account.api;

import com.qualezo.family.App;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.DisCountBean;
import com.qualezo.family.bean.RefundAppayBean;
import com.qualezo.family.bean.UpdateUserInfoBean;
import com.qualezo.family.bean.VersionBean;

import app.base.BaseBeanSubscriber;
import app.base.ResponseObserver;
import app.network.ApiClient;
import app.network.FamilyApiService;
import app.network.RetrofitClient;
import app.network.RxSchedulers;
import app.session.DebugLog;
import app.session.Prefs;
import app.session.UserSession;
import family.user.presenter.FamilyUserView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Sends account requests and reports every outcome to the view through onFailure or onSuccess.
 * The label passed to onSuccess is how the receiver tells requests apart, so each label must stay
 * distinct.
 */
public class AccountPresenterImpl implements AccountPresenter {

    /**
     * Receives every view-bound result. The caller supplies it through the constructor, and
     * FamilyUserPresenterImpl passes itself.
     */
    public  FamilyUserView view;
    public AccountPresenterImpl(FamilyUserView view) {
        this.view=view;
    }

    @Override
    public void checkVersion(String versions) {
        // The version string is passed unchanged, and "object" is a fixed second argument that
        // several requests in this class also send.
        RetrofitClient.getInstance().createService(FamilyApiService.class).getVersions(versions,"object")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber<VersionBean>() {
                    @Override
                    public void onFailure(int code, String error) {
                        view.onFailure(code,error);
                    }

                    @Override
                    public void onSuccess(BaseBean<VersionBean> response) {
                        // The view tells this result apart from the others only by this label
                        // string.
                        view.onSuccess(response,"获得版本信息");
                    }
                });
    }

    @Override
    public void uploadPicture(String filePath, String type) {
        File file=new File(filePath);
        // OkHttp reads the file's bytes only when the body is written during the request, so a bad
        // path shows up on that request and not here.
        RequestBody requestImgFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Wraps the same body as form field "pic", named after the last segment of the path, for
        // example "a.jpg" for "/sdcard/a.jpg".
        MultipartBody.Part imgFile = MultipartBody.Part.createFormData("pic", file.getName(), requestImgFile);
        // Both the bare body and the multipart part that wraps it are passed, together with the
        // caller's type string.
        RetrofitClient.getInstance().createService(FamilyApiService.class).uploadImage(requestImgFile,imgFile,type)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber<String>() {
                    @Override
                    public void onFailure(int code, String error) {
                        view.onFailure(code,error);
                    }

                    @Override
                    public void onSuccess(BaseBean<String> response) {
                        view.onSuccess(response,"上传文件");
                    }
                });
    }

    @Override
    public void updateUserInfo(String token, String value,int id) {
        // Only id 1 selects the nickname update, and any other id, such as 0 or 2, sends value as
        // the avatar instead. FamilyUserPresenterImpl has already rejected empty values by this
        // point.
        if (id == 1) {
            RetrofitClient.getInstance().createService(FamilyApiService.class).updateUserNickname(token, value, "object")
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseBeanSubscriber<UpdateUserInfoBean>() {
                        @Override
                        public void onFailure(int code, String error) {
                            view.onFailure(code, error);
                        }

                        @Override
                        public void onSuccess(BaseBean<UpdateUserInfoBean> response) {
                            // The nickname and avatar branches use different labels, so the view
                            // can tell which field changed even though both return
                            // UpdateUserInfoBean.
                            view.onSuccess(response, "修改用户昵称");
                        }
                    });
        } else {
            RetrofitClient.getInstance().createService(FamilyApiService.class).updateUserAvatar(token, value, "object")
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseBeanSubscriber<UpdateUserInfoBean>() {
                        @Override
                        public void onFailure(int code, String error) {
                            view.onFailure(code, error);
                        }

                        @Override
                        public void onSuccess(BaseBean<UpdateUserInfoBean> response) {
                            view.onSuccess(response, "修改用户头像");
                        }
                    });
        }
    }

    @Override
    public void getRefundStatus() {
        // Reuses the refund request as a status query by passing "look" as the third argument and
        // empty strings elsewhere. FamilyInfoPresenter passes real reason, description and picture
        // values to the same call to apply.
        ApiClient.getInstance(FamilyApiService.class).applyRefund(UserSession.getToken(), "", "look", "", "")
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new ResponseObserver<BaseBean<RefundAppayBean>>() {
                    @Override
                    public void onSuccess(BaseBean<RefundAppayBean> response) {
                        // The status is kept under "vip_refund" for other code to read later.
                        Prefs.put("vip_refund", response.getData().status);
                    }

                    // On failure, nothing is written, so any earlier "vip_refund" value stays in
                    // Prefs.
                    @Override
                    public void onFailure(int code, String error) {
                    }
                });
    }

    @Override
    public void logout() {
        // Reads the token from App.userInfo, whereas the refund query reads it from UserSession.
        RetrofitClient.getInstance().createService(FamilyApiService.class).logout(App.userInfo.getToken())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber<String>() {
                    @Override
                    public void onFailure(int code,String error) {
                        view.onFailure(code, error);
                    }

                    @Override
                    public void onSuccess(BaseBean<String> response) {
                        view.onSuccess(response,"登出用户");
                    }
                });
    }

    @Override
    public void cancelAccount() {
        // The raw BaseBeanSubscriber leaves the response data untyped, and onSuccess receives it
        // as such.
        RetrofitClient.getInstance().createService(FamilyApiService.class).closeAccount(App.userInfo.getToken())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber() {
                    @Override
                    public void onFailure(int code, String error) {
                        view.onFailure(code, error);
                    }

                    @Override
                    public void onSuccess(BaseBean response) {
                        // Distinct from the "是否注销过" label used by checkCancelled, which queries
                        // the close-account status instead of closing the account.
                        view.onSuccess(response, "注销账号");
                    }
                });
    }

    @Override
    public void checkCancelled() {
        RetrofitClient.getInstance().createService(FamilyApiService.class).getCloseAccountStatus(App.userInfo.getToken())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber<String>() {
                    @Override
                    public void onFailure(int code, String error) {
                        view.onFailure(code, error);
                    }

                    @Override
                    public void onSuccess(BaseBean<String> response) {
                        view.onSuccess(response, "是否注销过");
                    }
                });
    }

    @Override
    public void getDiscountCoupons() {
        // Passes no token, only the fixed "object" and "all" arguments.
        RetrofitClient.getInstance().createService(FamilyApiService.class).getMyCoupon("object","all")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber<DisCountBean>() {
                    @Override
                    public void onFailure(int code, String error) {
                        // Failure goes only to the debug log, so the view's onFailure is not
                        // called for coupons. The caller shows no loading for this request, so
                        // nothing is left to clear.
                        DebugLog.logError("获取我的优惠券 报错:"+error);
                    }
                    @Override
                    public void onSuccess(BaseBean<DisCountBean> response) {
                        view.onSuccess(response, "获取我的优惠券");
                    }
                });
    }
}
