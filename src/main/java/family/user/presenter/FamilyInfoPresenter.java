/*
 * Applies for a refund and uploads a screenshot on behalf of a FamilyAccountView. The refund uses
 * ApiClient with the shared IO-to-main transformer, and the upload uses RetrofitClient with
 * explicit schedulers. Callbacks check view for null before touching it, because the view may be
 * gone by the time a response arrives. Toasts are shown whether or not a view is still attached.
 */
package family.user.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.qualezo.family.R;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.RefundAppayBean;

import app.base.BaseBeanSubscriber;
import app.base.ResponseObserver;
import app.login.ToastUtils2;
import app.network.ApiClient;
import app.network.FamilyApiService;
import app.network.RetrofitClient;
import app.network.RxSchedulers;
import app.session.UserSession;
import family.account.base.BaseFamilyPresenter;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Each request first passes a label resource to setState. onStart is called when a refund request
 * ends, on either path.
 */
public class FamilyInfoPresenter extends BaseFamilyPresenter {

    public void applyRefund(String reason, String describe, String picture) {
        setState(R.string.save_family);
        // Argument order is token, picture, an empty third argument, reason, then description. The
        // status query puts "look" in that third slot instead.
        ApiClient.getInstance(FamilyApiService.class).applyRefund(UserSession.getToken(), picture, "", reason, describe)
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new ResponseObserver<BaseBean<RefundAppayBean>>() {
                    @Override
                    public void onFailure(int code, String error) {
                        // onStart is tied to an attached view, but the toast below still runs
                        // after detachment, so the error is always surfaced.
                        if (null != view) {
                            FamilyInfoPresenter.this.onStart();
                        }
                        ToastUtils2.showShortToastCentered(error);
                    }

                    @Override
                    public void onSuccess(BaseBean<RefundAppayBean> response) {
                        // onRefundApplied runs before onStart, so the view learns of success
                        // before the presenter resets its state.
                        if (null != view) {
                            view.onRefundApplied();
                            FamilyInfoPresenter.this.onStart();
                        }
                    }
                });
    }

    public void uploadScreenshot(String filePath, String type) {
        setState(R.string.update_pic);

        File file = new File(filePath);
        // OkHttp reads the file only when the request body is written, so a missing file fails the
        // request and reaches onFailure rather than throwing here.
        RequestBody requestImgFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part imgFile = MultipartBody.Part.createFormData("pic", file.getName(), requestImgFile);
        RetrofitClient.getInstance().createService(FamilyApiService.class).uploadImage(requestImgFile, imgFile, type)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber<String>() {
                    @Override
                    public void onFailure(int code, String error) {
                        // Shown before the null check, so the user sees the error even when no
                        // view is attached.
                        ToastUtils.showShort(error);
                        if (null != view) {
                            FamilyInfoPresenter.this.onStart();
                        }
                    }

                    // Only the failure path calls onStart. On success, view.hideProgress() runs before the
                    // upload result is shown.
                    @Override
                    public void onSuccess(BaseBean<String> response) {
                        if (null != view) {
                            view.hideProgress();
                            view.showUploadResult(response);
                        }
                    }
                });
    }

}
