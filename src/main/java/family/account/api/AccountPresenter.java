/*
 * Account operations whose results, in the shown implementation, come back to a FamilyUserView
 * through its onSuccess and onFailure callbacks.
 */
package family.account.api;

public interface AccountPresenter {

    void checkVersion(String versions);

    void uploadPicture(String filePath,String type);

    void updateUserInfo(String token,String value,int id);

    void  getRefundStatus();

    void logout();

    void cancelAccount();

    void checkCancelled();
    void getDiscountCoupons();
}
