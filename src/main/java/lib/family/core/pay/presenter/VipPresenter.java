package lib.family.core.pay.presenter;

import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.PayOrderBean;
import com.qualezo.family.bean.PayStatusBean;
import com.qualezo.family.bean.RechargeBean;

import java.util.concurrent.TimeUnit;

import app.base.ResponseObserver;
import app.login.ToastUtils2;
import app.mvp.PresenterHolder;
import app.network.ApiClient;
import app.network.FamilyApiService;
import app.network.RetrofitClient;
import app.network.RxSchedulers;
import app.session.UserSession;
import io.reactivex.Observable;
import lib.family.core.pay.view.PayView;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Orders and their state for the purchase screen. Whether an order is paid is the server's word
 * only (recharge/status); VIP follows from it.
 */
public class VipPresenter extends PresenterHolder<PayView> {

    /** The two calls that FamilyApiService lacks. */
    public interface PayService {
        /** Binds the page's guest token (and what it claimed there) to the signed-in user. */
        @POST("/api/v1/voice/bind-token")
        Observable<BaseBean<Object>> bindToken(@Query("token") String token, @Query("web_token") String webToken);

        /** Tells the server that Alipay signed the renewal agreement for the order. */
        @POST("/api/v1/recharge/subscribe-confirm")
        Observable<BaseBean<Object>> confirmSubscribe(@Query("token") String token, @Query("order_no") String orderNo);
    }

    public PayService payService() {
        // Builds a fresh service proxy on each call.
        return RetrofitClient.getInstance().retrofit.create(PayService.class);
    }

    /** type: the channel, sent as payType; the order goes to the view, then its state is watched. */
    public void recharge(RechargeBean bean, String type) {
        // Both outcomes below hide the progress again.
        view.showProgress();
        ApiClient.getInstance(FamilyApiService.class)
                .createPayOrder(UserSession.getToken(), bean.getTask_key(), bean.getDiscount(), type)
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new ResponseObserver<BaseBean<PayOrderBean>>(subscription) {
                    @Override
                    public void onSuccess(BaseBean<PayOrderBean> response) {
                        view.hideProgress();
                        // Needs both error_code 0 and an order. Otherwise the server's message is
                        // shown and nothing is watched.
                        if (response.getError_code() == 0 && response.getData() != null) {
                            view.onPayOrder(response.getData(), type);
                            // Watching starts as soon as the view has the order, not when the user
                            // comes back from paying. The first check comes 3 s later.
                            watchPayStatus(response.getData().getOrder_number());
                        } else {
                            ToastUtils2.showShortToastCentered(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.hideProgress();
                        ToastUtils2.showShortToastCentered(msg);
                    }
                });
    }

    /** Asks recharge/status every 3 s, at most 20 times, until the order is paid (status 2). */
    public void watchPayStatus(String orderNo) {
        // Example: checks at 3, 6 … 60 s, so polling stops after one minute, paid or not.
        // takeUntil passes the paid response on, then completes. A failed request ends the watch
        // without a message. flatMap can let slow replies overlap and arrive out of order.
        Observable.interval(3, TimeUnit.SECONDS).take(20)
                .flatMap(t -> ApiClient.getInstance(FamilyApiService.class).getPayStatus(orderNo))
                .takeUntil(r -> r.getData() != null && r.getData().getStatus() == 2)
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new ResponseObserver<BaseBean<PayStatusBean>>(subscription) {
                    @Override
                    public void onSuccess(BaseBean<PayStatusBean> response) {
                        // Every reply reaches the view, unpaid ones and those with null data
                        // included.
                        view.onPayStatus(response.getData());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    public void bindToken(String webToken) {
        payService().bindToken(UserSession.getToken(), webToken)
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new ResponseObserver<BaseBean<Object>>(subscription) {
                    @Override
                    public void onSuccess(BaseBean<Object> response) {
                        // The view gets the result whatever its error_code.
                        view.onBindResult(response);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils2.showShortToastCentered(msg);
                    }
                });
    }

    public void confirmSubscribe(String orderNo) {
        payService().confirmSubscribe(UserSession.getToken(), orderNo)
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new ResponseObserver<BaseBean<Object>>(subscription) {
                    @Override
                    public void onSuccess(BaseBean<Object> response) {
                        // A fresh watch starts here. It can run alongside one begun by recharge
                        // for the same order.
                        watchPayStatus(orderNo);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils2.showShortToastCentered(msg);
                    }
                });
    }
}
