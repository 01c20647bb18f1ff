/*
 * Feeds a history view. requestHistory pages position history into the view, queryFamilyStatus
 * turns a coordinate string into an address, and loadUserInfo caches whether a usable coupon
 * exists. pageIndex is shared across requestHistory calls, so a load-more counts on an earlier
 * refresh having reset it, and a failed load-more rolls it back. getSamplePositions and
 * showNoHistoryDialog build placeholder data and a one-button dialog without making any request.
 */
package app.feature.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.qualezo.family.R;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.BaseHttpListResponse;
import com.qualezo.family.bean.DisCountBean;
import com.qualezo.family.bean.HistoryPoitionRequest;
import com.qualezo.family.bean.HistoryPositionResponse;
import com.qualezo.family.map.TrackActivity;
import com.qualezo.family.tools.dialogUtil.DefaultSingleDialog;

import app.base.BaseBeanSubscriber;
import app.base.ResponseObserver;
import app.feature.contract.HistoryPresenter;
import app.network.ApiClient;
import app.network.FamilyApiService;
import app.network.RetrofitClient;
import app.network.RxSchedulers;
import app.login.ToastUtils2;
import app.session.UserSession;

import ui.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class HistoryPresenterImpl extends HistoryPresenter {

    /**
     * A refresh resets this to 1, and each load-more raises it by one before the request is sent.
     */
    public int pageIndex = 1;
    /**
     * Page size sent with each request. A page that returns this many items or more marks more
     * data as available.
     */
    public int pageSize = 10000;
    /**
     * Address text put on every entry that getSamplePositions builds.
     */
    public String defaultAddress = "示例省示例市示例区样本路1号（近演示路）示例大厦2号楼101";

    /**
     * Writes page and size into the caller's request object. For example, after a refresh two
     * load-more calls send pages 2 and 3; if page 3 fails, pageIndex goes back to 2.
     */
    public void requestHistory(HistoryPoitionRequest request, boolean isRefresh) {
        if (isRefresh) {
            // onRefresh runs before the request. When the refresh answers, it is matched by
            // onStart on both success and failure.
            this.onRefresh();
            pageIndex = 1;
        } else {
            ++pageIndex;
        }
        request.setPage(pageIndex);
        request.setSize(pageSize);
        ApiClient.getInstance(FamilyApiService.class)
                .getHistoryPosition(request)
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new ResponseObserver <BaseHttpListResponse <HistoryPositionResponse>>(subscription) {
                    @Override
                    public void onSuccess(BaseHttpListResponse <HistoryPositionResponse> response) {
                        if (getView() != null) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                List<HistoryPositionResponse> list = response.getData();
                                // The third argument tells the view whether more pages exist:
                                // 10000 items gives true, 37 gives false.
                                getView().onHistoryLoaded(list, isRefresh, list.size() >= pageSize, true);
                            } else {
                                // An empty page after the first means the end of the list; an
                                // empty first page means there is no history at all.
                                if (pageIndex > 1) {
                                    getView().onHistoryEndReached();
                                } else {
                                    getView().onHistoryEmpty();
                                }
                            }
                            // Inside the view check, so on success onStart is skipped when no view
                            // is attached.
                            if (isRefresh) {
                                HistoryPresenterImpl.this.onStart();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isRefresh) {
                            HistoryPresenterImpl.this.onStart();
                        }
                        ToastUtils.showShort(msg);
                        getView().onHistoryError(msg, isRefresh);
                        // Undoes the increment made before a load-more request; a refresh set 1
                        // without one.
                        if (!isRefresh) {
                            --pageIndex;
                        }
                    }
                });

    }

    /**
     * Builds 20 blurred placeholder entries, newest first and one minute apart, each with a stay
     * time of 100 and defaultAddress. For example, entry 3 is stamped current minus 180000 ms and
     * formatted as " HH:mm" with its leading space.
     */
    public List <HistoryPositionResponse> getSamplePositions() {
        List<HistoryPositionResponse> list = new ArrayList <>();
        long current = System.currentTimeMillis();
        for (int i = 0; i < 20; i++) {
            HistoryPositionResponse history = new HistoryPositionResponse();
            history.setLast_up_date(com.blankj.utilcode.util.TimeUtils.millis2String(current - i * 60 * 1000, " HH:mm"));
            history.setPosition(defaultAddress);
            history.setStay_time(100);
            history.setIsBlur(true);
            list.add(history);
        }
        return list;
    }


    /**
     * Runs the request on an IO thread and handles the result on the Android main thread. Only
     * onNext reaches the view, which gets the response's data string; an error becomes a toast of
     * the exception text, and completion only logs.
     */
    public void queryFamilyStatus(String latLng) {
        RetrofitClient.getInstance()
                .createService(FamilyApiService.class)
                .getFamilyStatus(latLng)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean <String>>() {
                    @Override
                    public void onCompleted() {
                        Log.e("com.qualezo.family.TAG", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean <String> baseBean) {
                        if (getView() != null) {
                            getView().onAddressLoaded(baseBean.getData());
                        }
                    }
                });


    }

    /**
     * Once UserSession records a coupon, no request is made; only a false flag leads to a fetch.
     */
    public void loadUserInfo() {
        if (UserSession.isCouponReceived()) {
            return;
        }
        RetrofitClient.getInstance().
                createService(FamilyApiService.class)
                .getMyCoupon("object", "all")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber <DisCountBean>() {
                    @Override
                    public void onSuccess(BaseBean <DisCountBean> response) {
                        // A response with a non-zero error code leaves the stored flag unchanged.
                        if (response.getError_code() == 0) {
                            DisCountBean disCountBean = response.getData();
                            // Needs at least one coupon with time left. For example, count 2 with
                            // remainExpire 0 stores false, so the next call fetches again.
                            boolean couponReceived = disCountBean.getCount() > 0 && disCountBean.getRemainExpire() > 0;
                            UserSession.setCouponReceived(couponReceived);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils2.showShortToastCentered(msg);
                    }
                });
    }

    /**
     * The single button, labelled with R.string.ok, dismisses the dialog; cancel does nothing, and
     * the title is empty.
     */
    public void showNoHistoryDialog(TrackActivity activity, String message) {
        DefaultSingleDialog dialog = new DefaultSingleDialog(activity);
        dialog.setTitleText("");
        dialog.setMessage(message);
        dialog.setSignTextAndListener(activity.getString(R.string.ok), new ResultCallback() {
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
}
