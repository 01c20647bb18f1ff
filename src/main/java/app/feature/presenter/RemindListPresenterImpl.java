/*
 * Loads and deletes reminders for a list view. Each operation calls showProgress first without a
 * null check, and every response path that finds the view attached calls hideProgress. Loading
 * goes through ApiClient with the holder's subscription. Deleting builds its service from
 * RetrofitClient and sets its own threads: IO for the request and the Android main thread for
 * results.
 */
package app.feature.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.BaseHttpListResponse;
import com.qualezo.family.bean.RemindListResponse;

import app.base.ResponseObserver;
import app.feature.contract.RemindListPresenter;
import app.network.ApiClient;
import app.network.FamilyApiService;
import app.network.RetrofitClient;
import app.network.RxSchedulers;

import rx.Subscriber;

public class RemindListPresenterImpl extends RemindListPresenter {

    /**
     * The token is passed unchanged to getPositionRemindList.
     */
    public void loadRemindList(String token) {
        getView().showProgress();
        ApiClient.getInstance(FamilyApiService.class)
                .getPositionRemindList(token)
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new ResponseObserver<BaseHttpListResponse<RemindListResponse>>(subscription) {
                    @Override
                    public void onSuccess(BaseHttpListResponse<RemindListResponse> response) {
                        if (getView() != null) {
                            getView().hideProgress();
                            // A null response, null data and an empty list all reach the view as
                            // null, so the view must treat null as having no reminders.
                            if (response != null && response.getData() != null && response.getData().size() > 0) {
                                getView().onRemindListLoaded(response.getData());
                            } else {
                                getView().onRemindListLoaded(null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failure calls hideProgress() as well, so showProgress() is always followed by
                        // hideProgress() while the view is attached.
                        if (getView() != null) {
                            getView().hideProgress();
                            ToastUtils.showShort(msg);
                        }
                    }
                });
    }

    /**
     * remindId is sent as its decimal string, so 42 becomes "42". position is never sent to the
     * server; it only comes back to the view through onItemDeleted.
     */
    public void deleteRemind(long remindId, int position) {
        getView().showProgress();
        RetrofitClient.getInstance().
                createService(FamilyApiService.class)
                .deletePositionRemind(String.valueOf(remindId))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean <String>>() {
                    // Nothing happens on completion; hideProgress() runs in onNext or onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().hideProgress();
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseBean <String> baseBean) {
                        if (getView() != null) {
                            getView().hideProgress();
                            // Only a delete the server accepted (error_code 0) removes the row.
                            if (baseBean.getError_code() == 0) {
                                getView().onItemDeleted(position);
                            } else {
                                ToastUtils.showShort(baseBean.getMsg());
                            }
                        }
                    }
                });
    }
}
