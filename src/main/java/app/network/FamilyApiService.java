/*
 * Declares the HTTP endpoints as a Retrofit interface, where each method's annotations set its
 * path, its URL query parameters, its form-encoded body fields or its multipart parts. Methods
 * returning rx.Observable go through the RxJava 1 call adapter and those returning
 * io.reactivex.Observable through the RxJava 2 one, so the Retrofit instance must register both.
 * @Query values go in the URL even on POST methods; only @FormUrlEncoded methods put @Field values
 * in the body. Paths start with a slash, so they resolve against the host root of the base URL.
 * Where a path already holds a query string, Retrofit appends the @Query values to it.
 */
package app.network;

import com.qualezo.family.bean.AddFamilyResultBean;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.BaseHttpListResponse;
import com.qualezo.family.bean.ConfigBean;
import com.qualezo.family.bean.DisCountBean;
import com.qualezo.family.bean.FamilyUserBean;
import com.qualezo.family.bean.HelpContactBean;
import com.qualezo.family.bean.HistoryPositionResponse;
import com.qualezo.family.bean.PayOrderBean;
import com.qualezo.family.bean.PayStatusBean;
import com.qualezo.family.bean.RefundAppayBean;
import com.qualezo.family.bean.RemindListResponse;
import com.qualezo.family.bean.ShopControlBean;
import com.qualezo.family.bean.ShotCutMenu;
import com.qualezo.family.bean.UpdateUserInfoBean;
import com.qualezo.family.bean.UserInfoBean;
import com.qualezo.family.bean.VersionBean;
import com.qualezo.family.bean.VipCouponBean;
import com.qualezo.family.bean.VipUserBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 网络请求 api 接口
 */

public interface FamilyApiService {

    /**
     * 获取手机号验证码
     */
    @GET("/api/v1/user/code")
    rx.Observable<BaseBean<String>> getVerificationCode(@Query("mobile") String mobile);

    /**
     * 根据手机号和验证码登录接口
     */
    @POST("/api/v1/user/login")
    rx.Observable<BaseBean<UserInfoBean>> loginByCode(@Query("mobile") String mobile,
                                             @Query("code") String code,
                                             @Query("return_null_type") String null_type);


    /**
     * 根据jpush_login_token登录接口
     *
     * @param loginToken jpush获取的token
     */
    @FormUrlEncoded
    @POST("/api/v1/help/j-push-login")
    Observable<BaseBean<UserInfoBean>> loginWithToken(@Field("loginToken") String loginToken);

    /***
     * 获取版本信息
     */
    @GET("/api/v1/help/get_versions")
    rx.Observable<BaseBean<VersionBean>> getVersions(@Query("VersionCode") String VersionCode,
                                            @Query("return_null_type") String null_type);

    /**
     * 编辑联系人
     */
    @POST("/api/v1/help/linkman-edit")
    rx.Observable<BaseBean> editLinkman(@QueryMap Map<String, String> params);


    /**
     * 获取关闭的账户的状态
     */
    @POST("/api/v1/help/close_account_status")
    rx.Observable<BaseBean<String>> getCloseAccountStatus(@Query("token") String token);


    /**
     * 家人查看账号管理
     *
     * @param token        用户token
     * @param family_mobile 家人手机号
     * @param open_look     是否查看
     */
    @GET("/api/v1/help/family-look-manage")
    rx.Observable<BaseBean<String>> manageFamilyLook(@Query("token") String token,
                                            @Query("family_mobile") String family_mobile,
                                            @Query("open_look") String open_look);


    /**
     * 获取vip用户信息
     */
    @GET("/api/v1/help/get-vip-user")
    Observable<BaseBean<VipUserBean>> getVipUserList(@Query("token") String token,
                                                    @Query("return_null_type") String null_type);

    /**
     * 获取vip用户信息
     */
    @GET("/api/v1/help/get-vip-user")
    rx.Observable<BaseBean<VipUserBean>> getVipUser(@Query("token") String token,
                                           @Query("return_null_type") String null_type);

    /**
     * 获取家人状态
     */
    @GET("/api/v1/help/family-status")
    rx.Observable<BaseBean<String>> getFamilyStatus(@Query("family_mobile") String family_mobile);


