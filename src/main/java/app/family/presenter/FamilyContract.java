/*
 * Combines the LoadCallback callbacks with the same family operations FamilyApi declares.
 * FamilyPresenter implements it, and FamilyApiClient calls its onSuccess and onFailure, so one
 * object both starts requests and receives their answers.
 */
package app.family.presenter;

import ui.callback.LoadCallback;

public interface FamilyContract extends LoadCallback {
    void requestSos(String  token);

    void auditFamily(String token,String myHomeId,int y_n);

    void deleteHelpContact(String token,String linkmanId);

    void getQuickMenu();

    void addHelpContact(String mobile,String linkName);

    void getCouponInfo(String id);

    void getHelpContacts(String token);

    void updateHelpContact(String token,String id,String linkman_mobile, String linkman_name,int type);

    void getFamilyList(String token);

    void updateFamilyRemark(String id,String my_name);

    void updateFamilyViewSwitch(String id,int open);

    void claimCoupon(String couponId);

    void unbindFamily(String id);

    void getVipUserInfo();

    void addFamily(String token, String serialNumber, String address, String phoneNumber, String name, String nickName, int type);
}
