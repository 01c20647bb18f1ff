/*
 * RxJava 2 observer that turns a response into a call to onSuccess or onFailure. onNext accepts
 * only values that implement ApiResponse, checking the HTTP-level status first and then the
 * business error code. onError maps the exception type to a message, mostly from string resources,
 * and always fails with -1.
 */
package app.base;

import org.greenrobot.eventbus.EventBus;

import com.qualezo.family.App;
import com.qualezo.family.R;
import com.qualezo.family.bean.BaseEventBus;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownServiceException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * @desc: 请求结果观察者
 **/

public abstract class ResponseObserver<T> extends io.reactivex.observers.DisposableObserver<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(int code, String message);

    /**
     * When given a live CompositeDisposable, the observer registers itself, so disposing the
     * container cancels this request. A null or already disposed container is skipped.
     */
    public ResponseObserver(io.reactivex.disposables.CompositeDisposable disposables) {
        // 交由外部容器统一管理订阅
        if (disposables != null && !disposables.isDisposed()) {
            disposables.add(this);
        }
    }

    public ResponseObserver() {
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {
        if (t instanceof ApiResponse) {
            ApiResponse baseResponse = (ApiResponse) t;
            int responseCode = baseResponse.getResponseCode();
            int errorCode = baseResponse.getResponsErrorCode();//业务判码
            String message = baseResponse.getResponseMessage();
            if (responseCode == 200) {//数据请求接口请求成功
                // Business code 20400 fails with its own code even though the status was 200.
                if (errorCode == 20400) {
                    onFailure(errorCode, message);
                } else if (errorCode == 40100) {
                    EventBus.getDefault().post(new BaseEventBus<String>("LOGINTIME", "LOGINTIME"));//登录失效判断
                    onFailure(responseCode, message);
                } else {
                    onSuccess(t);
                }
            } else {
                onFailure(responseCode, message);//接口请求错误
            }
        } else {
            // A value that does not implement ApiResponse cannot be checked, so it fails with -1
            // and the hint5 text.
            onFailure(-1, App.appContext.getResources().getString(R.string.hint5));
        }
    }

    @Override
    public void onError(Throwable t) {
        String msg = "";
        if (t instanceof JSONException) {
            msg = App.appContext.getResources().getString(R.string.hint6);
        } else if (t instanceof NullPointerException) {
            msg = App.appContext.getResources().getString(R.string.hint7);
        } else if (t instanceof SocketTimeoutException) {
            msg = App.appContext.getResources().getString(R.string.hint8);
        } else if (t instanceof HttpException) {
            // For HTTP errors the message is the exception's toString rather than a resource text.
            msg = t + "";
        } else if (t instanceof UnknownServiceException) {
            msg = App.appContext.getResources().getString(R.string.hint1);//链接失败
        } else if (t instanceof ConnectException) {
            msg = App.appContext.getResources().getString(R.string.hint1);//链接失败
        } else {
            // Any other exception passes on its own message, which may be null.
            msg = t.getMessage();
        }
        onFailure(-1, msg);
    }
}
