/*
 * Sends each family request to the server and reports the answer back to a FamilyContract. Every
 * method follows the same path: it gets FamilyApiService from the RetrofitClient singleton, calls
 * one endpoint, runs the request on the io scheduler and delivers the result on the Android main
 * thread. A BaseBeanSubscriber then passes failures to presenter.onFailure unchanged, and passes
 * successes to presenter.onSuccess with a fixed label naming the operation. The presenter hands
 * that label to the view with the data, so the label is how the view tells the results apart. Some
 * calls take the token as an argument; others read it from UserSession.
 */
package app.family.api;

import com.blankj.utilcode.util.LogUtils;
import com.qualezo.family.bean.AddFamilyResultBean;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.FamilyUserBean;
import com.qualezo.family.bean.HelpContactBean;

import app.base.BaseBeanSubscriber;
import app.family.presenter.FamilyContract;
import app.network.FamilyApiService;
import app.network.RetrofitClient;
import app.session.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FamilyApiClient implements FamilyApi {
    /**
     * Receives every result of this client. FamilyPresenter passes itself here when it is built,
     * so the two objects refer to each other, and each callback below ends in this object.
     */
    public FamilyContract presenter;
    public FamilyApiClient(FamilyContract presenter){
        this.presenter=presenter;
    }

    /**
     * Uses the token given by the caller and labels a success "一键求救".
     */
    @Override
    public void requestSos(String token) {
        RetrofitClient.getInstance().createService(FamilyApiService.class)
                .getLinkmanHelp(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber() {
                    // optionCode and errorInfo come from BaseBeanSubscriber and go on unchanged;
                    // the presenter shows them on the view and clears its loading flag.
                    @Override
                    public void onFailure(int optionCode, String errorInfo) {
                        presenter.onFailure(optionCode, errorInfo);
                    }

                    @Override
                    public void onSuccess(BaseBean data) {
                        presenter.onSuccess(data, "一键求救");
                    }
                });
    }

    /**
     * Passes myHomeId and the y_n answer to checkAddFamily as given, with no check here.
     */
    @Override
    public void auditFamily(String token, String myHomeId, int y_n) {
        RetrofitClient.getInstance().createService(FamilyApiService.class)
                .checkAddFamily(token,myHomeId,y_n)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber() {
                    @Override
                    public void onFailure(int optionCode, String errorInfo) {
                        presenter.onFailure(optionCode, errorInfo);
                    }

                    @Override
                    public void onSuccess(BaseBean data) {
                        presenter.onSuccess(data, "家人审核");
                    }
                });
    }

    /**
     * Deletes the help contact whose id is linkmanId, using the caller's token.
     */
    @Override
    public void deleteHelpContact(String token, String linkmanId) {
        RetrofitClient.getInstance().createService(FamilyApiService.class)
                .deleteLinkman(token,linkmanId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber() {
                    @Override
                    public void onFailure(int optionCode, String errorInfo) {
                        presenter.onFailure(optionCode, errorInfo);
                    }

                    @Override
                    public void onSuccess(BaseBean data) {
                        presenter.onSuccess(data, "联系人删除");
                    }
                });
    }

    /**
     * Needs no token or arguments, and FamilyPresenter starts it without showing a loading state.
     */
    @Override
    public void getQuickMenu() {
        RetrofitClient.getInstance().createService(FamilyApiService.class)
                .getShortcutMenus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber() {
                    @Override
                    public void onFailure(int optionCode, String errorInfo) {
                        presenter.onFailure(optionCode, errorInfo);
                    }

                    @Override
                    public void onSuccess(BaseBean data) {
                        presenter.onSuccess(data, "快捷菜单");
                    }
                });
    }

    /**
     * Unlike getHelpContacts, this call takes its token from UserSession rather than from a
     * parameter.
     */
    @Override
    public void addHelpContact(String mobile, String linkName) {
        // All spaces are stripped from the mobile, so "12 34 56" is sent as "123456"; a null
        // mobile would throw here, which is why the presenter rejects empty input first.
        RetrofitClient.getInstance().createService(FamilyApiService.class)
                .addLinkman(UserSession.getToken(),mobile.replaceAll(" ",""),linkName,"object")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber<HelpContactBean>() {
                    @Override
                    public void onFailure(int optionCode, String errorInfo) {
                        presenter.onFailure(optionCode, errorInfo);
                    }

                    @Override
                    public void onSuccess(BaseBean<HelpContactBean> data) {
                        presenter.onSuccess(data, "添加联系人");
                    }
                });
    }

    /**
     * Passes "object" and the coupon id to getVipCoupons; like the other single-record calls here,
     * this uses the literal "object", while list calls use "array".
     */
    @Override
    public void getCouponInfo(String id) {
        RetrofitClient.getInstance().createService(FamilyApiService.class)
                .getVipCoupons(id,"object")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber() {
                    @Override
                    public void onFailure(int optionCode, String errorInfo) {
                        presenter.onFailure(optionCode, errorInfo);
                    }

                    @Override
                    public void onSuccess(BaseBean data) {
                        presenter.onSuccess(data, "折扣券信息");
                    }
                });
    }

    /**
     * Passes "array", as getFamilyList also does for its list result.
     */
    @Override
    public void getHelpContacts(String token) {
        RetrofitClient.getInstance().createService(FamilyApiService.class)
                .getLinkmanList(token,"array")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber() {
                    @Override
                    public void onFailure(int optionCode, String errorInfo) {
                        presenter.onFailure(optionCode, errorInfo);
                    }

                    @Override
                    public void onSuccess(BaseBean data) {
                        presenter.onSuccess(data, "联系人列表");
                    }
                });
    }

    @Override
    public void updateHelpContact(String token, String id, String linkman_mobile, String linkman_name, int type) {
        // The token and id keys are put in every case; only the contact fields depend on type.
        Map<String,String> requestData = new HashMap<>();
        requestData.put("token",token);
        requestData.put("id",id);
        // type 1: only the mobile changes, type 2: only the name, otherwise both
        if (type==1){
            requestData.put("linkman_mobile", linkman_mobile.replaceAll(" ",""));
        }else if (type==2){
            requestData.put("linkman_name", linkman_name);
        }else {
            requestData.put("linkman_name", linkman_name);
            requestData.put("linkman_mobile", linkman_mobile.replaceAll(" ",""));
        }
        // editLinkman takes the whole map, so any key not added above is not handed to it.
        RetrofitClient.getInstance().createService(FamilyApiService.class)
                .editLinkman(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber() {
                    @Override
                    public void onFailure(int optionCode, String errorInfo) {
                        presenter.onFailure(optionCode, errorInfo);
                    }

                    @Override
                    public void onSuccess(BaseBean data) {
                        presenter.onSuccess(data, "联系人修改");
                    }
                });
    }

    @Override
    public void getFamilyList(String token) {
        RetrofitClient.getInstance().createService(FamilyApiService.class)
                .getMyHomeList(token,"array")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber<List<FamilyUserBean>>() {
                    @Override
                    public void onFailure(int optionCode, String errorInfo) {
                        presenter.onFailure(optionCode, errorInfo);
                    }

                    @Override
                    public void onSuccess(BaseBean<List<FamilyUserBean>> data) {
                        presenter.onSuccess(data, "家人列表");
                    }
                });
    }

    /**
     * Sends the new remark my_name for family record id, with the token from UserSession.
     */
    @Override
    public void updateFamilyRemark(String id, String my_name) {
        RetrofitClient.getInstance().createService(FamilyApiService.class)
                .editMyHome(UserSession.getToken(),id,my_name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber() {
                    @Override
                    public void onFailure(int optionCode, String errorInfo) {
                        presenter.onFailure(optionCode, errorInfo);
                    }

                    @Override
                    public void onSuccess(BaseBean data) {
                        presenter.onSuccess(data, "家人修改备注");
                    }
                });
    }

    @Override
    public void updateFamilyViewSwitch(String id, int open) {
        // The int switch value is turned into text, so open=1 is passed as "1".
        RetrofitClient.getInstance().createService(FamilyApiService.class)
                .manageFamilyLook(UserSession.getToken(),id,String.valueOf(open))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber<String>() {
                    @Override
                    public void onFailure(int optionCode, String errorInfo) {
                        // The only callback here that also logs, under the tag FAMILY, before
                        // passing the failure on.
                        LogUtils.e("FAMILY", "修改家人查看开关:ERROR-"+errorInfo);
                        presenter.onFailure(optionCode, errorInfo);
                    }

                    @Override
                    public void onSuccess(BaseBean<String> data) {
                        presenter.onSuccess(data, "修改家人查看开关");
                    }
                });
    }

    /**
     * The interface names this parameter couponId; it is passed to applyVipDiscount as the
     * discount id.
     */
    @Override
    public void claimCoupon(String id) {
        RetrofitClient.getInstance().createService(FamilyApiService.class)
                .applyVipDiscount(UserSession.getToken(),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber() {
                    @Override
                    public void onFailure(int optionCode, String errorInfo) {
                        presenter.onFailure(optionCode, errorInfo);
                    }

                    @Override
                    public void onSuccess(BaseBean data) {
                        presenter.onSuccess(data, "领取折扣券");
                    }
                });
    }

    /**
     * Unbinds family record id using the token from UserSession.
     */
    @Override
    public void unbindFamily(String id) {
        RetrofitClient.getInstance().createService(FamilyApiService.class)
                .unbindMyHome(UserSession.getToken(),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber() {
                    @Override
                    public void onFailure(int optionCode, String errorInfo) {
                        presenter.onFailure(optionCode, errorInfo);
                    }

                    @Override
                    public void onSuccess(BaseBean data) {
                        presenter.onSuccess(data, "解除绑定");
                    }
                });
    }

    /**
     * Asks for the VIP record of the user in UserSession, passing "object".
     */
    @Override
    public void getVipUserInfo() {
        RetrofitClient.getInstance().createService(FamilyApiService.class)
                .getVipUser(UserSession.getToken(),"object")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber() {
                    @Override
                    public void onFailure(int optionCode, String errorInfo) {
                        presenter.onFailure(optionCode, errorInfo);
                    }

                    @Override
                    public void onSuccess(BaseBean data) {
                        presenter.onSuccess(data, "VIP用户信息");
                    }
                });
    }

    /**
     * The presenter has already checked the fields that matter for this type; here everything,
     * including the int type and "object", goes to the service as given.
     */
    @Override
    public void addFamily(String token, String serialNumber, String address, String phoneNumber, String name, String nickName, int type) {
        RetrofitClient.getInstance().createService(FamilyApiService.class)
                .addFamily(token,serialNumber,address,phoneNumber,name,nickName,type,"object")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBeanSubscriber<AddFamilyResultBean>() {
                    @Override
                    public void onFailure(int optionCode, String errorInfo) {
                        presenter.onFailure(optionCode, errorInfo);
                    }

                    @Override
                    public void onSuccess(BaseBean<AddFamilyResultBean> data) {
                        presenter.onSuccess(data, "添加家人");
                    }
                });
    }
}
