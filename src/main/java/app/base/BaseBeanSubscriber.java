/*
 * Turns the results of an RxJava 1 request that yields a BaseBean into calls to the subclass's
 * onSuccess or onFailure. onNext checks the business error_code. onError hands the throwable to
 * handleError, which sorts it by exception type into a local code, or reads the server's JSON
 * error body for an HTTP error. handleErrorCode turns a local code into a centered toast and
 * onFailure(-1, text). The login-expired code 40100, whether it comes from a bean or an HTTP error
 * body, posts a LOGINTIME event on the default EventBus before failing.
 */
package app.base;

import org.greenrobot.eventbus.EventBus;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonParseException;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.BaseEventBus;

import app.login.ToastUtils2;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import rx.Subscriber;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * BaseBean subscriber: error_code 40100 posts the LOGINTIME event and calls onFailure(40100, msg);
 * other failures toast and call onFailure(-1, text).
 */
public abstract class BaseBeanSubscriber<T> extends Subscriber<BaseBean<T>> {
    public abstract void onSuccess(BaseBean<T> arrayBean);

    public abstract void onFailure(int code, String message);

    /**
     * 异常进行统一的处理
     *
     * @param e 异常错误信息
     */
    public void handleError(final Throwable e) {
        LogUtils.e("SUN", e.getMessage());
        // A refused connection and a failed host lookup both map to 1001, the network-error toast.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            handleErrorCode(1001);
        } else if (e instanceof InterruptedException) {
            // An interrupted request is reported as 1002, whose text reads as a connection
            // timeout.
            handleErrorCode(1002);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Gson, org.json and java.text parse errors all become 1003.
            handleErrorCode(1003);
        } else if (e instanceof SocketTimeoutException) {
            handleErrorCode(1005);
        } else if (e instanceof UnknownError) {
            handleErrorCode(1004);
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                // Error body is read as JSON with "msg" and "error_code". 40100 fails with its
                // code, any other code with -1; a body that cannot be read or parsed fails as 1004.
                String errorBodyString = httpException.response().errorBody().string();
                JSONObject errorBodyJson = new JSONObject(errorBodyString);
                String msg = errorBodyJson.optString("msg");
                int errorCode = errorBodyJson.optInt("error_code");
                // Same login-expired event and failure as onNext; the body message goes to onFailure.
                if (errorCode == 40100) {
                    EventBus.getDefault().post(new BaseEventBus<String>("LOGINTIME", "LOGINTIME"));
                    onFailure(errorCode, msg);
                } else {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils2.showShortToastCentered(msg);
                    }
                    onFailure(-1, msg);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                handleErrorCode(1004);
            }

        } else {
            // 未知错误
            handleErrorCode(1004);
        }
    }

    /**
     * Shows the toast for a known local code and then calls onFailure with -1 and the same text. A
     * code that is not listed shows no toast and fails with an empty message. Example:
     * handleErrorCode(1005) toasts 请求超时 and calls onFailure(-1, "请求超时").
     */
    public void handleErrorCode(final int errorCode) {
        String message = "";
        switch (errorCode) {
            case 1001:
                ToastUtils2.showShortToastCentered("网络异常");
                message = "网络异常";
                break;
            case 1002:
                ToastUtils2.showShortToastCentered("连接超时");
                message = "连接超时";
                break;
            case 1003:
                ToastUtils2.showShortToastCentered("解析错误");
                message = "解析错误";
                break;
            case 1004:
                ToastUtils2.showShortToastCentered("未知错误");
                message = "未知错误";
                break;
            case 1005:
                ToastUtils2.showShortToastCentered("请求超时");
                message = "请求超时";
                break;
            default:
                break;
        }
        onFailure(-1, message);
    }


    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(BaseBean baseBean) {
        // Expired login posts the event and fails, so the caller can close its loading state.
        if (baseBean.getError_code() == 40100) {//登录过期
            EventBus.getDefault().post(new BaseEventBus<String>("LOGINTIME", "LOGINTIME"));
            onFailure(40100, baseBean.getMsg());
        } else {
            // Any other error_code, including other non-zero business codes, counts as success
            // here, so the subclass must check the bean itself.
            onSuccess(baseBean);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors never reach onSuccess, and every branch of handleError ends in a call to
        // onFailure.
        handleError(e);
    }
}
