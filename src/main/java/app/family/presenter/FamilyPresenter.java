/*
 * Sits between a BaseView and FamilyApiClient: each operation checks input where needed, switches
 * the view to loading, and then forwards the call to the client. When the client answers,
 * onSuccess or onFailure passes the result to the view and then clears the loading flag. Input
 * that fails a check shows a centred toast and returns, so no request is sent and the loading
 * state is never turned on.
 */
package app.family.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.qualezo.family.R;

import app.base.BaseView;
import app.family.api.FamilyApi;
import app.family.api.FamilyApiClient;
import app.login.AppUtils;
import app.login.ToastUtils2;

public class FamilyPresenter implements FamilyContract{
    public BaseView view;
    /**
     * Always the FamilyApiClient built in the constructor, which calls back into this presenter.
     */
    public FamilyApi api;
    public Context context;
    /**
     * Passing this to the client ties the two objects together, so every answer lands in onSuccess
     * or onFailure below.
     */
    public FamilyPresenter(BaseView view, Context context){
        this.view=view;
        api=new FamilyApiClient(this);
        this.context=context;
    }

    @Override
    public void onFailure(int optionCode, String errorInfo) {
        view.onFailure(optionCode, errorInfo);
        view.setLoading(false);
    }

    @Override
    public void onSuccess(Object data, String optionName) {
        view.onSuccess(data, optionName);
        view.setLoading(false);
    }

    @Override
    public void requestSos(String token) {
        view.showLoading();
        view.setLoading(true);
        api.requestSos(token);
    }

    @Override
    public void auditFamily(String token, String myHomeId, int y_n) {
        view.showLoading();
        view.setLoading(true);
        api.auditFamily(token,myHomeId,y_n);
    }

    @Override
    public void deleteHelpContact(String token, String linkmanId) {
        view.showLoading();
        view.setLoading(true);
        api.deleteHelpContact(token,linkmanId);
    }

    /**
     * Unlike most calls here, this one and getCouponInfo start no loading state, yet their answers
     * still call setLoading(false).
     */
    @Override
    public void getQuickMenu() {
        api.getQuickMenu();
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns: empty mobile, empty
     * name, then an invalid phone.
     */
    @Override
    public void addHelpContact(String mobile, String linkName) {
        if (TextUtils.isEmpty(mobile)){
            ToastUtils2.showShortToastCentered(context.getResources().getString(R.string.title_input_linkman_phone));
            return;
        }
        if (TextUtils.isEmpty(linkName)){
            ToastUtils2.showShortToastCentered(context.getResources().getString(R.string.title_input_linkman_name));
            return;
        }
        if (!AppUtils.isValidPhoneNumber(mobile)){
            ToastUtils2.showShortToastCentered(context.getString(R.string.msg_phone_error));
            return;
        }
        view.showLoading();
        view.setLoading(true);
        api.addHelpContact(mobile,linkName);
    }

    @Override
    public void getCouponInfo(String id) {
        api.getCouponInfo(id);
    }

    @Override
    public void getHelpContacts(String token) {
        view.showLoading();
        view.setLoading(true);
        api.getHelpContacts(token);
    }

    /**
     * The same three checks run for every type, so even a name-only change (type 2) needs a valid
     * mobile.
     */
    @Override
    public void updateHelpContact(String token, String id, String linkman_mobile, String linkman_name, int type) {
        if (TextUtils.isEmpty(linkman_mobile)){
            ToastUtils2.showShortToastCentered(context.getResources().getString(R.string.title_input_linkman_phone));
            return;
        }
        if (TextUtils.isEmpty(linkman_name)){
            ToastUtils2.showShortToastCentered(context.getResources().getString(R.string.title_input_linkman_name));
            return;
        }
        if (!AppUtils.isValidPhoneNumber(linkman_mobile)){
            ToastUtils2.showShortToastCentered(context.getString(R.string.msg_phone_error));
            return;
        }
        view.showLoading();
        view.setLoading(true);
        api.updateHelpContact(token,id,linkman_mobile,linkman_name,type);
    }

    @Override
    public void getFamilyList(String token) {
        view.showLoading();
        view.setLoading(true);
        api.getFamilyList(token);
    }

    @Override
    public void updateFamilyRemark(String id, String my_name) {
        // An empty remark shows a toast and sends nothing.
        if (TextUtils.isEmpty(my_name)&&TextUtils.isEmpty(my_name)){
            ToastUtils2.showShortToastCentered(context.getResources().getString(R.string.msg_family_remark));
            return;
        }
        view.showLoading();
        view.setLoading(true);
        api.updateFamilyRemark(id,my_name);
    }

    @Override
    public void updateFamilyViewSwitch(String id, int open) {
        view.showLoading();
        view.setLoading(true);
        api.updateFamilyViewSwitch(id,open);
    }

    @Override
    public void claimCoupon(String id) {
        view.showLoading();
        view.setLoading(true);
        api.claimCoupon(id);
    }

    @Override
    public void unbindFamily(String id) {
        view.showLoading();
        view.setLoading(true);
        api.unbindFamily(id);
    }

    @Override
    public void getVipUserInfo() {
        view.showLoading();
        view.setLoading(true);
        api.getVipUserInfo();
    }

    @Override
    public void addFamily(String token, String serialNumber, String address, String phoneNumber, String name, String nickName, int type) {
        // For type 1 the request is rejected only when both serialNumber and address are empty;
        // for example, serial "" with address "x" passes. For other types the phone must be
        // non-empty and valid, and the address non-empty.
        if (type==1){
            if (TextUtils.isEmpty(serialNumber)&& TextUtils.isEmpty(address)){
                ToastUtils2.showShortToastCentered(context.getString(R.string.title_wrong_code_name));
                return;
            }
        }else {
            if (TextUtils.isEmpty(phoneNumber)){
                ToastUtils2.showShortToastCentered(context.getString(R.string.title_action_phone_number));
                return;
            }
            if (!AppUtils.isValidPhoneNumber(phoneNumber)){
                ToastUtils2.showShortToastCentered(context.getString(R.string.msg_phone_error));
                return;
            }
            if (TextUtils.isEmpty(address)){
                ToastUtils2.showShortToastCentered(context.getString(R.string.msg_family_remark));
                return;
            }
        }
        view.showLoading();
        view.setLoading(true);
        api.addFamily(token,serialNumber,address,phoneNumber,name,nickName,type);
    }
}