    /**
     * 添加家人
     *
     * @param token          用户token
     */
    @POST("/api/v1/help/add-family")
    rx.Observable<BaseBean<AddFamilyResultBean>> addFamily(@Query("token") String token,
                                                  @Query("my_identity") String my_identity,
                                                  @Query("family_name") String family_name,
                                                  @Query("family_mobile") String family_mobile,
                                                  @Query("guardian_code") String guardian_code,
                                                  @Query("content") String content,
                                                  @Query("addType") int addType,
                                                  @Query("return_null_type") String null_type);


    /**
     * 批量添加家人
     */
    @POST("/api/v1/help/add-family-batch")
    rx.Observable<BaseBean<AddFamilyResultBean>> addFamilyBatch(@Query("datas") String datas,
                                                       @Query("return_null_type") String null_type);

    /**
     * 获取绑定家人邀请码
     */
    @GET("/api/v1/help/guardian_code")
    Observable<BaseBean<AddFamilyResultBean>> getGuardianCode(@Query("token") String token,
                                                             @Query("return_null_type") String null_type);

    /**
     * Posts token, guardianCode and status as URL query parameters rather than body fields, with
     * status written as a decimal int. The query name is the camel-case guardianCode, unlike the
     * guardian_code name that addFamily uses. The raw BaseBean return type gives no type argument
     * to guide parsing of the payload.
     */
    @POST("/api/v1/help/check-add-family")
    rx.Observable<BaseBean> checkAddFamily(@Query("token") String token
            , @Query("guardianCode") String guardianCode
            , @Query("status") int status);


    /**
     * 获取我的家人列表
     */
    @GET("/api/v1/help/my-home-list")
    rx.Observable<BaseBean<List<FamilyUserBean>>> getMyHomeList(@Query("token") String token,
                                                       @Query("return_null_type") String null_type);


    /**
     * 编辑我的家人
     */
    @POST("/api/v1/help/my-home-edit")
    rx.Observable<BaseBean> editMyHome(@Query("token") String token
            , @Query("id") String id
            , @Query("family_name") String family_name);

    /**
     * 解绑我的家人
     */
    @POST("/api/v1/help/my-home-unbind")
    rx.Observable<BaseBean> unbindMyHome(@Query("token") String token
            , @Query("id") String id);


    /**
     * 联系人求助
     */
    @POST("/api/v1/help/linkman-help")
    rx.Observable<BaseBean> getLinkmanHelp(@Query("token") String token);

    /**
     * 获取求助联系人列表
     */
    @POST("/api/v1/help/linkman-list")
    rx.Observable<BaseBean<List<HelpContactBean>>> getLinkmanList(@Query("token") String token,
                                                         @Query("return_null_type") String null_type);


    /**
     * 　联系人单个添加
     */
    @POST("/api/v1/help/linkman-add")
    rx.Observable<BaseBean<HelpContactBean>> addLinkman(@Query("token") String token
            , @Query("linkman_mobile") String linkman_mobile
            , @Query("linkman_name") String linkman_name
            , @Query("return_null_type") String null_type);


    /**
     * 　联系人单个删除
     */
    @POST("/api/v1/help/linkman-delete")
    rx.Observable<BaseBean> deleteLinkman(@Query("token") String token
            , @Query("id") String id);

    /**
     * 获取快捷菜单
     */
    @GET("/api/v1/task/list-bykey?key=1028,1029,1030")
    rx.Observable<BaseBean<List<ShotCutMenu>>> getShortcutMenus();


    /**
     * 获取我的优惠券信息
     */
    @GET("/api/v1/voice/my-coupon")
    rx.Observable<BaseBean<DisCountBean>> getMyCoupon(@Query("return_null_type") String null_type
            , @Query("lookType") String lookType);

    /**
     * 关闭账号
     */

    @POST("/api/v1/help/close_account")
    rx.Observable<BaseBean> closeAccount(@Query("token") String token);


