/*
 * Account actions and placeholder-user factories a presenter offers. Through LoadCallback it also
 * receives request results, and FamilyUserPresenterImpl plays both roles.
 */
package family.user.presenter;

import com.qualezo.family.bean.FamilyUserBean;

import ui.callback.LoadCallback;

public interface FamilyUserView extends LoadCallback {
    void checkVersion(String versions);

    void uploadPicture(String filePath,String type);

    void updateUserInfo(String token,String value, int id);

    FamilyUserBean createDefaultFamily();

    FamilyUserBean createSelfUser();

    void getRefundStatus();

    void      logout();

    void cancelAccount();

    void checkCancelled();

    void getDiscountCoupons();
}
