/*
 * Declares the network operations of the family feature: SOS, family list, audit, remark, view
 * switch and unbinding, help contacts, coupons, VIP info and quick menu. Every method returns
 * void, so results arrive later through callbacks rather than return values.
 */
package app.family.api;

public interface FamilyApi {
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

    void addFamily(String token,String serialNumber,String address,String phoneNumber,String name,String nickName,int type);
}