    /**
     * 上传图片
     */
    @Multipart
    @POST("/api/v1/help/upload-img")
    rx.Observable<BaseBean<String>> uploadImage(@Part("pic") RequestBody picture,
                                       @Part MultipartBody.Part fileName, @Query("type") String type);


    /**
     * 修改用户昵称
     */
    @POST("/api/v1/help/update-user-info")
    rx.Observable<BaseBean<UpdateUserInfoBean>> updateUserNickname(@Query("token") String token
            , @Query("user_nickname") String nick_name
            , @Query("return_null_type") String null_type);


    /**
     * 修改用户头像
     */
    @POST("/api/v1/help/update-user-info")
    rx.Observable<BaseBean<UpdateUserInfoBean>> updateUserAvatar(@Query("token") String token
            , @Query("user_avatar") String user_avatar
            , @Query("return_null_type") String null_type);


    /**
     * 获取vip优惠券
     */
    @GET("/api/v1/task/list-bykey")
    rx.Observable<BaseBean<VipCouponBean>> getVipCoupons(@Query("key") String key,
                                                @Query("return_null_type") String null_type);


    /**
     * 获取vip折扣
     */
    @GET("/api/v1/voice/vip-discount")
    rx.Observable<BaseBean> applyVipDiscount(@Query("token") String token,
                                    @Query("id") String id);


    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("/api/v1/recharge/pay")
    Observable<BaseBean<PayOrderBean>> createPayOrder(@Field("token") String token,
                                                     @Field("task_key") int task_key,
                                                     @Field("discount") int discount,
                                                     @Field("payType") String payType,
                                                     @Field("return_null_type") String null_type);

    /**
     * 查询支付结果
     */
    @GET("/api/v1/recharge/status")
    Observable<BaseBean<PayStatusBean>> getPayStatus(@Query("order_no") String order_no);

    /**
     * 获取vip信息
     */
    @GET("/api/v1/help/get-vip-info")
    Observable<BaseBean<ConfigBean>> getVipInfo(@Query("key") String key);

    /**
     * 　添加位置提醒
     */
    @FormUrlEncoded
    @POST("/api/v1/help/position-remind-add")
    Observable<BaseBean<String>> addPositionRemind(@Field("data") String data);

    /**
     * 　编辑位置提醒
     */
    @FormUrlEncoded
    @POST("/api/v1/help/position-remind-edit")
    Observable<BaseBean<String>> editPositionRemind(@Field("data") String data);


    /**
     * 　删除位置提醒
     */
    @POST("/api/v1/help/position-remind-delete")
    rx.Observable<BaseBean<String>> deletePositionRemind(@Query("id") String id);


    /**
     * 　获取位置提醒列表
     */
    @FormUrlEncoded
    @POST("/api/v1/help/position-remind-list")
    Observable<BaseHttpListResponse<RemindListResponse>> getPositionRemindList(@Field("id") String id,
                                                                      @Field("return_null_type") String null_type);


    /**
     * 　上传位置
     */
    @FormUrlEncoded
    @POST("/api/v1/help/upload-position")
    Observable<BaseBean<String>> uploadPosition(@Field("data") String data);



    /**
     * 　退出登陆
     */
    @GET("/api/v1/user/logout")
    rx.Observable<BaseBean<String>> logout(@Query("token") String token);

    /**
     * 获取历史位置
     */
    @FormUrlEncoded
    @POST("/api/v1/help/history-position")
    Observable<BaseHttpListResponse<HistoryPositionResponse>> getHistoryPosition(@Field("data") String data,
                                                                        @Field("return_null_type") String null_type);

    /**
     * 获取商品设置开关
     */
    @GET("/api/v1/help/get-vip-info?key=shop_control")
    Observable<BaseBean<ShopControlBean>> getShopControl(@Query("return_null_type") String null_type);


    /**
     * 申请退款
     *
     * @param token       token
     * @param picturePath      图片路径
     */
    @GET("/api/v1/help/refund-apply")
    Observable<BaseBean<RefundAppayBean>> applyRefund(@Query("token") String token,
                                                     @Query("picture") String picturePath,
                                                     @Query("type") String problemType,
                                                     @Query("refund_reason") String content,
                                                     @Query("describe") String orderId);

}
