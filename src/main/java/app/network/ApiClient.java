/*
 * Wraps the Retrofit-built FamilyApiService in one lazily created shared client whose methods
 * return RxJava 2 Observables. The first getInstance call asks the RetrofitClient singleton for
 * the service, and later calls return the same client. Position reminder, history and upload
 * requests are serialized by toJson with the shared Gson and sent as a single data form field. The
 * other methods pass their arguments through, some adding a fixed return_null_type value. A
 * request goes out only when the returned Observable is subscribed.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.qualezo.family.bean.AddFamilyResultBean;
import com.qualezo.family.bean.BaseHttpListResponse;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.ConfigBean;
import com.qualezo.family.bean.HistoryPoitionRequest;
import com.qualezo.family.bean.HistoryPositionResponse;
import com.qualezo.family.bean.LocationUploadRequest;
import com.qualezo.family.bean.PayOrderBean;
import com.qualezo.family.bean.PayStatusBean;
import com.qualezo.family.bean.PositionRemindRequest;
import com.qualezo.family.bean.RefundAppayBean;
import com.qualezo.family.bean.RemindListResponse;
import com.qualezo.family.bean.ShopControlBean;
import com.qualezo.family.bean.UserInfoBean;
import com.qualezo.family.bean.VipUserBean;

import app.mvp.BaseRequest;

import io.reactivex.Observable;

/**
 * 网络请求封装类，单例模式，通过FamilyApiService统一管理网络请求，返回RxJava2 Observable
 */
public class ApiClient {
    /**
     * Only the one-argument constructor sets this; an instance from the no-argument constructor
     * has no service to delegate to.
     */
    public FamilyApiService service;

    /**
     * Shared by every instance and by the static toJson; created lazily by toJson or replaced by
     * the one-argument constructor.
     */
    public static Gson gson;

    /**
     * The JSON text as Gson writes it, escapes kept: a quote, backslash or newline in a value
     * reaches the server as typed.
     */
    public static String toJson(BaseRequest obj) {
        // Lazy creation lets toJson run before any client exists; with HTML escaping off,
        // characters such as <, >, & and = are written literally, not as Unicode escapes.
        if (gson == null) {
            gson = new GsonBuilder().disableHtmlEscaping().create();
        }
        return gson.toJson(obj);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the client exists, and the inner
     * one stops two threads that both saw null from each building one.
     */
    public static ApiClient getInstance(Class<FamilyApiService> serviceClass) {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient(RetrofitClient.getInstance().createService(FamilyApiService.class));
                }
            }
        }
        return instance;
    }

    /**
     * Volatile so that a thread reading it without the lock sees a fully built client.
     */
    public static volatile ApiClient instance;

    public ApiClient() {
    }

    public ApiClient(FamilyApiService service) {
        this.service = service;
        this.gson = new GsonBuilder().disableHtmlEscaping().create();
    }

    public Observable<BaseBean<String>> editPositionRemind(PositionRemindRequest request) {
        return service.editPositionRemind(toJson(request));
    }

    /**
     * 添加位置提醒
     */
    public Observable<BaseBean<String>> addPositionRemind(PositionRemindRequest request) {
        return service.addPositionRemind(toJson(request));
    }

    /*
     * 获取历史位置
     * */
    public Observable<BaseHttpListResponse<HistoryPositionResponse>> getHistoryPosition(HistoryPoitionRequest request) {
        return service.getHistoryPosition(toJson(request), "array");
    }

    /*
     * 上传位置
     * */
    public Observable<BaseBean<String>> uploadPosition(LocationUploadRequest request) {
        return service.uploadPosition(toJson(request));
    }

    public Observable<BaseHttpListResponse<RemindListResponse>> getPositionRemindList(String id) {
        return service.getPositionRemindList(id, "array");
    }

    public Observable<BaseBean<ShopControlBean>> getShopControl(String key) {
        // The argument goes out as the return_null_type query parameter; the key value is fixed in
        // the endpoint path.
        return service.getShopControl(key);
    }

    public Observable<BaseBean<ConfigBean>> getVipInfo(String key) {
        return service.getVipInfo(key);
    }

    /**
     * Routes to getVipUserList, the variant returning an RxJava 2 Observable, not the RxJava 1 getVipUser.
     */
    public Observable<BaseBean<VipUserBean>> getVipUser(String Token, String returnNullType) {
        return service.getVipUserList(Token, returnNullType);
    }

    public Observable<BaseBean<AddFamilyResultBean>> getGuardianCode(String token, String returnNullType) {
        return service.getGuardianCode(token, returnNullType);
    }

    public Observable<BaseBean<PayOrderBean>> createPayOrder(String token, int task_key, int discount, String payType) {
        // The four arguments become form fields, and return_null_type is fixed to "object".
        return service.createPayOrder(token, task_key, discount, payType, "object");
    }

    public Observable<BaseBean<PayStatusBean>> getPayStatus(String order_no) {
        return service.getPayStatus(order_no);
    }

    public Observable<BaseBean<UserInfoBean>> loginWithToken(String jpush_login_token) {
        return service.loginWithToken(jpush_login_token);
    }

    public Observable<BaseBean<RefundAppayBean>> applyRefund(String token, String picturePath, String problemType, String content, String orderId) {
        // Arguments map to query names as follows: picturePath to picture, problemType to type,
        // content to refund_reason and orderId to describe, all sent in a GET query string.
        return service.applyRefund(token, picturePath, problemType, content, orderId);
    }
}
